/*
 * Callbacks through which CollegePresenter delivers results: success, empty and failure for the
 * home page and the article pages, and success and failure for the mentor follow change.
 */
package com.evtazo.commcollege.colleage;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface CollegeView extends BaseView {
    void onGetCollegeDataSucc(CollegeBean.ColDataBean colDataBean);
    void onGetCollegeDataEmpty();
    void onGetCollegeDataFail(String msg);

    void onFocusMentorSucc(int is_follow);
    void onFocusMentorFail(String msg);

    void onGetGrowListDataSucc(ArrayList<ListBean> list);
    void onGetGrowListDataEmpty();
    void onGetGrowListDataFail(String msg);
}
