/*
 * Callbacks the history presenter uses to deliver a first page or a later page of ListBean items.
 */
package com.evtazo.home.bean;

import com.evtazo.before.core.base.BaseView;

import java.util.List;

public interface VideoAccountHistoryLinkView extends BaseView{
    void loadRefreshData(List<ListBean> data);
    void loadMoreData(List<ListBean> data);
}
