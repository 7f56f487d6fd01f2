package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Plain stand-in for the Getui push SDK's PushService: a service that does nothing and cannot be bound. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
