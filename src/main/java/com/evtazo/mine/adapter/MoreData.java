/*
 * Holds a MoreBen payload in its data field, alongside what CommonBean carries.
 */
package com.evtazo.mine.adapter;

import com.evtazo.before.bean.CommonBean;

public class MoreData extends CommonBean {
    private MoreBen data;

    public MoreBen getData() {
        return data;
    }

    public void setData(MoreBen data) {
        this.data = data;
    }
}
