/*
 * Callbacks the presenter uses to report a list request as non-empty data, empty data or failure.
 */
package com.evtazo.commcollege.colleage;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface GrowListView extends BaseView {

    void onGetGrowListDataSucc(ArrayList<ListBean> data);

    void onGetGrowListDataEmpty();

    void onGetGrowListDataFail(String msg);

}
