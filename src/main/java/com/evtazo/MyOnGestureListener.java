/*
 * Sorts a fling into a left or right horizontal swipe by distance and speed, logs the direction,
 * and reports whether it consumed the gesture; it takes no other action.
 */
package com.evtazo;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

    // 触摸屏幕时执行
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /*
     * e1:滑动的起点
     * e2:滑动的终点
     * velocityX:水平移动速度
     * velocityY:垂直移动速度
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("MyOnGestureListener", "向左滑");
        // Example: x falls from 400 to 250, a 150 px drop past 120, at -300 px/s, past 200 in
        // magnitude, so it counts as a left swipe.
        if ((e1.getX() - e2.getX() > 120) && (Math.abs(velocityX) > 200)) {
            Log.d("MyOnGestureListener", "向左滑");
            return true;
        } else if ((e2.getX() - e1.getX() > 120) && (Math.abs(velocityX) > 200)) {
            Log.d("MyOnGestureListener", "向右滑");
            return true;

        }
        return false;
    }

}
