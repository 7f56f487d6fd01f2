/*
 * Static logging wrappers that forward to android.util.Log only while the shared isDebug flag is
 * true. The one-argument methods log under a fixed tag, and the two-argument forms take the
 * caller's tag.
 */
package com.evtazo.before.core.util;

import android.util.Log;

public class LogUtil {
    /**
     * Public and mutable, so any caller can turn every wrapper on or off at runtime; false by
     * default, so nothing is logged until it is set.
     */
    public static boolean isDebug = false;
    private static final String TAG = "----speed----";

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }
}
