/*
 * Lays out media items (still images or videos) as a grid of up to three columns whose cell size
 * comes from the screen width. setDataList copies the items, and notifyDataSetChanged posts
 * refresh, which removes every child and rebuilds the views. The first onLayout works out
 * mTotalWidth and mSingleWidth and starts the first refresh. Before that, setDataList only stores
 * the data, so it does not size cells from a zero width. A single item is sized by its video
 * orientation. Several items go through generateChildrenLayout, layoutParams and layoutImageView.
 * Tapping a cell opens ImagePagerActivity at that item's index.
 */
package com.evtazo.before.core.custom.media;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.custom.RatioImageView;
import com.evtazo.before.core.custom.pics.ImagePagerActivity;
import com.evtazo.before.core.custom.pics.PictureConfig;
import com.evtazo.before.core.util.DensityUtil;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频九宫格布局
 */
public class CusPicLayout extends ViewGroup {

    /**
     * Gap between cells. It is used as a raw pixel offset in every size and position formula, with
     * no density conversion.
     */
    private static final float DEFAULT_SPACING = 16f;
    private float mSpacing = DEFAULT_SPACING;
    private int mRows;
    private int mColumns;
    /**
     * Stays true until the first onLayout. It decides whether setDataList refreshes at once or
     * leaves the first refresh to onLayout.
     */
    private boolean mIsFirst = true;
    //图片集合
    private List<MediaBean> mDetailList = new ArrayList<>();
    protected Context mContext;
    //总宽
    private int mTotalWidth;
    //每个item的宽高
    private int mSingleWidth;

    public CusPicLayout(Context context) {
        super(context);
        init(context);
    }

