/*
 * Glide transformation that draws the whole source through a shader into a rounded rectangle of
 * the same size on a pooled ARGB_8888 bitmap, so the corners outside the rounding are transparent.
 * The radius is converted to pixels once in the constructor. It enters equals, hashCode and the
 * disk cache key, so pictures rounded by different radii are cached apart.
 */
package com.evtazo.before.core.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the picture's corners by dp (after any crop given before it).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.evtazo.before.core.transform.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(int dp) {
        // Uses the system display density, not a context's. For example, density 3 and dp 8 give a
        // radius of 24 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The output keeps the source's size and ignores outWidth and outHeight, so any resizing
        // or cropping must come from a transformation applied before this one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // floatToIntBits gives equal bits for equal radii, which keeps hashCode in step with
        // equals.
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Four bytes of the float follow the ID bytes, so a radius of 24 and a radius of 12
        // produce different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
