/*
 * Callbacks the own-list presenter uses to report results, as Succ/Fail pairs for each action plus
 * Empty states for the list and detail loads; the loading-dialog methods come from BaseView.
 */
package com.evtazo.grass.personcenter.personcenterbottomlist.own;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.personcenter.personcenterbottomlist.PersonBean;

public interface PersonOwnView extends BaseView {

    void onGetPersonOwnListSucc(PersonBean.PersonDataBean dataBean);

    /**
     * Called only for an empty first page; an empty later page goes to onGetPersonOwnListFail
     * instead.
     */
    void onGetPersonOwnListEmpty();

    void onGetPersonOwnListFail(String errMsg);

    void onChangePersonCenterFocusStateSucc(String msg);

    void onChangePersonCenterFocusStateFail(String msg);

    void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean dataBean);

    void onGetShareMoreDataEmpty();

    void onGetShareMoreDataFail(String errMsg);

    void onChangeZanStateFail(String errMsg);

    void onChangeZanStateSucc(String msg,int isLike);

    void onChangeCollectStateSucc(String msg);

    void onChangeCollectStateFail(String msg);

    void onDeleteOrangeItemSucc(String msg);

    void onDeleteOrangeItemFail(String msg);

}
