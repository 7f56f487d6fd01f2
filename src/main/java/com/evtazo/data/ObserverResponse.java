/*
 * Base RxJava observer that shows a BaseActivity loading dialog on subscribe and hides it, kept up
 * at least MIN_TIME ms, when a value or error arrives. onNext treats the value as a ResponseBody,
 * sends successes to onData and failures to onFailed; onError also ends in onFailed. The dialog is
 * used only when showloading is true and a BaseActivity was given.
 */
package com.evtazo.data;

import android.app.Activity;

import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.data.exception.HttpLoaderException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rxjava异步请求 回调
 * 处理回调后的数据
 */
public abstract class ObserverResponse<T> implements Observer<T> {

    protected BaseActivity activity;

    private long startTime;//记录开始请求的时间
    private boolean showloading;//是否显示等待框
    private boolean cancelable = true;
    private boolean canceloutside = false;

    public ObserverResponse(Activity activity, boolean showloading) {
        this.showloading = showloading;
        if (activity != null && activity instanceof BaseActivity)
            this.activity = (BaseActivity) activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //开始请求显示等待对话框
        if (showloading && activity != null) {
            activity.showLoading();
            // startTime is set only here, under the same condition that guards its sole use in
            // dismissLoadingOnMinTimeLate.
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onNext(T t) {
        dismissLoadingOnMinTimeLate();
        // Precondition: emitted values are ResponseBody instances; the cast runs before any type
        // check.
        ResponseBody result = (ResponseBody) t;
        if (Utils.isSuccess(result)) {
            onData(t);
        } else if (t instanceof ResponseBody) {
            // The server message is wrapped in HttpLoaderException so onFailed can tell it apart
            // from transport errors.
            onFailed(new HttpLoaderException(result.getMsg()));

        }else
            onFailed(null);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingOnMinTimeLate();
        e.printStackTrace();
        onFailed(e);
    }

    /**
     * 隐藏LoadingDialog
     */
    private void dismissLoadingOnMinTimeLate() {
        if (showloading && activity != null) {
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            // Example: a reply after 200 ms sleeps 300 ms on a worker thread and then dismisses on
            // the UI thread; a reply after 700 ms dismisses at once.
            if (useTime > MIN_TIME) {
                activity.dismissLoading();
            } else {
                new Thread(() -> {
                    try {
                        Thread.sleep(MIN_TIME - useTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    activity.runOnUiThread(() -> {
                        if (showloading && activity != null) {
                            activity.dismissLoading();
                        }
                    });
                }).start();
            }
        }
    }

    @Override
    public void onComplete() {


    }

    protected abstract void onData(T t);

    protected abstract void onFailed(Throwable throwable);

    /**
     * Minimum time in milliseconds the loading dialog stays visible.
     */
    public static final long MIN_TIME = 500L;
}
