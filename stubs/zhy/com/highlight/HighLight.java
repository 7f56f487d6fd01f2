package zhy.com.highlight;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.view.HighLightView;

/**
 * Small working replacement for the HighLight guide library: an overlay added to the activity's
 * decor view that dims the screen except over the target views, each with a tip layout placed by
 * its position callback. With {@link #enableNext()} the targets are shown one at a time and
 * {@link #next()} moves on (removing the overlay after the last); a click on the overlay calls the
 * click callback, and removes the overlay when auto-remove is on.
 */
public class HighLight {

    public interface OnLayoutCallback {
        void onLayouted();
    }

    public interface OnClickCallback {
        void onClick();
    }

    public interface OnRemoveCallback {
        void onRemove();
    }

    /** Where a tip view goes, in overlay pixels. */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
    }

    /** One target: its view, tip layout, position callback and light shape; rectF is set when shown. */
    public static class ViewPosInfo {
        public View view;
        public int layoutId;
        public OnBaseCallback posCallback;
        public BaseLightShape lightShape;
        public RectF rectF;
    }

    private final Activity activity;
    private final List<ViewPosInfo> infos = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean next;
    private int position = -1;
    private HighLightView overlay;
    private OnClickCallback clickCallback;
    private OnRemoveCallback removeCallback;

    public HighLight(Activity activity) {
        this.activity = activity;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Shows the targets one at a time, moved on by {@link #next()}. */
    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    /** Calls back once after the next layout of the window, when target positions are known. */
    public HighLight setOnLayoutCallback(OnLayoutCallback callback) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        decor.requestLayout();
        return this;
    }

    public HighLight setClickCallback(OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback callback) {
        this.removeCallback = callback;
        return this;
    }

    public HighLight addHighLight(int viewId, int tipLayoutId, OnBaseCallback posCallback, BaseLightShape lightShape) {
        return addHighLight(activity.findViewById(viewId), tipLayoutId, posCallback, lightShape);
    }

    public HighLight addHighLight(View view, int tipLayoutId, OnBaseCallback posCallback, BaseLightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = view;
        info.layoutId = tipLayoutId;
        info.posCallback = posCallback;
        info.lightShape = lightShape;
        infos.add(info);
        return this;
    }

    /** Adds the overlay with every target, or only the first one when next is enabled. */
    public HighLight show() {
        if (overlay != null || infos.isEmpty()) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new HighLightView(activity);
        overlay.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick();
            }
            if (autoRemove) {
                remove();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        position = 0;
        showCurrent();
        return this;
    }

    /** Moves to the next target; after the last one the overlay is removed. */
    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        position++;
        if (!next || position >= infos.size()) {
            remove();
        } else {
            showCurrent();
        }
        return this;
    }

    /** Takes the overlay off the screen and calls the remove callback. */
    public HighLight remove() {
        if (overlay == null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (removeCallback != null) {
            removeCallback.onRemove();
        }
        return this;
    }

    private void showCurrent() {
        List<ViewPosInfo> shown = next ? Collections.singletonList(infos.get(position)) : infos;
        View decor = activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        for (ViewPosInfo info : shown) {
            int[] loc = new int[2];
            info.view.getLocationInWindow(loc);
            float left = loc[0] - decorLoc[0];
            float top = loc[1] - decorLoc[1];
            info.rectF = new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());
        }
        overlay.show(shown);
    }
}
