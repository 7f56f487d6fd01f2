/*
 * Loads and saves hotline settings for a HotlineSetingView. Each of the two requests shows the
 * loading dialog, then in its callback hides it and either hands the result to the view or shows
 * an error toast. The view is held in mview between onAttach and onDetach, and every view call in
 * the callbacks is guarded by a null check, so a response arriving after onDetach updates nothing.
 */
package com.evtazo.mine.settings;

import androidx.collection.ArrayMap;

import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class HotlineSetingPresenter implements BasePresenter<HotlineSetingView> {

    private HotlineSetingView mview;

    @Override
    public void onAttach(HotlineSetingView view) {
        this.mview = view;
    }

    @Override
    public void onDetach() {
        this.mview = null;
    }

    /**
     * Runs the Activation_user_info request with no parameters, passing the application context
     * rather than the view's.
     */
    public void getActivation_user_info() {
        if (mview != null) {
            mview.onShowLoadingDialog("");
        }
        new DataRequest<HotlinBean>().noParamsRequest(XiangChengApplication.getInstance().getApplicationContext(),
                "Activation_user_info",
                RequestConfig.ACTIVATION_USERIOFO,
                HotlinBean.class, new RequestCallback<HotlinBean>() {
                    @Override
                    public void onDone(HotlinBean msg) {
                        if (mview != null) {
                            mview.onHideLoadingDialog();
                        }
                        // Code 1 counts as success, and any other code shows the error toast; a
                        // successful response with null data hides the dialog but calls neither
                        // getData nor a toast.
                        if (msg.getCode() == 1) {//正常
                            HotlinDataBean data = msg.getData();
                            if (data != null) {
                                if (mview != null) {
                                    mview.getData(data);
                                }
                            }
                        } else {
                            if (mview != null) {
                                mview.onToast("接口请求异常！", 1);
                            }
                        }
                    }

                    @Override
                    public void onErr(HotlinBean msg) {
                        if (mview != null) {
                            mview.onHideLoadingDialog();
                            mview.onToast("接口请求异常！", 1);
                        }
                    }
                });
    }

    /**
     * Sends the caller's params as-is to the edit endpoint; on code 1 the view's editData is
     * called with no data, since the response is only a CommonBean.
     */
    public void setActivation_user_info_edit(ArrayMap<String, String> params) {
        if (mview != null) {
            mview.onShowLoadingDialog("");
        }
        new DataRequest<CommonBean>().request(XiangChengApplication.getInstance().getApplicationContext(),
                "setActivation_user_info_edit",
                RequestConfig.ACTIVATION_USERIOFO_EDIT, params, CommonBean.class, new RequestCallback<CommonBean>() {
                    @Override
                    public void onDone(CommonBean bean) {
                        if (mview != null) {
                            mview.onHideLoadingDialog();
                            if (bean.getCode() == 1) {
                                mview.editData();

                            } else {
                                mview.onToast("接口请求失败！", 1);
                            }
                        }
                    }

                    // The error path ends the same way as a non-1 code: the dialog is hidden and
                    // the same failure toast is shown.
                    @Override
                    public void onErr(CommonBean bean) {
                        if (mview != null) {
                            mview.onHideLoadingDialog();
                            mview.onToast("接口请求失败！", 1);
                        }
                    }
                });

    }


}
