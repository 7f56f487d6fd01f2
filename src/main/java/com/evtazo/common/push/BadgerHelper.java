/*
 * Builds and posts a fixed placeholder notification through the system NotificationManager. The
 * public method fetches the manager, gets a notification from the private builder and posts it
 * under id 1, so each call replaces the previous one rather than adding another. The builder uses
 * a channel on Android 8.0 and later and the compat builder before that.
 */
package com.evtazo.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evtazo.R;

public class BadgerHelper {

    public static void badgerMiui(Context context, int num){
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, notify(context,manager,num));
    }

    private static Notification notify(Context context, NotificationManager manager, int num){
        Notification notification = null;
        // Notification channels exist only from API 26; registering the same channel id again does
        // not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android sdk 版本是否大于等于 26
            NotificationChannel channel = new NotificationChannel("com.evtazo", "xiangcheng",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            notification = new Notification.Builder(context, "com.evtazo")
                    .setContentTitle("dd")
                    .setContentText("ddf")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .build();
        } else {//以下是Android sdk 兼容判断,在新版API中，已经废弃了以下方法
            // Older releases have no channels, so only the context is passed.
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle("df")
                    .setContentText("ddss")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .build();
        }
        return notification;
    }

}
