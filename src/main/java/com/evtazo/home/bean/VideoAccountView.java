/*
 * Callbacks the video-number presenter uses to deliver a first list page, later pages and banner
 * items.
 */
package com.evtazo.home.bean;

import com.evtazo.before.core.base.BaseView;

import java.util.List;

public interface VideoAccountView extends BaseView{
    void loadRefreshData(SpellPurchaseBen data);
    void loadMoreData(SpellPurchaseBen data);
    void loadBanner(List<BannerListBean> data);
}
