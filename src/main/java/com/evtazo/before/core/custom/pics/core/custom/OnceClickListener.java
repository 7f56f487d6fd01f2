/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 800 ms have passed
 * since the last forwarded click.
 */
package com.evtazo.before.core.custom.pics.core.custom;

import android.view.View;

import java.util.Calendar;

public abstract class OnceClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 800;


    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: forwarded at 1000, a click at 1700 is dropped and one at 1900 is forwarded;
        // exactly 800 ms is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
