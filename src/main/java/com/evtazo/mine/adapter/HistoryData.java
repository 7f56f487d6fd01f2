/*
 * Holds a HistoryBean payload in its data field, alongside what CommonBean carries.
 */
package com.evtazo.mine.adapter;

import com.evtazo.before.bean.CommonBean;

public class HistoryData extends CommonBean {
    private HistoryBean data;

    public HistoryBean getData() {
        return data;
    }

    public void setData(HistoryBean data) {
        this.data = data;
    }
}
