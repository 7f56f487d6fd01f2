/*
 * Serializable response wrapper extending CommonBean. Its data field holds a ChanaleBen payload.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class ChanaleMoudBen extends CommonBean implements Serializable {
    private ChanaleBen data;

    public ChanaleBen getData() {
        return data;
    }

    public void setData(ChanaleBen data) {
        this.data = data;
    }
}
