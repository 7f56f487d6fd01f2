/*
 * Extends CommonBean with a data field that carries a RevenueAdapterBen, which holds the order
 * list.
 */
package com.evtazo.mine.adapter;

import com.evtazo.before.bean.CommonBean;

public class RevenueAdapterDataBen extends CommonBean {
    private RevenueAdapterBen data;

    public RevenueAdapterBen getData() {
        return data;
    }

    public void setData(RevenueAdapterBen data) {
        this.data = data;
    }
}
