package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for OkGo 3.x's HttpUtils: runs code on the main thread.
 */
public final class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpUtils() {
    }

    /**
     * Runs now when already on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Unlike OkGo, which always posts, this runs the code at once when called on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
