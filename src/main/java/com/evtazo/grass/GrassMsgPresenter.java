/*
 * Requests interaction-message data for a token and passes the result to the attached
 * GrassMsgView. A result reaches the view only if onAttach was called first. After onDetach,
 * results are dropped, because each callback checks mView for null.
 */
package com.evtazo.grass;

import android.content.Context;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

class GrassMsgPresenter implements BasePresenter<GrassMsgView> {

    private GrassMsgView mView;

    @Override
    public void onAttach(GrassMsgView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * The request has no parameters and is parsed into GrassMsgBean. Success needs both a bean and
     * its data. A bean without data reports its msg, or empty text, and a null bean reports a
     * fixed failure message.
     */
    void onRequestGrassInterMsg(Context context, String token){
        DataRequest result = new DataRequest();
        result.noParamsRequest(context, token, RequestConfig.INTERACTION_MSG_READ,
                GrassMsgBean.class, new RequestCallback<GrassMsgBean>() {
                    @Override
                    public void onDone(GrassMsgBean grassMsgBean) {
                        if (grassMsgBean != null) {
                            if (grassMsgBean.getData() != null) {
                                if (mView != null) {
                                    mView.onGetGrassDataSucc(grassMsgBean.getData());
                                }
                            }else {
                                if (mView != null) {
                                    mView.onGetGrassDataFail(grassMsgBean.getMsg() != null ? grassMsgBean.getMsg() : "");
                                }
                            }
                        }else {
                            if (mView != null) {
                                mView.onGetGrassDataFail("获取数据失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(GrassMsgBean err) {
                        // Errors report the error bean's msg, or empty text when it has none.
                        if (mView != null) {
                            mView.onGetGrassDataFail(err.getMsg() != null ? err.getMsg() : "");
                        }
                    }
                });
    }
}
