/*
 * Glide bitmap transformation that stamps a play icon at the center of each image. Each call
 * decodes the icon resource, draws it onto the incoming bitmap in place and recycles the icon
 * before returning that same bitmap.
 */
package com.evtazo.before.core.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evtazo.R;

import java.security.MessageDigest;

public class GlideVideoTransform extends BitmapTransformation {

    private Context mContext;

    public GlideVideoTransform(Context context) {
        mContext = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return addIcon(toTransform);
    }

    private Bitmap addIcon(Bitmap source) {
        // Decoded on every transform call and recycled at the end, so no icon bitmap is kept
        // between images.
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.video_center_play);

        Paint paint = new Paint();
        paint.setColor(0x00000000);
        paint.setStyle(Paint.Style.STROKE);

        int sW = source.getWidth();
        int sH = source.getHeight();

        int wW = icon.getWidth();
        int wH = icon.getHeight();
        Canvas canvas = new Canvas(source);
        canvas.drawBitmap(source, 0, 0, null);

        // Halves are taken in integer arithmetic before subtracting: a 301x201 source with a 60x60
        // icon gives l = 150 - 30 = 120 and t = 100 - 30 = 70; an icon larger than the source
        // yields negative offsets and is clipped.
        float l = (sW / 2) - (wW / 2);
        float t = (sH / 2) - (wH / 2);
        canvas.drawRect(l, t, sW, sH, paint);

        canvas.drawBitmap(icon, l, t, null);
        icon.recycle();

        return source;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getId() {
        return this.getClass().getName();
    }
}
