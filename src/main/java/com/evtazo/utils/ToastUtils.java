package com.evtazo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
        throw new IllegalStateException();
    }

    /**
     * Must be called on the main thread.
     */
    public static void showToast(Context context, String msg) {
        if (sToast != null) {
            // Cancelling first keeps toasts from queueing and showing one after another.
            sToast.cancel();
        }
        // Application context, so the static toast holds no Activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
