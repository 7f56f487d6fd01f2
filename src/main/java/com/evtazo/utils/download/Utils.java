package com.evtazo.utils.download;

import android.app.Application;

/**
 * Holds the Application so that static helpers (SharedPreferenceUtils ...) reach a Context; init
 * must run in Application.onCreate before any of them.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
        throw new IllegalStateException();
    }

    public static void init(Application app) {
        // A later call replaces the held Application.
        sApp = app;
    }

    public static Application getApp() {
        // Fails at once with a clear message instead of handing out a null Context.
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
