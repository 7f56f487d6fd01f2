package com.gyf.barlibrary;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for gyf's ImmersionBar (barlibrary): one status-bar helper per activity, kept until
 * destroy releases it. The app sets no bar options through it.
 */
public final class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * The helper of this activity, made on first use.
     */
    public static synchronized ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /**
     * Releases the activity's helper; call from onDestroy.
     */
    public void destroy() {
        synchronized (ImmersionBar.class) {
            BARS.remove(activity);
        }
    }
}
