/*
 * Base response observer that turns a failure into a toast and then hands the error to the
 * subclass through onFailed2.
 */
package com.evtazo.data.network;

import android.app.Activity;

import com.evtazo.XiangChengApplication;
import com.evtazo.data.ObserverResponse;
import com.evtazo.data.exception.HttpLoaderException;
import com.evtazo.utils.ToastUtils;

/**
 * Description: 网络请求类
 */

public abstract class MEObserverResponse<T> extends ObserverResponse<T> {

    public MEObserverResponse(Activity activity) {
        super(activity, true);
    }

    public MEObserverResponse(Activity activity, boolean isShow) {
        super(activity, isShow);
    }

    /**
     * No Activity is available here, so the parent receives null plus the show flag.
     */
    public MEObserverResponse(boolean isShow) {
        super(null, isShow);
    }

    @Override
    protected void onFailed(Throwable e) {

        // A null error gets the generic network message and returns early, so onFailed2 is not
        // called.
        if (null == e) {
            ToastUtils.showToast(XiangChengApplication.instance, "获取数据失败,请检查网络连接");
            return;
        }

        // Only an HttpLoaderException message reaches the user as written; any other error shows
        // the generic network message.
        if (e instanceof HttpLoaderException) {
            ToastUtils.showToast(XiangChengApplication.instance, e.getMessage());
        } else {
            ToastUtils.showToast(XiangChengApplication.instance, "获取数据失败,请检查网络连接");
        }
        onFailed2(e);
    }

    protected abstract void onFailed2(Throwable e);
}
