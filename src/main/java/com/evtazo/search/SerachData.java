/*
 * Carries a SerachBen under the data field alongside whatever CommonBean holds.
 */
package com.evtazo.search;

import com.evtazo.before.bean.CommonBean;

public class SerachData extends CommonBean {

    private SerachBen data;

    public SerachBen getData() {
        return data;
    }

    public void setData(SerachBen data) {
        this.data = data;
    }
}
