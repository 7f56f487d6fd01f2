package com.guoxiaoxing.phoenix.picture.edit.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView's attacher: passes the view's touches to a GestureDetector whose
 * double-tap listener the app sets, and zooms the view around a point by scaling it.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        imageView.setOnTouchListener(this);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public float getScale() {
        return imageView.getScaleX();
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMediumScale() {
        return MID_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    /** Zooms to {@code scale} around the point (focalX, focalY) of the view. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // No range check in this stub; PhotoView's attacher throws IllegalArgumentException for a
        // scale outside minimum to maximum.
        imageView.setPivotX(focalX);
        imageView.setPivotY(focalY);
        if (animate) {
            imageView.animate().scaleX(scale).scaleY(scale).setDuration(ZOOM_DURATION).start();
        } else {
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Taken whole, so the up events that end a tap reach the detector too; a pager above still
        // intercepts drags.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
