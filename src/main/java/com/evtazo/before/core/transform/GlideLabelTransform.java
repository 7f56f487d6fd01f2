/*
 * Glide bitmap transformation that paints a short text label across the top of an image. The
 * constructor shortens the label once, and transform draws it straight onto the incoming bitmap
 * and returns that same bitmap, not using the pool or the requested output size.
 */
package com.evtazo.before.core.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 在图片顶部绘制半透明底色的文字贴标，超过4个字的标签截断为前3个字加"..."
 */
public class GlideLabelTransform extends BitmapTransformation {
    private String label;

    public GlideLabelTransform(String label) {
        this.label = label;
        // "ABCDEF" (six characters) becomes "ABC..."; a label of exactly four characters is kept
        // unchanged.
        if (!label.isEmpty() && this.label.length() > 4) {
            this.label = this.label.substring(0, 3) + "...";
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return addLabel(toTransform, label);
    }

    private Bitmap addLabel(Bitmap source, String content) {
        Canvas canvas = new Canvas(source);
        if (!TextUtils.isEmpty(content)) {
            Paint paint = new Paint();
            paint.setColor(0x80345345);
            paint.setStyle(Paint.Style.FILL);
            // A band 44 pixels high spanning the full bitmap width, filled with a colour whose
            // 0x80 alpha byte makes it half transparent.
            Rect rect = new Rect(0, 0, source.getWidth(), 44);
            canvas.drawRect(rect, paint);

            paint.setAntiAlias(true);
            paint.setTextSize(28);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xffffffff);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            // Centers the text vertically: top is negative, so with centerY 22, top -30 and bottom
            // 8 the baseline is 22 + 15 - 4 = 33.
            int y = (int) (rect.centerY() - top / 2 - bottom / 2);
            canvas.drawText(content, rect.centerX(), y, paint);
        }
        canvas.drawBitmap(source, 0, 0, null);
        return source;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getId() {
        return this.getClass().getName();
    }
}
