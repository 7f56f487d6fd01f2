/*
 * Runs the two network calls of the more-teachers screen, fetching a page of teachers and toggling
 * a follow, through DataRequest, and reports their results to the attached MoreTeachersView. The
 * view is held from onAttach until onDetach, and every callback checks it for null, so responses
 * that arrive after detaching are dropped. Each call shows the loading dialog before sending and
 * hides it on both success and error.
 */
package com.evtazo.commcollege.moreteachers;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.commcollege.bean.TeacherFocusBean;
import com.evtazo.common.request.RequestConfig;

public class MoreTeacherPresenter implements BasePresenter<MoreTeachersView> {

    private MoreTeachersView mView;

    @Override
    public void onAttach(MoreTeachersView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * Paging values are sent as strings, for example page 2 with pageSize 15 becomes "2" and "15".
     */
    void onRequestMoreTeachers(Context mContext, String tag, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        new DataRequest<MoreTeachersBean>().request(mContext, tag, RequestConfig.GET_MORE_TEACHERS, params, MoreTeachersBean.class,
                new RequestCallback<MoreTeachersBean>() {
                    @Override
                    public void onDone(MoreTeachersBean data) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                        }
                        // The dialog is hidden first; after that, nothing else is reported to a
                        // detached view.
                        if (mView == null) return;
                        // An empty result on page 1 means there are no teachers at all and shows
                        // the empty state. On any later page, for example page 3 with no items, it
                        // goes through the failure path with a no-more message instead.
                        if (data.getData().size() == 0) {
                            if (page == 1) {
                                mView.onGetMoreTeacherEmpty();
                            } else {
                                mView.onGetMoreTeacherFail("没有更多了");
                            }
                        } else {
                            mView.onGetMoreTeacherSucc(data.getData());
                        }
                    }

                    @Override
                    public void onErr(MoreTeachersBean errData) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // The view receives the error bean's message, which may be empty.
                            mView.onGetMoreTeacherFail(errData.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the teacher id as a string; the new follow status in the response is passed on to the
     * view.
     */
    void onChangeMentorFocus(Context mContext, String tag, String id) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        new DataRequest<TeacherFocusBean>().request(mContext, tag, RequestConfig.CHANGE_TEACHER_FOCUS, params, TeacherFocusBean.class,
                new RequestCallback<TeacherFocusBean>() {
                    @Override
                    public void onDone(TeacherFocusBean data) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                        }
                        // A null response hides the dialog but reports nothing.
                        if(data!=null && mView != null)
                        mView.onFocusMentorSucc(data.getData());
                    }

                    @Override
                    public void onErr(TeacherFocusBean errData) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            mView.onFocusMentorFail(errData.getMsg());
                        }
                    }
                });
    }
}