    public CusPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * At construction the list is always empty, so a new view starts GONE until setDataList
     * supplies items.
     */
    private void init(Context context) {
        this.mContext = context;
        if (getListSize(mDetailList) == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the screen width minus the left offset on both sides, which treats the right margin
        // as equal to the left. Example: screen 1080, l = 30 gives 1020; with spacing 16 a cell is
        // (1020 - 32) / 3 = 329.
        mTotalWidth = DensityUtil.getScreenW(mContext) - l * 2;
        mSingleWidth = (int) (((float) mTotalWidth - mSpacing * 2) / 3);
        if(mIsFirst){
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    /**
     * 设置图片之间间距
     * @param spacing
     */
    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }

    /**
     * 设置图片集合
     * @param datas
     */
    public void setDataList(List<MediaBean> datas) {
        // A null or empty list only hides the view. The previously stored items are left in
        // mDetailList.
        if (getListSize(datas) == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mDetailList.clear();
        mDetailList.addAll(datas);
        // Before the first layout no widths exist yet, so the refresh is left to onLayout.
        if(!mIsFirst){
            notifyDataSetChanged();
        }
    }

    /**
     * 展示图片
     */
    public void notifyDataSetChanged() {
        // Posting defers refresh to a later pass of the UI message queue. removeAllViews and
        // setLayoutParams therefore do not run inside the onLayout call that triggered them.
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Rebuilds all children from mDetailList and resizes this view to fit them. With zero items it
     * only clears the children and hides the view.
     */
    private void refresh() {
        removeAllViews();
        final int imageCount = getListSize(mDetailList);
        if (imageCount > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // Single item: landscape video gets 1.5 cells of height, portrait video 2.5, and anything
        // else one square cell. Width follows the media aspect ratio. Example with cell 329: a
        // 1920x1080 video gives height 493 and width 876; a 1080x1920 video gives height 822 and
        // width 462.
        if (imageCount == 1) {
            final MediaBean photoDetail = mDetailList.get(0);
            RatioImageView oneIv = createImageView(0, photoDetail);
            //获取布局参数
            LayoutParams params = getLayoutParams();
            //根据视频或图片的宽高，来重新设置布局
            if (photoDetail.isVideoFile() && photoDetail.getWidth() > photoDetail.getHeight()) {
                //横版视频
                params.height = (int) ((float) mSingleWidth * 1.5);
                // Multiplying before dividing keeps integer precision in the aspect-ratio width.
                params.width = params.height * photoDetail.getWidth() / photoDetail.getHeight();
                //为布局添加布局参数
                setLayoutParams(params);
            } else if (photoDetail.isVideoFile() && photoDetail.getHeight() > photoDetail.getWidth()) {
                //竖版视频
                params.height = (int) ((float) mSingleWidth * 2.5);
                params.width = params.height * photoDetail.getWidth() / photoDetail.getHeight();
                //为布局添加布局参数
                setLayoutParams(params);
            } else {
                //正方形图片
                params.width = mSingleWidth;
                params.height = mSingleWidth;
                //为布局添加布局参数
                setLayoutParams(params);
            }
            //为容器内的子View设置布局并显示
            oneIv.layout(0, 0, params.width, params.height);
            // For a still image, layoutImageView moves the view into cell 0 at one cell's size,
            // adds it and starts its load again. For a video or a null item, the view keeps the
            // bounds set above and is only added.
            if (displayOneImage(oneIv, photoDetail, mTotalWidth)) {
                layoutImageView(oneIv, 0, photoDetail);
            } else {
                addView(oneIv);
            }
        } else {
            // Several items: fix rows and columns first, because layoutParams and findPosition
            // both read them.
            generateChildrenLayout(imageCount);
            layoutParams();
            for (int i = 0; i < imageCount; i++) {
                final MediaBean photoDetail = mDetailList.get(i);
                RatioImageView imageView = createImageView(i, photoDetail);
                layoutImageView(imageView, i, photoDetail);
            }
        }
    }

    /**
     * Own height is rows times cell height plus a gap between each pair of rows. Example: 5 items
     * give 2 rows, so 2 * 329 + 16 = 674. Width is always the full computed width.
     */
    private void layoutParams() {
        int singleW = mSingleWidth;
        // 修改自己的宽高
        LayoutParams params = getLayoutParams();
        params.height = (int) (singleW * mRows + mSpacing * (mRows - 1));
        params.width = mTotalWidth;
        setLayoutParams(params);
    }

    private RatioImageView createImageView(final int i, final MediaBean photoDetail) {
        RatioImageView imageView = new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener captures the index and the live mDetailList; onClickImage copies that list
        // at tap time.
        imageView.setOnClickListener(v -> onClickImage(i, photoDetail, mDetailList));
        return imageView;
    }

    /**
     * Recomputes the cell width with the same formula as onLayout. Each step along a row or column
     * moves by one cell plus one gap. Example: with 3 columns, index 4 is row 1, column 1, so left
     * = top = 329 + 16 = 345.
     */
    private void layoutImageView(RatioImageView imageView, final int pos, final MediaBean photoDetail) {
        int singleWidth = (int) ((float) (mTotalWidth - mSpacing * 2) / 3);
        int[] position = findPosition(pos);
        int left = (int) ((singleWidth + mSpacing) * position[1]);
        int top = (int) ((singleWidth + mSpacing) * position[0]);
        int imWidth = singleWidth;
        int imHeight = singleWidth;
        int right = left + imWidth;
        int bottom = top + imHeight;
        imageView.layout(left, top, right, bottom);
        addView(imageView);
        displayImage(imageView, photoDetail);
    }

    /**
     * Scans the grid for the index. For an index inside the grid the result equals {childNum /
     * mColumns, childNum % mColumns}; otherwise it stays {0, 0}.
     */
    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == childNum) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Up to 3 items form one row with one column per item. 4 to 6 items form a 2x3 grid. More
     * items use 3 columns and ceil(length / 3) rows, e.g. 7 items give 3 rows. Cell width is
     * always a third of the total, so 2 items fill two thirds.
     */
    private void generateChildrenLayout(int length) {
        if (length <= 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;
        } else {
            mColumns = 3;
            mRows = length / 3;
            mRows = (length % 3 > 0) ? mRows + 1 : mRows;
        }
    }


    /**
     * 设置只有1张图片时的LayoutParams
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        LayoutParams lp = new LayoutParams(width, height);
        imageView.setLayoutParams(lp);
        imageView.layout(0, 0, width, height);

        LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * Null-safe size: a null list counts as 0.
     */
    private int getListSize(List<MediaBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Line height for the given text size: descent minus ascent, rounded up.
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Returns true only for a non-null, non-video item. The caller then gives that image a grid
     * cell.
     */
    protected boolean displayOneImage(final RatioImageView imageView, MediaBean mediaDetail, final int parentWidth) {
        if (mediaDetail != null) {
            if (mediaDetail.isVideoFile()) {
                IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(mContext, mediaDetail.getFilePath(), imageView);
                return false;
            } else {
                IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, mediaDetail.getFilePath(), imageView);
                return true;
            }
        } else {
            IvLoadHelper.getInstance().loadRes(mContext, R.drawable.default_logo, imageView);
            return false;
        }
    }

    protected void displayImage(RatioImageView imageView, MediaBean mediaDetail) {
        if (mediaDetail!=null) {
            if (mediaDetail.isVideoFile()) {
                IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(mContext, mediaDetail.getFilePath(), imageView);
            } else {
                IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, mediaDetail.getFilePath(), imageView);
            }
        } else {
            IvLoadHelper.getInstance().loadRes(mContext, R.drawable.default_logo, imageView);
        }
    }


    /**
     * Copies the items into an ArrayList for PictureConfig, and the pager opens at the tapped
     * index.
     */
    protected void onClickImage(int i, MediaBean mediaDetail, List<MediaBean> list) {
        ArrayList<MediaBean> photoList = new ArrayList<MediaBean>();
        photoList.addAll(list);
        PictureConfig config = new PictureConfig.Builder()
                .setListData(photoList)
                .setPosition(i)
                .build();
        ImagePagerActivity.startActivity(mContext, config, 1);
    }

    /**
     * Clears the Glide request on each RatioImageView child so its image is released. Iteration
     * stops at the first null child.
     */
    public void destory() {
        for(int i=0;i<getChildCount();i++){
            View view = getChildAt(i);
            if(view == null){
                return;
            }
            if(view instanceof RatioImageView){
                Glide.with(mContext).clear(view);
            }

            Log.d("destory","destory"+i);
        }
    }
}
