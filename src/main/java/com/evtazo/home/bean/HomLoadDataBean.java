/*
 * Serializable response wrapper extending CommonBean. Its data field holds a HomLoadBean payload,
 * reached only through getData and setData.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class HomLoadDataBean extends CommonBean implements Serializable {
    private HomLoadBean data;

    public HomLoadBean getData() {
        return data;
    }

    public void setData(HomLoadBean data) {
        this.data = data;
    }
}
