package com.evtazo.utils;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;

/**
 * System service helpers for the clipboard check of BaseActivity.
 */
public class ManagerUtils {

    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The app's process while it is in the foreground; null once it has gone to the background
     * (so the next resume comes from outside the app).
     */
    public static ActivityManager.RunningAppProcessInfo isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as background.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package counts, and only at IMPORTANCE_FOREGROUND;
            // a visible but not foreground state also returns null.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return process;
            }
        }
        return null;
    }
}
