/*
 * Response wrapper that adds one NewPddBean payload, read through getData, to the CommonBean
 * fields; marked Serializable.
 */
package com.evtazo.goods.share;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class NewSharePddBean extends CommonBean implements Serializable {
    private NewPddBean data;

    public NewPddBean getData() {
        return data;
    }

    public void setData(NewPddBean data) {
        this.data = data;
    }
}
