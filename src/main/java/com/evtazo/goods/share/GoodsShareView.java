/*
 * Callbacks the share presenter uses to report results. They are grouped as a success and failure
 * pair per request, with extra empty callbacks for the share list and the detail data. The loading
 * dialog calls the presenter makes are inherited from BaseView.
 */
package com.evtazo.goods.share;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;

public interface GoodsShareView extends BaseView {

    void onGetGoodsShareListSucc(GoodsShareBean.GoodsShareDataBean shareDataBean);

    void onGetGoodsShareListFail(String msg);

    /**
     * Called only for an empty first page; empty later pages go to the failure callback instead.
     */
    void onGetGoodsShareListEmpty();

    void onGetRelativeGoodsSucc(RelativeGoodsBean relativeGoodsBean);

    void onGetRelativeGoodsFail(String msg);

    void onChangePersonCenterFocusStateSucc(String msg);

    void onChangePersonCenterFocusStateFail(String msg);

    void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean dataBean);

    void onGetShareMoreDataEmpty();

    void onGetShareMoreDataFail(String msg);

    /**
     * like carries the server's like value alongside the message.
     */
    void onChangeZanStateSucc(String msg, int like);

    void onChangeZanStateFail(String msg);

    void onDeleteOrangeItemSucc(String success);

    void onDeleteOrangeItemFail(String fail);

    void onChangeCollectStateSucc(String msg);

    void onChangeCollectStateFail(String msg);
}
