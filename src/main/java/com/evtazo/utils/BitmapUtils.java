package com.evtazo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Snapshots of views.
 */
public class BitmapUtils {

    /**
     * The laid-out view drawn into a new bitmap of its size.
     */
    public static Bitmap createViewBitmap(View view) {
        // Before layout, width and height are 0 and createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
