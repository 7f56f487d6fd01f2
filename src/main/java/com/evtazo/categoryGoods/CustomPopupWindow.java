package com.evtazo.categoryGoods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from one layout through a Builder. With setBackGroudAlpha the given activity
 * window is dimmed while the popup shows and restored when it is dismissed.
 */
public class CustomPopupWindow {

    private PopupWindow mPopupWindow;
    private View contentView;
    /**
     * Activity dimmed to dimAlpha each time the popup shows; null leaves the window as it is.
     */
    private Activity dimActivity;
    private float dimAlpha;

    private CustomPopupWindow(Builder builder) {
        // The layout is inflated without a parent, so the size of the popup comes from the
        // builder's width and height.
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        // fouse is the PopupWindow focusable flag. The popup needs focus for its EditTexts to take
        // typing and for the back key to close it.
        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.fouse);
        // A background is needed for outside touches to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        // 0 keeps the default PopupWindow animation.
        if (builder.animStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animStyle);
        }
        dimActivity = builder.activity;
        dimAlpha = builder.alpha;
        if (dimActivity != null) {
            // This restores full opacity however the popup closes: outside touch, back key or
            // dismiss().
            mPopupWindow.setOnDismissListener(() -> setWindowAlpha(dimActivity, 1f));
        }
    }

    /**
     * params.alpha applies to the whole activity window, from 0 transparent to 1 opaque.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Shows the popup below the anchor, aligned by gravity, and returns this popup.
     */
    public CustomPopupWindow showAsLaction(View anchor, int gravity, int xOff, int yOff) {
        if (dimActivity != null) {
            // The window is dimmed on every show, not only the first, because each dismiss has
            // reset it to 1.
            setWindowAlpha(dimActivity, dimAlpha);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    /**
     * Finds a view of the popup's layout by id.
     */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean fouse;
        private boolean outSideCancel;
        private int animStyle;
        private Activity activity;
        /**
         * 1 means no dimming when setBackGroudAlpha is never called.
         */
        private float alpha = 1f;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean fouse) {
            this.fouse = fouse;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * Window alpha of the activity (0 to 1) while the popup shows.
         */
        public Builder setBackGroudAlpha(Activity activity, float alpha) {
            this.activity = activity;
            this.alpha = alpha;
            return this;
        }

        /**
         * Every call builds a new PopupWindow and inflates the layout again.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
