/*
 * Fetches one page of interaction messages and reports it to a MsgCommentView. It shows the
 * loading dialog before the request and hides it in both callbacks, and skips the view whenever it
 * has been detached. The page number decides whether an empty reply counts as an empty list or as
 * a failure.
 */
package com.evtazo.grass.personcenter.interactionmsg.comment;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class MsgCommentPresenter implements BasePresenter<MsgCommentView> {

    /**
     * Set by onAttach and cleared by onDetach; the callbacks check it each time they run.
     */
    private MsgCommentView mView;


    @Override
    public void onAttach(MsgCommentView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * page, limit and type are sent as strings, for example page 2 and limit 10 become "2" and
     * "10". type is passed through unchanged.
     */
    void onRequestMsgComment(Context context, String tag, int page, int limit, String type) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("type", type);

        DataRequest<MsgCommentBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.PERSON_CENTER_MSG, params, MsgCommentBean.class, new RequestCallback<MsgCommentBean>() {
            @Override
            public void onDone(MsgCommentBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    if (data != null) {
                        // An empty page 1 means there is nothing at all, so the empty state is
                        // shown. For example, an empty page 3 means the end was reached, so it
                        // gets a failure with a fixed message instead.
                        if (data.getData().getList().size() == 0) {
                            if (page == 1)
                                mView.onGetCommentListEmpty();
                            else
                                mView.onGetCommentListFail("没有更多了");
                        } else {
                            mView.onGetCommentListSucc(data.getData().getList());
                        }
                    } else {
                        mView.onGetCommentListFail("获取数据失败");
                    }
                }
            }

            // On error the dialog is hidden and the view is told the request failed.
            @Override
            public void onErr(MsgCommentBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // The error body is not read; the view always gets the same fixed failure
                    // text.
                    mView.onGetCommentListFail("获取数据失败");
                }
            }
        });
    }
}
