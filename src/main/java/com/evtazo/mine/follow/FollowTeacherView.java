/*
 * Callbacks that `FollowTeacherPresenter` invokes on its screen: a loaded page of teachers, an
 * empty first page, a failure message, and the success or failure of a follow toggle.
 */
package com.evtazo.mine.follow;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.commcollege.moreteachers.MoreTeachersBean;

import java.util.ArrayList;

public interface FollowTeacherView extends BaseView
{
    /*我关注的老师对应的信息获取成功*/
    void onGetMyFocusTeachersSuccess(ArrayList<MoreTeachersBean.TeaBean> list);
    /*我关注的老师对应的信息为空*/
    void onGetMyFocusTeacherEmpty();
    /*我关注的老师对应的失败回调*/
    void onGetMyFocusTeacherFail(String msg);
    /*切换关注状态改变成功*/
    void onChangeMyFocusTeacherStateChangeSucc();
    /*切换关注状态改变失败*/
    void onChangeMyFocusTeacherStateChangeFail(String msg);
}
