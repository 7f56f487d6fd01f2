package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.ali.auth.third.core.context.KernelContext;

/**
 * Plain stand-in for Alibaba's AlibcTradeSDK: init records the application context (as the SDK
 * does before it contacts its service) and then, the service being unreachable here, reports
 * failure on the main thread.
 */
public class AlibcTradeSDK {

    /** Code given to init callbacks when the service cannot be reached. */
    public static final int INIT_FAIL_NETWORK = -1;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        KernelContext.context = application.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(INIT_FAIL_NETWORK, "alibc service unreachable"));
    }

    /** Releases the SDK; nothing is held here. */
    public static void destory() {
    }
}
