/*
 * Fetches one page of like messages and routes the outcome to the attached MsgZanView. The loading
 * dialog and results reach a view only after onAttach. After onDetach, both the start and every
 * callback check mView and drop their updates. A non-empty list goes to the success callback and
 * an empty first page to the empty callback. An empty later page or a null body goes to the fail
 * callback with fixed text.
 */
package com.evtazo.grass.personcenter.interactionmsg.dianzan;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class MsgZanPresenter implements BasePresenter<MsgZanView> {
    private MsgZanView mView;

    @Override
    public void onAttach(MsgZanView vBase) {
        mView = vBase;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * pgCount and pgSize are final because the anonymous callback reads pgCount after this method
     * has returned.
     */
    void onRequestDianZanData(Context context, String tag, final int pgCount, final int pgSize) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(pgCount));
        params.put("limit", String.valueOf(pgSize));
        // The type parameter is fixed at "1" here, whereas the download presenter takes it from
        // its caller.
        params.put("type", "1");

        new DataRequest<MsgZanBean>().request(context, tag, RequestConfig.PERSON_CENTER_MSG, params, MsgZanBean.class, new RequestCallback<MsgZanBean>() {
            @Override
            public void onDone(MsgZanBean data) {
                // The view is checked again inside the callback, since it may have been detached
                // while the request was pending.
                if (mView != null) {
                    mView.onHideLoadingDialog();

                    if (data != null) {
                        // 返回列表为空
                        if (data.getData().getList().size() == 0) {
                            // 第一次获取数据为空
                            if (pgCount == 1) {
                                mView.onGetDianZanMsgListEmpty();
                            } else {
                                // 不是第一次没有更多数据了
                                mView.onGetDianZanMsgListFail("没有更多了");
                            }
                            return;
                        }

                        mView.onGetDianZanMsgListSucc(data.getData().getList());
                    } else {
                        mView.onGetDianZanMsgListFail("获取数据失败");
                    }
                }
            }

            @Override
            public void onErr(MsgZanBean err) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // The failure text comes from the error body's own message.
                    mView.onGetDianZanMsgListFail(err.getMsg());
                }
            }
        });
    }
}
