/*
 * Receives the "notification_cancelled" broadcast and cancels the notification whose id is in the
 * "id" extra, defaulting to 0. Any other action is ignored, and exceptions are caught and printed.
 */
package com.evtazo.common.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver2 extends BroadcastReceiver {

  private int id = 0;

  @Override public void onReceive(Context context, Intent intent) {
    try {
      if (intent.getAction().equals("notification_cancelled")) {
        id = intent.getIntExtra("id", 0);
        NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        manager.cancel(id);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
