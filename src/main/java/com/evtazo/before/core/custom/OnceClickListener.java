/*
 * Click listener that drops taps arriving within 800 ms of the last accepted one and passes the
 * rest to onNoDoubleClick.
 */
package com.evtazo.before.core.custom;

import android.view.View;

import java.util.Calendar;

/**
 * 点击执行单次的时间点击器
 */
public abstract class OnceClickListener implements View.OnClickListener {
    /**
     * 快速点击间隔时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: a tap accepted at 1000 ms makes one at 1500 ignored without updating
        // lastClickTime, so a tap at 1900 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
