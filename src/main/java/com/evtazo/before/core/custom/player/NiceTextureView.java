/*
 * Sizes a TextureView so video content keeps its aspect ratio inside the space the parent offers.
 * adaptVideoSize stores the video dimensions and setRotation records a rotation; both request a
 * new layout only when the value actually changes. onMeasure then fits the stored size into the
 * measure specs. At 90 or 270 degrees the width and height specs are swapped before fitting, so
 * the box is computed in the video's own orientation.
 */
package com.evtazo.before.core.custom.player;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class NiceTextureView extends TextureView {
    /**
     * Zero until adaptVideoSize is called; while either dimension is zero, onMeasure keeps the
     * getDefaultSize results.
     */
    private int videoWidth;
    private int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    /**
     * Updates when either width or height differs, so a change in only one dimension is
     * applied.
     */
    public void adaptVideoSize(int viewWidth, int videoHeight) {
        if (this.videoWidth != viewWidth || this.videoHeight != videoHeight) {
            this.videoWidth = viewWidth;
            this.videoHeight = videoHeight;
            this.requestLayout();
        }

    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != this.getRotation()) {
            super.setRotation(rotation);
            this.requestLayout();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float viewRotation = this.getRotation();
        int widthSize;
        int heightSize;
        if (viewRotation != 90.0F && viewRotation != 270.0F) {
            widthSize = widthMeasureSpec;
            heightSize = heightMeasureSpec;
        } else {//外部角度属性
            widthSize = heightMeasureSpec;
            heightSize = widthMeasureSpec;
        }

        // These defaults stand when no video size is known: the spec size under AT_MOST or
        // EXACTLY, or the video dimension under UNSPECIFIED.
        int width = getDefaultSize(this.videoWidth, widthSize);
        int height = getDefaultSize(this.videoHeight, heightSize);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthSize);
            widthSize = View.MeasureSpec.getSize(widthSize);
            int heightSpecMode = View.MeasureSpec.getMode(heightSize);
            heightSize = View.MeasureSpec.getSize(heightSize);
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
                height = heightSize;
                // Cross-multiplying compares aspect ratios without division; a 1920x1080 video in
                // an exact 1000x1000 box gives 1920000 > 1080000, so height becomes 1000*1080/1920
                // = 562 and width stays 1000.
                if (this.videoWidth * heightSize < widthSize * this.videoHeight) {
                    width = heightSize * this.videoWidth / this.videoHeight;
                } else if (this.videoWidth * heightSize > widthSize * this.videoHeight) {
                    height = widthSize * this.videoHeight / this.videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
                height = widthSize * this.videoHeight / this.videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = heightSize * this.videoWidth / this.videoHeight;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                height = heightSize;
                width = heightSize * this.videoWidth / this.videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = widthSize * this.videoHeight / this.videoWidth;
                }
            } else {
                // Neither side is exact: the native video size is the start, shrunk by each
                // AT_MOST limit in turn, height first and then width.
                width = this.videoWidth;
                height = this.videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = heightSize * this.videoWidth / this.videoHeight;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = widthSize * this.videoHeight / this.videoWidth;
                }
            }
        }

        this.setMeasuredDimension(width, height);
    }
}
