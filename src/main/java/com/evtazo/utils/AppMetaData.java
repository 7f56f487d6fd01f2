/*
 * Reads values from the manifest's meta-data. Both getters go through metaData, which asks
 * PackageManager for this package's ApplicationInfo with GET_META_DATA; a missing bundle or key
 * gives back the caller's default.
 */
package com.evtazo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data (channel, debug switch ...).
 */
public final class AppMetaData {

    /**
     * Throws so the class is never instantiated, even through reflection.
     */
    private AppMetaData() {
        throw new IllegalStateException();
    }

    /**
     * def when the key is missing or the meta-data can't be read.
     */
    public static String getAppMetaDataString(Context context, String key, String def) {
        Bundle data = metaData(context);
        if (data == null || !data.containsKey(key)) {
            return def;
        }
        // String.valueOf turns any stored type into text, e.g. integer meta-data 3 gives "3".
        return String.valueOf(data.get(key));
    }

    public static boolean getAppMetaDataBoolean(Context context, String key, boolean def) {
        Bundle data = metaData(context);
        if (data == null || !data.containsKey(key)) {
            return def;
        }
        // Bundle.getBoolean returns def when the stored value is not a boolean.
        return data.getBoolean(key, def);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest declares no meta-data for the application.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
