/*
 * Fetches one page of download messages and reports the outcome to the attached MsgDownloadView.
 * It matches the like-message presenter except that the type parameter comes from the caller. The
 * view reference set by onAttach is checked before the loading dialog and inside every callback,
 * so responses are dropped after onDetach. A non-empty list goes to the success callback and an
 * empty first page to the empty callback. An empty later page or a null response goes to the fail
 * callback with fixed text.
 */
package com.evtazo.grass.personcenter.interactionmsg.download;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class MsgDownloadPresenter implements BasePresenter<MsgDownloadView> {
    private MsgDownloadView mView;

    @Override
    public void onAttach(MsgDownloadView vBase) {
        mView = vBase;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * pgCount is final because the callback compares it with 1 after this method has returned.
     */
    void onGetMsgDownload(Context context, String tag, final int pgCount, final int pgSize, String type) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(pgCount));
        params.put("limit", String.valueOf(pgSize));
        // type is passed through unchanged; the fragment sends "4".
        params.put("type", type);

        new DataRequest<MsgDownloadBean>().request(context, tag, RequestConfig.PERSON_CENTER_MSG, params, MsgDownloadBean.class, new RequestCallback<MsgDownloadBean>() {
            @Override
            public void onDone(MsgDownloadBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();

                    if (data != null) {
                        // 返回列表为空
                        if (data.getData().getList().size() == 0) {
                            // 第一次获取数据为空
                            if (pgCount == 1) {
                                mView.onGetMsgDownloadListEmpty();
                            } else {
                                // 不是第一次没有更多数据了
                                mView.onGetMsgDownloadListFail("没有更多了");
                            }
                            return;
                        }

                        mView.onGetMsgDownloadListSucc(data.getData().getList());
                    } else {
                        mView.onGetMsgDownloadListFail("获取数据失败");
                    }
                }
            }

            @Override
            public void onErr(MsgDownloadBean err) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // The failure text is taken from the error response's own message.
                    mView.onGetMsgDownloadListFail(err.getMsg());
                }
            }
        });
    }
}
