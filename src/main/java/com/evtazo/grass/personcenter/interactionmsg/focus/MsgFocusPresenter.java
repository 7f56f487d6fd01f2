/*
 * Makes the two network calls behind the followers list: loading followers page by page and
 * toggling the follow state for one user. Each call builds its parameter map, sends it through
 * DataRequest with a tag, and maps the parsed result onto one MsgFocusView callback. onAttach must
 * come before any request, because results go to the attached view.
 */
package com.evtazo.grass.personcenter.interactionmsg.focus;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.orangecommunity.OrangeFocusBean;

public class MsgFocusPresenter implements BasePresenter<MsgFocusView> {
    private MsgFocusView mView;

    @Override
    public void onAttach(MsgFocusView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * An empty list on page 1 means there are no followers and is reported as empty. An empty list
     * on a later page is reported as a failure with a no-more message. For example, page 3 with
     * zero rows takes the failure path, while page 1 with zero rows takes the empty path.
     */
    void onRequestMsgFocus(Context context, String tag, final int page, int limit, String type) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        map.put("type", type);

        new DataRequest<MsgFocusBean>().request(context, tag, RequestConfig.PERSON_CENTER_MSG, map, MsgFocusBean.class, new RequestCallback<MsgFocusBean>() {
            @Override
            public void onDone(MsgFocusBean o) {
                if (o != null) {
                    if (o.getData().getList().size() == 0) {
                        if (page == 1) {
                            mView.onGetMsgFocusEmpty();
                        } else {
                            mView.onGetMsgFocusFail("没有更多了");
                        }
                    } else {
                        mView.onGetMsgFocusSucc(o.getData().getList());
                    }
                } else {
                    // A null parsed body is reported as a failed load.
                    mView.onGetMsgFocusFail("获取数据失败");
                }
            }

            // Transport errors are reported to the fragment as a failed list load.
            @Override
            public void onErr(MsgFocusBean o) {
                if (mView != null) {
                    mView.onGetMsgFocusFail("获取数据失败");
                }
            }
        });
    }

    /**
     * Sends only the target user id and passes on the server's message rather than a new state, so
     * the fragment flips its own copy. A reply with an empty message reaches neither view
     * callback.
     */
    void onChangeInteractionMsgFocusState(Context context, String tag, int userId) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("to_user_id", String.valueOf(userId));

        new DataRequest<OrangeFocusBean>().request(context, tag, RequestConfig.CHANGE_ORANGE_FOCUS, map, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {
            @Override
            public void onDone(OrangeFocusBean o) {
                if (o != null) {
                    if (!TextUtils.isEmpty(o.getData().getMsg())) {
                        mView.onChangeMsgFocusStateSucc(o.getData().getMsg());
                    }
                } else {
                    // A null parsed body is reported to the view as a failed toggle.
                    mView.onChangeMsgFocusStateFail("操作失败");
                }
            }

            @Override
            public void onErr(OrangeFocusBean o) {
                mView.onChangeMsgFocusStateFail(o.getMsg());
            }
        });
    }
}
