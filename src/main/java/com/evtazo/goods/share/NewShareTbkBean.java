/*
 * Response wrapper that adds one NewTbkBean payload, read through getData, to the CommonBean
 * fields; marked Serializable.
 */
package com.evtazo.goods.share;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class NewShareTbkBean extends CommonBean implements Serializable {
    private NewTbkBean data;

    public NewTbkBean getData() {
        return data;
    }

    public void setData(NewTbkBean data) {
        this.data = data;
    }
}
