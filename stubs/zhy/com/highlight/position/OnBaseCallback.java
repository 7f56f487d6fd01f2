package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.View;

import zhy.com.highlight.HighLight;

/** Stand-in for HighLight's position callbacks: places a tip view next to its target, shifted by an offset in pixels. */
public abstract class OnBaseCallback {

    protected final float offset;

    public OnBaseCallback() {
        this(0f);
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * Fills {@code marginInfo} with the tip's left and top in the overlay, given the target's
     * rectangle in the overlay and the measured tip view.
     */
    public abstract void getPos(RectF targetRect, View tipView, HighLight.MarginInfo marginInfo);
}
