package com.ali.auth.third.core.context;

import android.content.Context;

/** Plain stand-in for Alibaba auth's KernelContext: the application context, set when the trade SDK is initialised. */
public class KernelContext {

    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
