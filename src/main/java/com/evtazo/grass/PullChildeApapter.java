/*
 * Binds each material ListBean into a list row: avatar, nickname, time, title, an optional comment
 * block, share count, and a NineGridTestLayout showing either photos or a video. Taps on share and
 * comment_copy are registered as child clicks of the adapter. Picture taps go through the
 * OnItemPictureClickListener given to each grid. When a row is recycled, its avatar's Glide
 * request is cleared and the grid's destory is called.
 */
package com.evtazo.grass;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.grass.report.PubMatreialBen;
import com.evtazo.utils.view.NineGridTestLayout;
import com.evtazo.utils.view.OnItemPictureClickListener;

public class PullChildeApapter extends BaseQuickAdapter<PubMatreialBen.ListBean, BaseViewHolder> {

    /**
     * Handed to every row's grid layout to receive picture taps.
     */
    private OnItemPictureClickListener mListener;


    PullChildeApapter(int layoutResId, OnItemPictureClickListener listener) {
        super(layoutResId);
        this.mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PubMatreialBen.ListBean item) {
        // A null item returns early and leaves the row showing whatever was bound to it last.
        if (item == null) {
            return;
        } else {
            // getHeadimgurl is logged as the message.
            Log.d("122333333", String.valueOf(item.getHeadimgurl()));
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.head_icon));
            // Null text fields are replaced with empty strings so that a reused row does not keep
            // text from its previous item.
            helper.setText(R.id.name, item.getNickname() == null ? ""
                    : item.getNickname());

            helper.setText(R.id.time, item.getTime() == null ? ""
                    : item.getTime());

            helper.setText(R.id.content, item.getTitle() == null ? ""
                    : item.getTitle());

            // Type 3 always hides the comment block. For other types the block is shown only when
            // the comment is non-empty, since TextUtils.isEmpty also covers null.
            if (item.getType() == 3) {
                helper.getView(R.id.comment_linear).setVisibility(View.GONE);
            } else {
                if (item.getComment() == null || TextUtils.isEmpty(item.getComment())) {
                    helper.getView(R.id.comment_linear).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.comment_linear).setVisibility(View.VISIBLE);
                    // The copy button is registered only while the comment block is visible.
                    helper.addOnClickListener(R.id.comment_copy);
                    helper.setText(R.id.comment, item.getComment() == null ? ""
                            : item.getComment());
                }
            }

            helper.setText(R.id.share, String.valueOf(item.getShare()));
            if (item.getImg_type() == 1) {//照片
                if (item.getImagelist() != null && item.getImagelist().size() > 0) {
                    NineGridTestLayout layout = helper.getView(R.id.nineTestlayout);
                    // Gives the grid this row's adapter position, which it keeps together with the
                    // listener.
                    layout.setItemPosition(helper.getAdapterPosition());
                    layout.setIsvideo(false);
                    layout.setSpacing(15f);
                    layout.setListener(this.mListener);
                    if (item.getImagelist().size() == 1) {
                        // A single photo has each dimension halved independently once it reaches
                        // 500, so 800x480 becomes 400x480 and 1000x1000 becomes 500x500.
                        layout.setOneImageHeight(item.getHeight() >= 500 ? (item.getHeight() / 2) : item.getHeight());
                        layout.setOneImageWidth(item.getWidth() >= 500 ? (item.getWidth() / 2) : item.getWidth());
                    }
                    layout.setUrlList(item.getImagelist());
                }
            } else {//视频
                // Any Img_type other than 1 takes the video branch, where width and height are
                // used unscaled. A null or empty image list leaves the grid unconfigured in both
                // branches.
                if (item.getImagelist() != null && item.getImagelist().size() > 0) {
                    NineGridTestLayout layout = helper.getView(R.id.nineTestlayout);
                    layout.setItemPosition(helper.getAdapterPosition());
                    layout.setSpacing(15f);
                    layout.setIsvideo(true);
                    layout.setListener(this.mListener);
                    layout.setOneImageHeight(item.getHeight());//视频的宽高
                    layout.setOneImageWidth(item.getWidth());
                    layout.setUrlList(item.getImagelist());
                }
            }
            // The share click is registered for every non-null item, whatever its type.
            helper.addOnClickListener(R.id.share);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases image resources as soon as a row scrolls out and is recycled.
        destory(holder);
    }

    private void destory(BaseViewHolder holder) {
        if (holder != null) {
            NineGridTestLayout layout = holder.getView(R.id.nineTestlayout);
            View iconView = holder.getView(R.id.head_icon);
            // Clearing through Glide cancels any pending avatar load and releases its resource
            // before the view is reused.
            Glide.with(mContext).clear(iconView);
            if (layout != null) {
                layout.destory();
            }
        }
    }
}
