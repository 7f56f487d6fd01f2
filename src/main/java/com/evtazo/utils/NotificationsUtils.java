/*
 * Sends the user to the app's notification settings page when notifications are turned off.
 */
package com.evtazo.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission helpers.
 */
public class NotificationsUtils {

    /**
     * Opens the app's notification settings when its notifications are switched off.
     */
    public static void goSettingOpenNotificationPrem(Context context) {
        // Nothing happens when notifications are already on.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets a non-Activity Context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
