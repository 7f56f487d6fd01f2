package com.evtazo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Memory-friendly decoding of large drawable resources (full-screen pictures).
 */
public class BitmapUtil {

    /**
     * Decodes the resource scaled down (by powers of two, RGB_565) to about the screen size.
     */
    public static Bitmap readBitMap(Context context, int resId, WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeResource(context.getResources(), resId, opt);
        int sample = 1;
        // Example: a 2160x3840 picture on a 1080x1920 screen gives sample 2 and a 1080x1920
        // bitmap. Without the zero check, empty metrics would make this loop run forever.
        while (dm.widthPixels > 0 && dm.heightPixels > 0
                && (opt.outWidth / (sample * 2) >= dm.widthPixels || opt.outHeight / (sample * 2) >= dm.heightPixels)) {
            sample *= 2;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = sample;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }
}
