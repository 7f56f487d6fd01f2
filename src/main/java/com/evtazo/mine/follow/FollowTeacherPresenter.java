/*
 * Runs the requests for the followed-teachers screen and passes the results to an attached
 * `FollowTeacherView`. A view is attached with `onAttach` and released with `onDetach`. Every
 * callback checks the view first and returns early when it is gone. One method fetches a page of
 * followed teachers and sorts the result into success, empty or failure; the other toggles one
 * teacher's follow state by id.
 */
package com.evtazo.mine.follow;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.commcollege.bean.TeacherFocusBean;
import com.evtazo.commcollege.moreteachers.MoreTeachersBean;
import com.evtazo.common.request.RequestConfig;

public class FollowTeacherPresenter implements BasePresenter<FollowTeacherView>
{
    /**
     * Set by `onAttach` and cleared by `onDetach`; a null value means responses are discarded.
     */
    private FollowTeacherView mView;

    @Override
    public void onAttach(FollowTeacherView view)
    {
        this.mView = view;
    }

    @Override
    public void onDetach()
    {
        mView = null;
    }

    /*获取 我关注的老师信息接口*/
    void onRequestMyFocusTeachers(Context context, String tag, int page, int pageSize)
    {
        if (mView!=null)
        {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page",String.valueOf(page));
        arrayMap.put("pageSize", String.valueOf(pageSize));
        new DataRequest<MoreTeachersBean>().request(context, tag, RequestConfig.GET_MY_FOCUS_TEACHERS, arrayMap, MoreTeachersBean.class, new RequestCallback<MoreTeachersBean>() {
            @Override
            public void onDone(MoreTeachersBean bean)
            {
                // The loading dialog is hidden before the result is sorted, and a detached view
                // ends the callback here.
                if (mView!=null)
                {
                    mView.onHideLoadingDialog();
                }else {
                    return;
                }
                // An empty page means different things: on page 1 the list is truly empty, but on
                // any later page it just means there are no more items, so it is reported as a
                // failure with a message.
                if (bean.getData().size() == 0)
                {
                    if (page == 1)
                    {
                        mView.onGetMyFocusTeacherEmpty();
                    }else {
                        mView.onGetMyFocusTeacherFail("没有更多了");
                    }
                }else {
                    mView.onGetMyFocusTeachersSuccess(bean.getData());
                }
            }

            @Override
            public void onErr(MoreTeachersBean bean)
            {
                if (mView != null)
                {
                    mView.onHideLoadingDialog();
                }else {
                    return;
                }
                // An error with no response body or no message reaches the view as nothing at all,
                // so the loading state is only hidden.
                if (bean!=null)
                {
                    if (bean.getMsg()!=null)
                    {
                        mView.onGetMyFocusTeacherFail(bean.getMsg());
                    }
                }
            }
        });
    }

    /*切换老师的 关注的更新的接口*/
    void onChangeMentorFocus(Context context,String tag,String id)
    {
        if (mView!=null)
        {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("id",id);
        new DataRequest<TeacherFocusBean>().request(context, tag, RequestConfig.CHANGE_TEACHER_FOCUS, arrayMap, TeacherFocusBean.class, new RequestCallback<TeacherFocusBean>() {
            @Override
            public void onDone(TeacherFocusBean bean)
            {
                if (mView != null)
                {
                    mView.onHideLoadingDialog();
                }else {
                    return;
                }

                // A null body on success sends no callback, so the row keeps its old state.
                if (bean!=null)
                {
                    mView.onChangeMyFocusTeacherStateChangeSucc();
                }
            }

            @Override
            public void onErr(TeacherFocusBean bean)
            {
                if (mView != null)
                {
                    mView.onHideLoadingDialog();
                }else {
                    return;
                }

                mView.onChangeMyFocusTeacherStateChangeFail(bean.getMsg());
            }
        });
    }
}
