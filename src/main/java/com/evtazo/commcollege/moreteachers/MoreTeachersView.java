/*
 * Callbacks the presenter uses to hand the screen a teacher page, an empty first page, a list
 * failure, or the outcome of a follow toggle.
 */
package com.evtazo.commcollege.moreteachers;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface MoreTeachersView extends BaseView {

    void onGetMoreTeacherSucc(ArrayList<MoreTeachersBean.TeaBean> data);

    void onGetMoreTeacherEmpty();

    void onGetMoreTeacherFail(String errMessage);

    void onFocusMentorSucc(int status);

    void onFocusMentorFail(String errMessage);
}
