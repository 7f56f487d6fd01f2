/*
 * Callbacks that PersonCenterPresenter calls with the result of each request. Every request has a
 * success and a failure method, and the detail load also has an empty case. The loading-dialog
 * callbacks come from BaseView.
 */
package com.evtazo.grass.personcenter;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;

public interface PersonCenterView extends BaseView {

    void onGetPersonCenterHomeDataSucc(PersonCenterBean.PresonCenterDataBean data);


    void onGetPersonCenterHomeDataFail(String msg);

    void onChangeCollectStateSucc(String msg);

    void onChangeCollectStateFail(String msg);

    void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean data);

    /**
     * Called only when the detail response body is null.
     */
    void onGetShareMoreDataEmpty();

    void onGetShareMoreDataFail(String msg);

    void onDeleteOrangeItemSucc(String msg);

    void onDeleteOrangeItemFail(String msg);

    void onChangePersonCenterFocusStateSucc(String msg);

    void onChangePersonCenterFocusStateFail(String msg);

    /**
     * likeFlag is the int returned by the like response's getLike().
     */
    void onChangeZanStateSucc(String msg, int likeFlag);

    void onChangeZanStateFail(String msg);
}
