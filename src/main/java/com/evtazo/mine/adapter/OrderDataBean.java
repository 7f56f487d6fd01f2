/*
 * Holds an OrderBen payload in its data field, alongside what CommonBean carries.
 */
package com.evtazo.mine.adapter;

import com.evtazo.before.bean.CommonBean;

public class OrderDataBean extends CommonBean {
    private OrderBen data;

    public OrderBen getData() {
        return data;
    }

    public void setData(OrderBen data) {
        this.data = data;
    }
}
