package com.evtazo.home;

import android.app.Activity;

/**
 * EventBus message posted after the group push switch of a goods item changes; it carries the
 * screen that made the change so that screen can skip its own refresh.
 */
public class PushStatusChange {

    /**
     * The screen that flipped the switch. Subscribers compare against this exact Activity
     * instance, so post the posting screen itself.
     */
    private Activity activity;

    public PushStatusChange(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
