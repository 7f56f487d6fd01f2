/*
 * Response wrapper that adds one NewShareGoodBean payload, read through getData, to the CommonBean
 * fields; marked Serializable.
 */
package com.evtazo.goods.share;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class NewShareData extends CommonBean implements Serializable {

    private NewShareGoodBean data;

    public NewShareGoodBean getData() {
        return data;
    }

    public void setData(NewShareGoodBean data) {
        this.data = data;
    }
}
