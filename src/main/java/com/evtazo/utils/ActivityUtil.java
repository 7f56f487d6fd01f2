package com.evtazo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open goods detail screens in opening order, so that the oldest can be closed when too
 * many are stacked.
 */
public class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    /**
     * The oldest screen is at index 0. The list holds strong references, so every added screen
     * must remove itself when it is destroyed.
     */
    public final List<Activity> activityList = new ArrayList<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Does nothing for a screen that is not in the list.
        activityList.remove(activity);
    }

    /**
     * Finishes and forgets the oldest screen of the list.
     */
    public void removeOldActivity() {
        if (!activityList.isEmpty()) {
            // Removed before finish(), so the finished screen's own removeActivity later does
            // nothing.
            Activity oldest = activityList.remove(0);
            oldest.finish();
        }
    }
}
