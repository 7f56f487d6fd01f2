/*
 * View callbacks that NewHomPresenter drives. The refresh and load-more callbacks receive the
 * goods list together with the tab index that was requested.
 */
package com.evtazo.home.bean;

import com.evtazo.before.core.base.BaseView;

import java.util.List;

public interface NewHomPresenterView extends BaseView {
    void getHomData(HomBean homBean);

    void navJump(String url);

    void getHomRefreshData(List<ListBean> listBeans, int selectObject);  //刷新页面数据

    void getHomLoadData(List<ListBean> listBeans, int selectObject);  //加载更多的数据

    /**
     * 获取弹窗奖励
     */
    void setIndexReward(IndexRewardBean bean);

    /**
     * 获取活动banner
     */
    void setIndexActivityList(List<ListBean> listBeans);
}
