/*
 * Holds a list of order entries, the same entry type that the order list adapter shows.
 */
package com.evtazo.mine.adapter;

import java.util.List;

public class RevenueAdapterBen {
    private List<OrderBen.ListBean> list;

    public List<OrderBen.ListBean> getList() {
        return list;
    }

    public void setList(List<OrderBen.ListBean> list) {
        this.list = list;
    }
}
