/*
 * Serializable response wrapper. NewHomPresenter.getPageBaseData reads its code and its HomBean
 * data.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class HomDataBean extends CommonBean implements Serializable {
    private HomBean data;

    public HomBean getData() {
        return data;
    }

    public void setData(HomBean data) {
        this.data = data;
    }
}
