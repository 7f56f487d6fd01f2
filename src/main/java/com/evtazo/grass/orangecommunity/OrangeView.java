/*
 * Callback contract that OrangePresenter reports to. Each server action has a success method and a
 * failure method that take a message or parsed data, and the list and share-more requests add an
 * empty case.
 */
package com.evtazo.grass.orangecommunity;

import com.evtazo.before.core.base.BaseView;

public interface OrangeView extends BaseView {


    /**
     * Receives the whole data object of one non-empty page. An empty first page goes to
     * onGetOrangeListEmpty instead.
     */
    void onGetOrangeListSucc(OrangeBean.DataBean data);

    void onGetOrangeListFail(String msg);

    /**
     * 没有数据了
     */
    void onGetOrangeListEmpty();

    void onChangeOrangeFocusSucc(String msg);

    void onChangeOrangeFocusFail(String msg);

    void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean data);

    void onGetShareMoreDataFail(String msg);

    void onGetShareMoreDataEmpty();

    /**
     * 修改点赞状态成功
     *
     * @param msg  点赞的返回信息
     * @param like 点赞状态
     */
    void onChangeZanStateSucc(String msg, int like);

    void onChangeZanStateFail(String msg);

    void onDeleteOrangeItemSucc(String msg);

    void onDeleteOrangeItemFail(String msg);

    void onChangeCollectStateSucc(String msg);

    void onChangeCollectStateFail(String msg);

    void onReportOrangeItemSucc(String msg);

    void onReportOrangeItemFail(String msg);
}
