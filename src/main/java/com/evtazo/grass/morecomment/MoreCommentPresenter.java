/*
 * Sends three comment requests for a screen and reports each outcome back to the attached
 * MoreCommentView: loading a comment's data by id, deleting a comment by id, and posting a reply.
 * Each method follows the same path: show the loading dialog if a view is attached, build an
 * ArrayMap of string parameters, issue a DataRequest against a RequestConfig endpoint with the
 * expected response class, then hide the dialog and call one success or one failure method on the
 * view. The view is the only shared state; it is set by onAttach and cleared by onDetach, and
 * every view call checks it for null first.
 */
package com.evtazo.grass.morecomment;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.orangedetail.AddCommentBean;

public class MoreCommentPresenter
        implements BasePresenter<MoreCommentView> {

    /**
     * Null before onAttach and after onDetach; a response arriving while it is null is dropped
     * without touching any UI.
     */
    private MoreCommentView mView;

    @Override
    public void onAttach(MoreCommentView moreCommentView) {
        mView = moreCommentView;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * Sends the id under the key comment_id. A non-null response hands only result.getData() to
     * the view, not the whole bean.
     */
    void onGetMoreCommentData(Context mContext,
                                     String tag,
                                     int id) {
        // Without a view the request is still sent, but its result is discarded unless a view is
        // attached by the time a callback runs.
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("comment_id", String.valueOf(id));

        new DataRequest<MoreCommentBean>()
                .request(mContext,
                        tag,
                        RequestConfig.GET_MORE_COMMENT,
                        arrayMap,
                        MoreCommentBean.class,
                        new RequestCallback<MoreCommentBean>() {
                            @Override
                            public void onDone(MoreCommentBean result) {
                                // Checked again here because onDetach may have cleared the view
                                // between sending the request and this callback running.
                                if (mView != null) {
                                    mView.onHideLoadingDialog();
                                    // A null result counts as a failure and gets a fixed message,
                                    // so the success callback never receives null from this
                                    // branch.
                                    if (result != null) {
                                        mView.onGetMoreCommentBeanSucc(result.getData());
                                    } else {
                                        mView.onGetMoreCommentBeanFail(
                                                "获取数据失败");
                                    }
                                }
                            }

                            @Override
                            public void onErr(MoreCommentBean object) {
                                if (mView != null) {
                                    mView.onHideLoadingDialog();
                                    // The failure message comes from the error object itself, so
                                    // this path relies on onErr being given a non-null bean.
                                    mView.onGetMoreCommentBeanFail(object.getMsg());
                                }
                            }
                        });
    }

    /**
     * Unlike the fetch above, the comment id goes under the key id. On success the view gets only
     * the message string from CommonBean.
     */
    void onOrangeCommentDelete(Context mContext,
                               String tag,
                               int id) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // For example, id 42 is sent as the string "42".
        arrayMap.put("id", String.valueOf(id));

        new DataRequest<CommonBean>()
                .request(mContext,
                        tag,
                        RequestConfig.DETAIL_DEL_COMMENT,
                        arrayMap,
                        CommonBean.class,
                        new RequestCallback<CommonBean>() {
                            @Override
                            public void onDone(CommonBean result) {
                                if (mView != null) {
                                    mView.onHideLoadingDialog();
                                    if (result != null) {
                                        mView.onOrangeDetailDeleteCommentSucc(result.getMsg());
                                    } else {
                                        mView.onOrangeDetailDeleteCommentFail(
                                                "操作失败");
                                    }
                                }
                            }

                            @Override
                            public void onErr(CommonBean object) {
                                if (mView != null) {
                                    mView.onHideLoadingDialog();
                                    mView.onOrangeDetailDeleteCommentFail(object.getMsg());
                                }
                            }
                        });
    }

    /**
     * All four strings are put into the map exactly as given, null included, under article_id,
     * title, comment_id and to_user_id.
     */
    void onAddCommentForMoreComment(Context mContext,
                                    String tag,
                                    String articleId,
                                    String title,
                                    String commentId,
                                    String to_user_id) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("article_id", articleId);
        arrayMap.put("title", title);
        arrayMap.put("comment_id", commentId);
        arrayMap.put("to_user_id", to_user_id);

        new DataRequest<AddCommentBean>()
                .request(mContext,
                        tag,
                        RequestConfig.ADD_COMMENT,
                        arrayMap,
                        AddCommentBean.class,
                        new RequestCallback<AddCommentBean>() {
                            @Override
                            public void onDone(AddCommentBean result) {
                                if (mView != null) {
                                    mView.onHideLoadingDialog();
                                    // On success the whole AddCommentBean is passed on, not only
                                    // its data or message.
                                    if (result != null) {
                                        mView.onAddCommentSucc(result);
                                    } else {
                                        mView.onAddCommentFail(
                                                "回复失败");
                                    }
                                }
                            }

                            @Override
                            public void onErr(AddCommentBean object) {
                                if (mView != null) {
                                    mView.onHideLoadingDialog();
                                    mView.onAddCommentFail(object.getMsg());
                                }
                            }
                        });
    }
}
