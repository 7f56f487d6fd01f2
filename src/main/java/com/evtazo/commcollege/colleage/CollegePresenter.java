/*
 * Sends the college home-page, article-page and mentor-follow requests through DataRequest and
 * reports each outcome to the attached CollegeView. onAttach stores the view and onDetach clears
 * it; every callback checks for a null view first, so replies that arrive after detach are
 * dropped. Each request shows the loading dialog before sending and hides it when a reply arrives,
 * then calls the matching success, empty or failure method on the view.
 */
package com.evtazo.commcollege.colleage;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.commcollege.bean.TeacherFocusBean;
import com.evtazo.common.request.RequestConfig;

public class CollegePresenter implements BasePresenter<CollegeView> {
    private CollegeView mView;

    @Override
    public void onAttach(CollegeView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    /**
     * Home-page request with no parameters; in onDone, a null bean or null data counts as empty
     * and anything else goes to onGetCollegeDataSucc.
     */
    void onRequestCollegeData(Context context, String tag) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        new DataRequest<CollegeBean>().noParamsRequest(context,
                tag,
                RequestConfig.COLLEGE_HOME_PAGE,
                CollegeBean.class, new RequestCallback<CollegeBean>() {
                    @Override
                    public void onDone(CollegeBean collegeBean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            if (collegeBean != null && collegeBean.getData() != null) {
                                mView.onGetCollegeDataSucc(collegeBean.getData());
                            } else {
                                mView.onGetCollegeDataEmpty();
                            }
                        }
                    }

                    @Override
                    public void onErr(CollegeBean collegeBean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // Some replies arrive through onErr with a success message; those are
                            // treated as success when data is present, or ignored without any
                            // callback when data is null, which leaves a pending refresh spinning.
                            // A null message is reported as a failure.
                            if (collegeBean.getMsg() != null && (collegeBean.getMsg().contains("success") || collegeBean.getMsg().contains("成功"))) {
                                if (collegeBean.getData() != null)
                                    mView.onGetCollegeDataSucc(collegeBean.getData());
                            } else {
                                mView.onGetCollegeDataFail(collegeBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 请求最新数据列表
     *
     * @param type     直传1
     * @param id       分类id
     * @param page     页码
     * @param pageSize 每页个数
     */
    void onRequestGrowList(Context context, String tag, int type, int id, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        // All four values are sent as strings; e.g. type 1, id 7, page 2 and pageSize 10.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(id));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        new DataRequest<GrowStudyBean>().request(context, tag,
                RequestConfig.MENTOR_ARTICLE_PAGE, params,
                GrowStudyBean.class, new RequestCallback<GrowStudyBean>() {
                    @Override
                    public void onDone(GrowStudyBean growStudyBean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // No items on page 1 means the category is empty; no items on a later
                            // page is reported as a failure with a "no more" message, so the
                            // fragment shows that text and keeps its list.
                            if (growStudyBean.getData() == null || growStudyBean.getData().size() == 0) {
                                if (page == 1) {
                                    mView.onGetGrowListDataEmpty();
                                } else {
                                    mView.onGetGrowListDataFail("没有更多了");
                                }
                            } else {
                                mView.onGetGrowListDataSucc(growStudyBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onErr(GrowStudyBean growStudyBean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // The server's message is passed on unchanged; the fragment shows it
                            // only when it is not empty.
                            mView.onGetGrowListDataFail(growStudyBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 导师关注
     *
     * @param id 个人id
     */
    void onChangeMentorFocus(Context context, String tag, String id) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        // Sends the given id; on success the bean's data, the new follow state, goes to
        // onFocusMentorSucc.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        new DataRequest<TeacherFocusBean>().request(context, tag,
                RequestConfig.CHANGE_TEACHER_FOCUS, params,
                TeacherFocusBean.class, new RequestCallback<TeacherFocusBean>() {
                    @Override
                    public void onDone(TeacherFocusBean teacherFocusBean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                        }
                        // A null bean only hides the dialog and calls no result method.
                        if (teacherFocusBean != null && mView != null)
                            mView.onFocusMentorSucc(teacherFocusBean.getData());
                    }

                    @Override
                    public void onErr(TeacherFocusBean teacherFocusBean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            mView.onFocusMentorFail(teacherFocusBean.getMsg());
                        }
                    }
                });
    }
}
