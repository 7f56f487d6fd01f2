package com.evtazo.data.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent as the Api-Device-Uid header: ANDROID_ID, or a random id kept in the
 * preferences when the system has none.
 */
public final class CarOnlyIdUtils {

    private static final String SP_NAME = "device_uid";
    private static final String KEY = "uid";

    private CarOnlyIdUtils() {
        throw new IllegalStateException();
    }

    public static String getDevice(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back only when the system gives no ANDROID_ID.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        id = sp.getString(KEY, "");
        if (TextUtils.isEmpty(id)) {
            // 32 hex characters. It is lost when the app's data is cleared, and a new id is then
            // made.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
