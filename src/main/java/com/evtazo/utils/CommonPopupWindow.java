/*
 * Wraps an Android PopupWindow whose content is inflated from a layout resource and set up by a
 * subclass, and places it relative to an anchor view. The constructor inflates the layout and
 * passes it to initView, and only then creates the focusable window and applies initWindow's
 * defaults. LayoutGravity packs horizontal and vertical placement as bit flags into one int.
 * showBashOfAnchor asks it for an x/y offset worked out from the anchor's and popup's sizes, adds
 * the caller's offsets, and shows the window as a drop-down.
 */
package com.evtazo.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class CommonPopupWindow {
    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutResId, int width, int height) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(layoutResId, null, false);
        // Runs before mInstance is assigned, so a subclass's initView must not use the
        // PopupWindow; it is still null at this point.
        initView(contentView);
        mInstance = new PopupWindow(contentView, width, height, true);
        initWindow();
    }

    protected abstract void initView(View contentView);

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected void initWindow() {
        // A transparent, non-null background is set together with outside touchability so that a
        // touch outside the popup dismisses it.
        mInstance.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public void showBashOfAnchor(View anchor, LayoutGravity gravity, int xOffset, int yOffset) {
        // Gravity offsets are relative to the normal drop-down position, which is the anchor's
        // bottom-left corner.
        int[] offset = gravity.getOffset(anchor, mInstance);
        xOffset += offset[0];
        yOffset += offset[1];
        mInstance.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAsDropDown(View anchor, int direction, int xOffset, int yOffset) {
        mInstance.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAtLocation(View anchor, int direction, int x, int y) {
        mInstance.showAtLocation(anchor, direction, x, y);
    }

    public static class LayoutGravity {

        public static final int ALIGN_LEFT = 1;

        public static final int ALIGN_ABOVE = 1 << 1;

        public static final int ALIGN_RIGHT = 1 << 2;

        public static final int ALIGN_BOTTOM = 1 << 3;

        public static final int TO_LEFT = 1 << 4;

        public static final int TO_ABOVE = 1 << 5;

        public static final int TO_RIGHT = 1 << 6;

        public static final int TO_BOTTOM = 1 << 7;

        public static final int CENTER_HORI = 1 << 8;

        public static final int CENTER_VERT = 1 << 9;

        private int layoutGravity;

        public LayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }

        public int getLayoutGravity() {
            return layoutGravity;
        }

        public void setLayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }

        public void setHoriGravity(int horiGravity) {
            // 0x2aa keeps the odd bits, which are the vertical flags ALIGN_ABOVE, ALIGN_BOTTOM,
            // TO_ABOVE, TO_BOTTOM and CENTER_VERT, and clears every horizontal flag before OR-ing
            // in the new one. setVertGravity does the mirror image with 0x155, the even
            // (horizontal) bits.
            layoutGravity = (0x2aa & layoutGravity) | horiGravity;
        }

        public void setVertGravity(int vertGravity) {
            layoutGravity = (0x155 & layoutGravity) | vertGravity;
        }

        public boolean isParamFit(int param) {
            // The flags stop at bit 9, so the AND is never negative, and any shared bit gives
            // true.
            return (layoutGravity & param) > 0;
        }

        public int getHoriParam() {
            // Steps two bits at a time over the horizontal flags 1, 4, 16, 64 and 256, so when
            // several are set the lowest one wins. With none set, the result is ALIGN_LEFT.
            for (int param = ALIGN_LEFT;
                 param <= CENTER_HORI;
                 param <<= 2) {
                if (isParamFit(param)) {
                    return param;
                }
            }
            return ALIGN_LEFT;
        }

        public int getVertParam() {
            // Does the same scan over the vertical flags 2, 8, 32, 128 and 512. With none set, the
            // result is TO_BOTTOM, which places the popup below the anchor.
            for (int param = ALIGN_ABOVE;
                 param <= CENTER_VERT;
                 param <<= 2) {
                if (isParamFit(param)) {
                    return param;
                }
            }
            return TO_BOTTOM;
        }

        public int[] getOffset(View anchorView, PopupWindow popupWindow) {
            int x = 0;
            int y = 0;
            int width = anchorView.getWidth();
            int height = anchorView.getHeight();
            int popWidth = popupWindow.getWidth();
            int popHeight = popupWindow.getHeight();
            View contentView = popupWindow.getContentView();
            // The window's size is non-positive when it was built with MATCH_PARENT or
            // WRAP_CONTENT. In that case the content view's size is used, which can still be 0
            // before the content has been laid out.
            if (popWidth <= 0) {
                popWidth = contentView.getWidth();
            }
            if (popHeight <= 0) {
                popHeight = contentView.getHeight();
            }
            int horiParam = getHoriParam();
            switch (horiParam) {
                case ALIGN_LEFT:
                    x = 0;
                    break;
                case ALIGN_RIGHT:
                    x = width - popWidth;
                    break;
                case TO_LEFT:
                    x = -popWidth;
                    break;
                case TO_RIGHT:
                    x = width;
                    break;
                case CENTER_HORI:
                    x = (width - popWidth) / 2;
                    break;
                default:
            }
            int vertParam = getVertParam();
            // y counts from the anchor's bottom edge, so 0 puts the popup directly below it. For
            // example, an anchor of 100x40 and a popup of 60x30 with CENTER_HORI|TO_ABOVE give
            // x=(100-60)/2=20 and y=-30-40=-70.
            switch (vertParam) {
                case ALIGN_ABOVE:
                    y = -height;
                    break;
                case ALIGN_BOTTOM:
                    y = -popHeight;
                    break;
                case TO_ABOVE:
                    y = -popHeight - height;
                    break;
                case TO_BOTTOM:
                    y = 0;
                    break;
                case CENTER_VERT:
                    y = (-popHeight - height) / 2;
                    break;
                default:
            }
            return new int[]{x, y};
        }

    }

}
