/*
 * Callbacks that MyFocusPresenter uses to deliver list pages, the empty or failed state, and each
 * follow toggle's outcome to the screen.
 */
package com.evtazo.grass.personcenter.myfocus;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface MyFocusView extends BaseView {
    void onGetMyFocusDataSucc(ArrayList<MyFocusBean.MyFocusDataBean.MyFocusListBean> myFocusList);

    void onGetMyFocusDataEmpty();

    void onGetMyFocusDataFail(String msg);

    /**
     * Receives the server's message text, which the fragment shows as a toast.
     */
    void onChangeMyFocusStateSucc(String msgId);

    void onChangeMyFocusStateFail(String msg);
}
