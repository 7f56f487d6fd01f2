/*
 * ViewGroup that turns a post's picture urls into thumbnails: setUrlList builds one ImageView per
 * picture, onMeasure sizes them and onLayout places them. isVideo must be set before setUrlList,
 * and spacing and the single-picture size before the next layout pass, since those are read there.
 * Clicks report the row position last given to setItemPosition, so a reused row needs it set
 * again. destory clears Glide requests on the views built by the last setUrlList.
 */
package com.evtazo.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a material post (up to nine): three columns, or two for four pictures; a single
 * picture (or a video's cover, with a play sign) is shown at its own size (setOneImageWidth/Height)
 * fitted into the width. A click reports the row (setItemPosition) and picture to the listener.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Picture views only, in url order; a video's play overlay is also a child, so the child count
     * is one higher than this list's size.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private ImageView playView;
    private List<String> urlList = new ArrayList<>();
    private OnItemPictureClickListener listener;
    private int itemPosition;
    private boolean isVideo;
    private float spacing;
    private int oneImageWidth;
    private int oneImageHeight;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setIsvideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Gap between pictures, in pixels.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setOneImageWidth(int oneImageWidth) {
        this.oneImageWidth = oneImageWidth;
    }

    public void setOneImageHeight(int oneImageHeight) {
        this.oneImageHeight = oneImageHeight;
    }

    /**
     * Shows the pictures of urlList (the first nine; only the first for a video).
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        removeAllViews();
        imageViews.clear();
        playView = null;
        // Example: twelve urls give nine pictures, a video gives at most one, and an empty list
        // gives none and a measured height of zero.
        int count = isVideo ? Math.min(urlList.size(), 1) : Math.min(urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Reads the field at click time, so the url reported comes from the list last set.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemPictureClick(itemPosition, index, this.urlList.get(index), this.urlList, imageView);
                }
            });
            if (isVideo) {
                IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(getContext(), urlList.get(i), imageView);
            } else {
                IvLoadHelper.getInstance().loadNormalNetworkImage(getContext(), urlList.get(i), imageView);
            }
            imageViews.add(imageView);
            addView(imageView);
        }
        // Added after the picture so it draws on top; being unclickable, it lets touches reach the
        // picture underneath.
        if (isVideo && count == 1) {
            playView = new ImageView(getContext());
            playView.setImageResource(R.drawable.video_center_play);
            playView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            playView.setClickable(false);
            addView(playView);
        }
        requestLayout();
    }

    /**
     * Stops the pictures' loads, e.g. when the row is recycled.
     */
    public void destory() {
        for (ImageView imageView : imageViews) {
            Glide.with(getContext()).clear(imageView);
        }
    }

    private int columns() {
        int count = imageViews.size();
        // Four pictures form a 2 x 2 grid instead of 3 + 1; every other count uses three columns.
        return count == 4 ? 2 : 3;
    }

    /**
     * Width and height of the single picture, fitted into width.
     */
    private int[] oneSize(int width) {
        // With no size given the picture is square at two thirds of the width. Only width is
        // capped: width 900 with 1200 x 800 gives w 900 and h 800 * 900 / 1200 = 600.
        int w = oneImageWidth > 0 ? oneImageWidth : width * 2 / 3;
        int h = oneImageHeight > 0 ? oneImageHeight : w;
        if (w > width) {
            h = h * width / w;
            w = width;
        }
        return new int[]{w, h};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = imageViews.size();
        int height = 0;
        if (count == 1) {
            int[] size = oneSize(inner);
            // Loops over every child so the play overlay gets the picture's exact size.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
            }
            height = size[1];
        } else if (count > 1) {
            // The cell is a third of the width less two gaps, even with two columns. Example:
            // inner 600, spacing 15 give cell 190; five pictures make 2 rows and height 2 * 190 +
            // 15 = 395.
            int cell = (int) ((inner - spacing * 2) / 3);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
            int rows = (count + columns() - 1) / columns();
            height = (int) (rows * cell + (rows - 1) * spacing);
        }
        // With no pictures the view measures zero high, padding included.
        setMeasuredDimension(width, count == 0 ? 0 : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = imageViews.size();
        if (count == 1) {
            View child = getChildAt(0);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
            if (playView != null) {
                playView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
            }
            return;
        }
        int columns = columns();
        for (int i = 0; i < count; i++) {
            View child = imageViews.get(i);
            int cell = child.getMeasuredWidth();
            // Example with four pictures, cell 190 and spacing 15: picture 3 lands in column 1,
            // row 1, at 205 px right of and below the padding corner.
            int left = (int) (getPaddingLeft() + (i % columns) * (cell + spacing));
            int top = (int) (getPaddingTop() + (i / columns) * (cell + spacing));
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
