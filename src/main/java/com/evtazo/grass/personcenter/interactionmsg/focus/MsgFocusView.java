/*
 * Callbacks through which the presenter hands list-load and follow-toggle results to the screen.
 */
package com.evtazo.grass.personcenter.interactionmsg.focus;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface MsgFocusView extends BaseView {
    void onGetMsgFocusSucc(ArrayList<MsgFocusBean.MsgFocusDataBean.MsgFocusListBean> list);

    void onGetMsgFocusEmpty();

    void onGetMsgFocusFail(String msg);

    void onChangeMsgFocusStateSucc(String msg);

    void onChangeMsgFocusStateFail(String msg);
}
