/*
 * Callback through which the presenter delivers one page of order rows.
 */
package com.evtazo.mine;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.mine.adapter.OrderBen;

import java.util.List;

public interface NewMyOrderListFramentView extends BaseView {
    void getOrderData(List<OrderBen.ListBean> list);
}
