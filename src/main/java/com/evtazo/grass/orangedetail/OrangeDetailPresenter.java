/*
 * Sends the post detail page's requests through DataRequest. Each call builds its parameters in an
 * ArrayMap, passes the caller's tag along and maps the response onto one OrangeDetailView method.
 * The only state is mView: onAttach sets it, onDetach clears it, and every callback checks it at
 * delivery time. A response that arrives after detach is therefore dropped. A loading dialog is
 * shown only for the first detail page and for adding a comment. Failure text comes from the
 * server bean's message in onErr, or from a fixed text when onDone has no usable data.
 */
package com.evtazo.grass.orangedetail;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.orangecommunity.CollectItemBean;
import com.evtazo.grass.orangecommunity.DelItemBean;
import com.evtazo.grass.orangecommunity.DianZanBean;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.orangecommunity.OrangeFocusBean;

/**
 * Presenter for the post detail page: the post with its comments page by page, comments and
 * replies, follow, like, collect and delete. Callbacks after onDetach are dropped.
 */
public class OrangeDetailPresenter implements BasePresenter<OrangeDetailView> {

    /**
     * Null before onAttach and after onDetach.
     */
    private OrangeDetailView mView;

    @Override
    public void onAttach(OrangeDetailView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    /**
     * Loads the post and one page of its comments; an empty comment page after the first one
     * means there are no more.
     */
    void onRequestOrangeDetailData(Context context, String tag, String id, String download, final int page, int limit) {
        // Only page 1 shows the spinner, so loading more comments does not block the page.
        // onHideLoadingDialog is still called for every page.
        if (page == 1 && mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        // Forwarded exactly as the caller gives it.
        params.put("download", download);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        // The anonymous callbacks capture the presenter and read mView only when they run, not
        // when the request starts.
        new DataRequest<OrangeDetailBean>().request(context, tag, RequestConfig.SHARE_MORE_DETAIL, params, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {
            @Override
            public void onDone(OrangeDetailBean data) {
                if (mView == null) {
                    return;
                }
                mView.onHideLoadingDialog();
                // A missing body, data or info means empty, even on a later page.
                if (data == null || data.getData() == null || data.getData().getInfo() == null) {
                    mView.onGetOrangeDetailEmpty();
                } else if (page > 1 && (data.getData().getGrassComment() == null || data.getData().getGrassComment().size() == 0)) {
                    mView.onGetOrangeDetailFail("没有更多了");
                } else {
                    mView.onGetOrangeDetailSucc(data);
                }
            }

            @Override
            public void onErr(OrangeDetailBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // Passes on the server's message from the error bean.
                    mView.onGetOrangeDetailFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Adds a comment to the post (commentId and toUserId empty) or a reply to a comment.
     */
    void onAddCommentForOrangeDetail(Context context, String tag, String articleId, String title, String commentId, String toUserId) {
        // The spinner is shown for every send, comment or reply.
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", articleId);
        params.put("title", title);
        // For a top-level comment, comment_id and to_user_id are sent with whatever value the
        // caller gives, such as an empty string.
        params.put("comment_id", commentId);
        params.put("to_user_id", toUserId);
        new DataRequest<AddCommentBean>().request(context, tag, RequestConfig.ADD_COMMENT, params, AddCommentBean.class, new RequestCallback<AddCommentBean>() {
            @Override
            public void onDone(AddCommentBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // The payload is passed through untyped. The view must handle both a parsed
                    // object and a message string.
                    if (data != null && data.getData() != null) {
                        mView.onAddCommentSucc(data.getData());
                    } else {
                        // Used when the call succeeds but carries no data. It means the comment
                        // failed.
                        mView.onAddCommentFail("评论失败");
                    }
                }
            }

            @Override
            public void onErr(AddCommentBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    mView.onAddCommentFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Toggles following the given user. The int id is sent as its decimal string.
     */
    void onChangeDetailFocus(Context context, String tag, int toUserId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("to_user_id", String.valueOf(toUserId));
        new DataRequest<OrangeFocusBean>().request(context, tag, RequestConfig.CHANGE_ORANGE_FOCUS, params, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {
            @Override
            public void onDone(OrangeFocusBean data) {
                if (mView != null) {
                    if (data != null && data.getData() != null) {
                        // Only a message comes back, not the new follow state, so the view has to
                        // flip its own flag.
                        mView.onChangeOrangeDetailFocusSucc(data.getData().getMsg());
                    } else {
                        mView.onChangeOrangeDetailFocusFail("操作失败");
                    }
                }
            }

            @Override
            public void onErr(OrangeFocusBean data) {
                if (mView != null) {
                    mView.onChangeOrangeDetailFocusFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Toggles the viewer's like on the post. The id arrives as a String here, while the collect
     * and delete calls take an int.
     */
    void onDetailZanClick(Context context, String tag, String articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", articleId);
        new DataRequest<DianZanBean>().request(context, tag, RequestConfig.CHANGE_ZAN_STATE, params, DianZanBean.class, new RequestCallback<DianZanBean>() {
            @Override
            public void onDone(DianZanBean data) {
                if (mView != null) {
                    if (data != null && data.getData() != null) {
                        // Delivers the message together with the server's like count after the
                        // change, so the view need not compute the count.
                        mView.onChangeOrangeDetailZanStateSucc(data.getData().getMsg(), data.getData().getLike());
                    } else {
                        mView.onChangeOrangeDetailZanStateFail("操作失败");
                    }
                }
            }

            @Override
            public void onErr(DianZanBean data) {
                if (mView != null) {
                    mView.onChangeOrangeDetailZanStateFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Toggles whether the post is collected. It uses the same pattern as follow: a message on
     * success, "操作失败" when the data is missing.
     */
    void onChangeDetailCollectState(Context context, String tag, int articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", String.valueOf(articleId));
        new DataRequest<CollectItemBean>().request(context, tag, RequestConfig.COLLECT_OR_NOT, params, CollectItemBean.class, new RequestCallback<CollectItemBean>() {
            @Override
            public void onDone(CollectItemBean data) {
                if (mView != null) {
                    if (data != null && data.getData() != null) {
                        mView.onChangeOrangeDetailCollectStateSucc(data.getData().getMsg());
                    } else {
                        mView.onChangeOrangeDetailCollectStateFail("操作失败");
                    }
                }
            }

            @Override
            public void onErr(CollectItemBean data) {
                if (mView != null) {
                    mView.onChangeOrangeDetailCollectStateFail(data.getMsg());
                }
            }
        });
    }

    void onOrangeDetailDelete(Context context, String tag, int articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The post id goes in the "id" parameter, not in "article_id" as in the like and collect
        // calls.
        params.put("id", String.valueOf(articleId));
        new DataRequest<DelItemBean>().request(context, tag, RequestConfig.DELETE_ORANGE_ITEM, params, DelItemBean.class, new RequestCallback<DelItemBean>() {
            @Override
            public void onDone(DelItemBean data) {
                if (mView != null) {
                    // Success needs only a non-null bean. Its data string, which may be null, is
                    // passed as it is.
                    if (data != null) {
                        mView.onOrangeDetailDeleteSucc(data.getData());
                    } else {
                        mView.onOrangeDetailDeleteFail("操作失败");
                    }
                }
            }

            @Override
            public void onErr(DelItemBean data) {
                if (mView != null) {
                    mView.onOrangeDetailDeleteFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Deletes one comment. The plain CommonBean is enough because only its message is used.
     */
    void onOrangeCommentDelete(Context context, String tag, int commentId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(commentId));
        new DataRequest<CommonBean>().request(context, tag, RequestConfig.DETAIL_DEL_COMMENT, params, CommonBean.class, new RequestCallback<CommonBean>() {
            @Override
            public void onDone(CommonBean data) {
                if (mView != null) {
                    if (data != null) {
                        // The success message is the bean's own msg, since this response has no
                        // data part.
                        mView.onOrangeDetailDeleteCommentSucc(data.getMsg());
                    } else {
                        mView.onOrangeDetailDeleteCommentFail("操作失败");
                    }
                }
            }

            @Override
            public void onErr(CommonBean data) {
                if (mView != null) {
                    mView.onOrangeDetailDeleteCommentFail(data.getMsg());
                }
            }
        });
    }
}
