/*
 * Serializable response wrapper. Its SpellPurchaseBen data reaches SpellPurchaseView only when
 * code is 1.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class SpellPurchaseDataben extends CommonBean implements Serializable {

    private SpellPurchaseBen data;

    public SpellPurchaseBen getData() {
        return data;
    }

    public void setData(SpellPurchaseBen data) {
        this.data = data;
    }
}
