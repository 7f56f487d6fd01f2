/*
 * Answers connectivity through the application's ConnectivityManager, so callers need no Context.
 */
package com.evtazo.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtazo.XiangChengApplication;

/**
 * Network state of the device.
 */
public final class NetworkUtils {

    private NetworkUtils() {
        // Throws even when reached by reflection, so no instance ever exists.
        throw new IllegalStateException();
    }

    /**
     * true when the active network is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) XiangChengApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which reads as false.
        return info != null && info.isConnected();
    }
}
