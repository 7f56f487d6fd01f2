/*
 * Supplies a default failure handler that shows a toast on the application context, so subclasses
 * implement only onData. The constructors only choose the activity and loading flag; the forms
 * without an activity never show a loading dialog.
 */
package com.evtazo.data;

import android.app.Activity;

import com.evtazo.XiangChengApplication;
import com.evtazo.data.exception.HttpLoaderException;
import com.evtazo.utils.ToastUtils;

public abstract class MObserverResponse<T> extends ObserverResponse<T> {

    public MObserverResponse(Activity activity, boolean showloading) {
        super(activity, showloading);
    }

    public MObserverResponse(Activity activity) {
        super(activity, true);
    }

    public MObserverResponse() {
        super(null,false);
    }

    public MObserverResponse(boolean b) {
        super(null,b);
    }

    @Override
    protected void onFailed(Throwable throwable) {
        // Null arrives when a reply is not a ResponseBody; it and any error other than
        // HttpLoaderException show the same network-failure text, while HttpLoaderException shows
        // its own message.
        if (throwable == null) {
            ToastUtils.showToast(XiangChengApplication.instance,"获取数据失败,请检查网络连接");

        }else if (throwable instanceof HttpLoaderException) {
            ToastUtils.showToast(XiangChengApplication.instance,throwable.getMessage());
            return;
        } else {
            ToastUtils.showToast(XiangChengApplication.instance,"获取数据失败,请检查网络连接");
        }
    }
}
