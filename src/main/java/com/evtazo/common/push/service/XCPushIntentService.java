/*
 * Handles callbacks from the igexin push SDK. A pass-through payload is decoded as JSON into a
 * PushMessageBean and kept in a field. A message with no push type becomes a system notification,
 * and one with a push type opens a dialog activity instead. A notification click reuses the stored
 * message, records statistics for logged-in users and repeats that choice, while the other
 * callbacks only log or do nothing.
 */
package com.evtazo.common.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.evtazo.R;
import com.evtazo.common.push.PushMessageBean;
import com.evtazo.common.push.receiver.NotificationClickReceiver;
import com.evtazo.common.push.receiver.NotificationClickReceiver2;
import com.evtazo.common.view.actdialog.UpgradeDialogActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.SPUtil;

/**
 * 继承 GTIntentService 接收个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class XCPushIntentService extends GTIntentService {

    /**
     * Serves as both the notification id and the PendingIntent request code. It starts at 1 and
     * rises after each successful post, so three notifications in a row use 1, 2 and 3. As an
     * instance field it starts over whenever the service object is created again.
     */
    int id = 1;
    /**
     * Fetched on first use in notify and reused after that.
     */
    NotificationManager manager = null;

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("cid", clientid);
        ALog.e("cid" + clientid);
        SPUtil.saveCID(clientid);
        Log.d("1234567890", "推送里了onReceiveClientId");
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            Log.d("1234567890", "推送里了onReceiveMessageData");
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
            byte[] payload = msg.getPayload();
            String string = new String(payload);
            ALog.e(string);
            // Replaces the stored message that onNotificationMessageClicked reads, so a click acts
            // on whichever payload was parsed most recently.
            message = new Gson().fromJson(string, PushMessageBean.class);
            // A null or empty pushtype means an ordinary notification, and any other value goes to
            // the dialog. Malformed JSON, or an empty payload that makes Gson return null, throws
            // here and is swallowed by the catch.
            if (TextUtils.isEmpty(message.getPushtype())) {
                notify(message);
            } else {
                showAlert(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first pass-through message arrives in this service instance.
     */
    private PushMessageBean message;

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("1234567890", "推送里了onReceiveOnlineState");
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("1234567890", "推送里了onReceiveCommandResult");
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d("1234567890", "推送里了onNotificationMessageArrived");
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("1234567890", "推送里了onNotificationMessageClicked");
        // Without a parsed message there is nothing to show, and the getters below would throw on
        // null.
        if (message == null) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("urls", message.getUrls());
        params.put("title", message.getTitle());
        // Statistics are sent only for a logged-in user and carry the stored message's urls and
        // title.
        if (Auth.isLogined(this))
            DimensionStatisticsUtil.statistics(this, "push_click", params);

        // 如果是推送自定义的消息用弹框展示不弹通知
        ALog.e(message.getPushtype());
        // Repeats the routing from onReceiveMessageData, so a click posts a fresh notification or
        // reopens the dialog for the stored message.
        if (TextUtils.isEmpty(message.getPushtype())) {
            notify(message);
        } else {
            showAlert(message);
        }
    }

    private void notify(PushMessageBean message) {

        try {
            if (manager == null) {
                manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            }
            // Tapping the notification broadcasts to NotificationClickReceiver with the id, a
            // fixed type 999, and the title and url, each replaced by an empty string when null.
            Intent receiver = new Intent(this, NotificationClickReceiver.class);
            receiver.putExtra("id", id);
            receiver.putExtra("type", 999);
            receiver.putExtra("title", message.getTitle() != null ? message.getTitle() : "");
            receiver.putExtra("url", message.getUrls() != null ? message.getUrls() : "");
            // Because the id doubles as the request code, each notification keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras if a code is reused.
            PendingIntent resultPendingIntent = PendingIntent.getBroadcast(this,
                    id, receiver, PendingIntent.FLAG_UPDATE_CURRENT);

            // Dismissing the notification sends the notification_cancelled action, restricted to
            // this package, to NotificationClickReceiver2; FLAG_ONE_SHOT lets that PendingIntent
            // fire once.
            Intent deleteIntent = new Intent(this, NotificationClickReceiver2.class);
            deleteIntent.setPackage(getPackageName());
            deleteIntent.setAction("notification_cancelled");
            deleteIntent.putExtra("id", id);
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, id, deleteIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification notification;
            // API 26 and up need a channel and the platform builder, API 16 to 25 use the compat
            // builder with big-text style, and older releases get a plain title and body only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android sdk 版本是否大于等于 26
                NotificationChannel channel = new NotificationChannel("com.evtazo", "xiangcheng",
                        NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                Notification.BigTextStyle bigtextStyle = new Notification.BigTextStyle();
                // Big-text style shows the full body when the notification is expanded, instead of
                // one truncated line.
                bigtextStyle.setBigContentTitle(message.getTitle())
                        .setSummaryText("")
                        .bigText(message.getBody());
                notification = new Notification.Builder(this, "com.evtazo")
                        .setStyle(bigtextStyle)
                        .setContentTitle(message.getTitle())
                        .setContentText(message.getBody())
                        .setContentIntent(resultPendingIntent)
                        .setDeleteIntent(deletePendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else if (Build.VERSION.SDK_INT >= 16) {
                NotificationCompat.BigTextStyle bigtextStyle = new NotificationCompat.BigTextStyle();
                bigtextStyle.setBigContentTitle(message.getTitle())
                        .setSummaryText("")
                        .bigText(message.getBody());

                notification = new NotificationCompat.Builder(this, "com.evtazo")
                        .setStyle(bigtextStyle)
                        .setContentTitle(message.getTitle())
                        .setContentText(message.getBody())
                        .setContentIntent(resultPendingIntent)
                        .setDeleteIntent(deletePendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {//以下是Android sdk 兼容判断,在新版API中，已经废弃了以下方法
                notification = new NotificationCompat.Builder(this, "com.evtazo")
                        .setContentTitle(message.getTitle())
                        .setContentText(message.getBody())
                        .setContentIntent(resultPendingIntent)
                        .setDeleteIntent(deletePendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            // The counter advances only after notify succeeds. If any step above throws, the catch
            // prints the error and the next call reuses the same id.
            manager.notify(id, notification);
            id++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * Passes the push type, title and content to UpgradeDialogActivity from the service context.
     * This path posts no notification and leaves the id counter unchanged.
     */
    private void showAlert(PushMessageBean message) {
        UpgradeDialogActivity.start(XCPushIntentService.this,
                message.getPushtype(), message.getPushTitle(), message.getPushContent());
    }
}
