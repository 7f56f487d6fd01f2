/*
 * Fetches settings data and the real-name value for a ZPSettingsView held between onAttach and
 * onDetach. The settings request shows and hides the loading dialog and reports success or
 * failure. The real-name request runs silently and reports only success.
 */
package com.evtazo.mine.settings;

import android.content.Context;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class ZPSettingsPresenter implements BasePresenter<ZPSettingsView> {

    /**
     * Set by onAttach and cleared by onDetach; every callback checks it before touching the view.
     */
    private ZPSettingsView mView;

    @Override
    public void onAttach(ZPSettingsView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    public void onRequestSettingsData(Context mContext, String tag) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        new DataRequest<ZPSettingsBean>().noParamsRequest(mContext, tag,
                RequestConfig.GET_SETTINGS_DATA, ZPSettingsBean.class, new RequestCallback<ZPSettingsBean>() {
                    @Override
                    public void onDone(ZPSettingsBean bean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // A null response counts as failure with a fixed message; a non-null
                            // response passes getData() on even when that is null.
                            if (bean != null) {
                                mView.onRequestSettingsBeanSucc(bean.getData());
                            } else {
                                mView.onRequestSettingsBeanFail("获取数据失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(ZPSettingsBean bean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // On error the failure text comes from the response body's msg.
                            mView.onRequestSettingsBeanFail(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows no loading dialog and ignores errors: the view's onRequestTrueNameFail is not called
     * here, and success needs both a response and non-null data.
     */
    public void onRequestTrueName(Context mContext, String tag) {
        new DataRequest<ZPTrueNameBean>().noParamsRequest(mContext, tag,
                RequestConfig.GET_TRUE_NAME, ZPTrueNameBean.class, new RequestCallback<ZPTrueNameBean>() {
                    @Override
                    public void onDone(ZPTrueNameBean bean) {
                        if (bean != null && bean.getData() != null && mView != null) {
                            mView.onRequestTrueNameSucc(bean.getData());
                        }
                    }

                    @Override
                    public void onErr(ZPTrueNameBean bean) {

                    }
                });
    }
}
