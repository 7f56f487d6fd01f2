/*
 * Binds feed posts into RecyclerView rows. convert fills in the author, the follow button, the
 * post text, an optional product card with its price and buy buttons, the footer counters and a
 * grid of images or videos. No click is handled here. Each is passed on, with the post id and the
 * adapter position at click time, to the host's OnOrangeRelativeItemBuyClickListener or to the
 * picture listener given to the constructor. The host then reports the result through the onChange
 * and delete methods, which edit getData() in place and notify so the row is rebound. Glide loads
 * are cleared when a row is recycled.
 */
package com.evtazo.grass.orangecommunity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.passport.Auth;
import com.evtazo.utils.view.CommAdapter;
import com.evtazo.utils.view.OnItemPictureClickListener;
import com.evtazo.utils.view.XGridLayout;
import com.evtazo.utils.view.XQuickViewHolder;

import java.util.List;

public class NewIncOrangeListAdapter extends BaseQuickAdapter<IncListBean, BaseViewHolder> {

    /**
     * When true, the footer shows the share count in place of the comment and like counters;
     * convert reads it on every bind.
     */
    private boolean appearDownload = false;

    private OnOrangeRelativeItemBuyClickListener onOrangeRelativeItemBuyClickListener;

    /**
     * Membership marker used only for products whose goods_from is not 0. Null, empty, "0" and
     * "0.0" all count as no membership and show just the plain buy button.
     */
    private String xcMember;
    /**
     * Compared with each post's author id to hide the follow button on the user's own posts; it is
     * 0 until set.
     */
    private int myUserId;

    /**
     * Receives taps on grid pictures; it is called without a null check, so it must be non-null.
     */
    private OnItemPictureClickListener listener;

    public void setOnOrangeRelativeItemBuyClickListener(OnOrangeRelativeItemBuyClickListener onOrangeRelativeItemBuyClickListener) {
        this.onOrangeRelativeItemBuyClickListener = onOrangeRelativeItemBuyClickListener;
    }

    public void setXcMember(String xcMember) {
        this.xcMember = xcMember;
    }

    public void setMyUserId(int myUserId) {
        this.myUserId = myUserId;
    }

    /**
     * Like the other setters, this only changes rows bound afterwards; rows already on screen keep
     * their look until rebound.
     */
    public void setAppearDownloadCount(boolean appearDownload) {
        this.appearDownload = appearDownload;
    }

    public NewIncOrangeListAdapter(@LayoutRes int layoutResId, OnItemPictureClickListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    /**
     * This clears the backing list and notifies, so the old rows are dropped at once.
     */
    public void onClearOrangeListData(){
        // With an empty list nothing is cleared and no notify is sent.
        if (getData().size() > 0){
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Flips the follow flag with XOR, so 0 becomes 1 and 1 becomes 0. Rebinding the row then
     * switches the button text, color and background.
     */
    public void onChangeAItemFocusStatus(int position){
        int follow = getData().get(position).getFollow();
        getData().get(position).setFollow(follow ^ 1);
        notifyItemChanged(position);
    }

    /**
     * Changes no data itself, so the follow flags of the affected posts must already be updated in
     * getData() before this rebinds every row.
     */
    public void onChangeMoreItemsFoucsState(){
        notifyDataSetChanged();
    }

    /**
     * Flips the liked flag in the same way and stores the like count given by the caller. The
     * rebind then picks the orange or gray icon and shows the new count.
     */
    public void onChangeZanState(int position, int like){
        int isLike = getData().get(position).getFabulous();
        getData().get(position).setFabulous(isLike ^ 1);
        getData().get(position).setLike(like);
        notifyItemChanged(position);
    }

    /**
     * Removes by list index and animates only that row. The index must match the adapter position
     * the click callbacks reported.
     */
    public void onDeleteOrangeItem(int position){
        getData().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Runs on every bind, including rebinds of recycled views, so each listener is set again here.
     * Each lambda then captures this row's current item rather than an earlier one.
     */
    @Override
    protected void convert(BaseViewHolder helper, IncListBean item) {
        //加载用户头像
        IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getUser_headimgurl(), helper.getView(R.id.msg_comment_avatar_iv));
        // Opens the author by user id rather than by position, so it stays correct after the list
        // changes.
        helper.getView(R.id.msg_comment_avatar_iv).setOnClickListener(v -> {
            if (onOrangeRelativeItemBuyClickListener != null) {
                onOrangeRelativeItemBuyClickListener.onOrangeItemAvatarClick(item.getUser_id());
            }
        });

        //用户昵称
        helper.setText(R.id.msg_comment_nick_tv, item.getUser_nickname());

        //会员等级
        switch (item.getUser_level()) {
            // Maps the author's level to a label; only levels 1, 2 and 3 set the text.
            case 1: {
                helper.setText(R.id.orange_rank_tv, "会员");
                break;
            }
            case 2: {
                helper.setText(R.id.orange_rank_tv, "VIP");
                break;
            }
            case 3: {
                helper.setText(R.id.orange_rank_tv, "合伙人");
                break;
            }
        }

        //input_time
        helper.setText(R.id.msg_comment_date_tv, item.getTime());

        //关注
        if (myUserId == item.getUser_id()) {
            // The user's own post gets no follow button at all, since GONE frees its space.
            helper.getView(R.id.msg_comment_apply_tv).setVisibility(View.GONE);
        } else {
            TextView apply_tv = (TextView) helper.getView(R.id.msg_comment_apply_tv);
            apply_tv.setVisibility(View.VISIBLE);
            apply_tv.setText(item.getFollow() == 1 ? "已关注" : "+关注");
            apply_tv.setTextColor(item.getFollow() == 1 ? Color.WHITE : 0xFFFF4F00);
            apply_tv.setBackgroundResource(item.getFollow() == 1 ? R.drawable.bg_focus_half_circle_selected : R.drawable.bg_focus_half_circle_normal);
            // The position is read when the click happens, not when the row is bound. It may be -1
            // (RecyclerView.NO_POSITION) while an update is pending.
            apply_tv.setOnClickListener(v -> {
                if (onOrangeRelativeItemBuyClickListener != null) {
                    onOrangeRelativeItemBuyClickListener.onOrangeItemFocusClick(item.getUser_id(), helper.getAdapterPosition());
                }
            });
        }

        //title
        helper.setText(R.id.orange_content_tv, item.getTitle());
        // Returning false on an empty title leaves the long press unconsumed, and no copy or toast
        // happens.
        helper.getView(R.id.orange_content_tv).setOnLongClickListener(v -> {
            if (!TextUtils.isEmpty(item.getTitle())) {
                Utils.copyToClipboard(mContext, item.getTitle());
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        });

        //商品信息
        ConstraintLayout relative_goods_layout = helper.getView(R.id.relative_goods_layout);
        // The product card appears only for goods_status 1; any other value hides the whole card.
        if (item.getGoods_status() == 1) {
            relative_goods_layout.setVisibility(View.VISIBLE);
            relative_goods_layout.setOnClickListener(v -> {
                if (onOrangeRelativeItemBuyClickListener != null) {
                    onOrangeRelativeItemBuyClickListener.onOrangeRelativeGoodsLayoutClick(item.getGoods_from(), item.getSku_id());
                }
            });
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getGoods_img(), helper.getView(R.id.relative_goods_iv));
            TextView relative_goods_title_tv = helper.getView(R.id.relative_goods_title_tv);
            // The title icon marks where the product comes from. goods_from 0 picks its icon by
            // owner, with null owner treated like "p"; any other goods_from uses a single icon.
            if (item.getGoods_from() == 0) {
                if (item.getOwner() != null) {
                    if (item.getOwner().equals("g")) {
                        Drawable drawable= mContext.getResources().getDrawable(R.mipmap.jingdongiconmine);//g
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, 96, 34);
                        // setCompoundDrawables draws the drawable at its own bounds, which are
                        // empty for a freshly loaded drawable. That is why 96x34 px bounds are set
                        // just before.
                        relative_goods_title_tv.setCompoundDrawables(drawable, null, null, null);
                        relative_goods_title_tv.setText(item.getGoods_name());
                    } else if (item.getOwner().equals("p")) {
                        Drawable drawable= mContext.getResources().getDrawable(R.drawable.jingdongicon);//京东p
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, 96, 34);
                        relative_goods_title_tv.setCompoundDrawables(drawable, null, null, null);
                        relative_goods_title_tv.setText(item.getGoods_name());
                    }
                }else {
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.jingdongicon);//京东p
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, 96, 34);
                    relative_goods_title_tv.setCompoundDrawables(drawable, null, null, null);
                    relative_goods_title_tv.setText(item.getGoods_name());
                }
            } else {
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.fromchengxuan);//橙选
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, 96, 34);
                relative_goods_title_tv.setCompoundDrawables(drawable, null, null, null);
                relative_goods_title_tv.setText(item.getGoods_name());
            }
            TextView relative_goods_price_tv = helper.getView(R.id.relative_goods_price_tv);
            // The integer and fraction parts are joined with a dot. For example, 12 and 50 give
            // "¥12.50".
            String pirce = String.format("¥%s.%s", item.getGoods_price_q(), item.getGoods_price_h());
            // Index just past the dot. In "¥12.50" it is 4, so the spans cover "¥" at 32 px, "12."
            // at 42 px and "50" at 32 px, making the integer part stand out.
            int index = pirce.indexOf(".") + 1;
            SpannableString spannableString = new SpannableString(pirce);
            spannableString.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(42), 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(32), index, pirce.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            relative_goods_price_tv.setText(spannableString);
            TextView relative_goods_delta_price_tv = helper.getView(R.id.relative_goods_delta_price_tv);
            // %.2f needs a floating-point commission, or format throws. For example, 3.456 shows
            // as "赚¥ 3.46".
            relative_goods_delta_price_tv.setText(String.format("赚¥ %.2f", item.getGoods_commission()));
            TextView share_get_tv = helper.getView(R.id.share_get_tv);
            TextView own_buy_tv = helper.getView(R.id.own_buy_tv);
            TextView relative_goods_buy_tv = helper.getView(R.id.relative_goods_buy_tv);

            if (item.getGoods_from() == 0) {
                // For goods_from 0, the signed-in user's stored level decides the buttons, not the
                // post author's level. Level 2 or higher gets the commission, share and own-buy
                // buttons; lower levels get only the buy button.
                if (Auth.getUser_level(mContext) >= 2) {
                    relative_goods_delta_price_tv.setVisibility(View.VISIBLE);
                    share_get_tv.setVisibility(View.VISIBLE);
                    share_get_tv.setOnClickListener(v -> {
                        if (onOrangeRelativeItemBuyClickListener != null) {
                            onOrangeRelativeItemBuyClickListener.onOrangeRelativeItemShareGetClick(item.getId());
                        }
                    });
                    own_buy_tv.setVisibility(View.VISIBLE);
                    own_buy_tv.setOnClickListener(v -> {
                        if (onOrangeRelativeItemBuyClickListener != null) {
                            onOrangeRelativeItemBuyClickListener.onOrangeRelativeItemOwnBuyClick(item.getGoods_from(), item.getSku_id());
                        }
                    });
                    relative_goods_buy_tv.setVisibility(View.GONE);
                } else {
                    relative_goods_delta_price_tv.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps these two buttons' space, so the layout
                    // around them does not shift.
                    share_get_tv.setVisibility(View.INVISIBLE);
                    own_buy_tv.setVisibility(View.INVISIBLE);
                    relative_goods_buy_tv.setVisibility(View.VISIBLE);
                    relative_goods_buy_tv.setOnClickListener(v -> {
                        if (onOrangeRelativeItemBuyClickListener != null) {
                            onOrangeRelativeItemBuyClickListener.onOrangeRelativeItemNowBuyClick(item.getGoods_from(), item.getSku_id());
                        }
                    });
                }
            } else {
                // Writes "0" back into the field, so later binds also see "0" until setXcMember is
                // called again.
                if (xcMember == null || TextUtils.isEmpty(xcMember)) {
                    xcMember = "0";
                }
                if (xcMember.equals("0") || xcMember.equals("0.0")) {
                    relative_goods_delta_price_tv.setVisibility(View.GONE);
                    share_get_tv.setVisibility(View.INVISIBLE);
                    own_buy_tv.setVisibility(View.INVISIBLE);
                    relative_goods_buy_tv.setVisibility(View.VISIBLE);
                    relative_goods_buy_tv.setOnClickListener(v -> {
                        if (onOrangeRelativeItemBuyClickListener != null) {
                            onOrangeRelativeItemBuyClickListener.onOrangeRelativeItemNowBuyClick(item.getGoods_from(), item.getSku_id());
                        }
                    });
                } else {
                    relative_goods_delta_price_tv.setVisibility(View.VISIBLE);
                    share_get_tv.setVisibility(View.VISIBLE);
                    share_get_tv.setOnClickListener(v -> {
                        if (onOrangeRelativeItemBuyClickListener != null) {
                            onOrangeRelativeItemBuyClickListener.onOrangeRelativeItemShareGetClick(item.getId());
                        }
                    });
                    own_buy_tv.setVisibility(View.VISIBLE);
                    own_buy_tv.setOnClickListener(v -> {
                        if (onOrangeRelativeItemBuyClickListener != null) {
                            onOrangeRelativeItemBuyClickListener.onOrangeRelativeItemOwnBuyClick(item.getGoods_from(), item.getSku_id());
                        }
                    });
                    relative_goods_buy_tv.setVisibility(View.GONE);
                }
            }

        } else {
            relative_goods_layout.setVisibility(View.GONE);
        }

        // A tap on the whole row opens the post. Child views with their own listeners take their
        // taps first.
        helper.itemView.setOnClickListener(v -> {
            if (onOrangeRelativeItemBuyClickListener != null) {
                onOrangeRelativeItemBuyClickListener.onOrangeItemClick(helper.getAdapterPosition(), item.getId());
            }
        });

        TextView download_count_tv = helper.getView(R.id.download_count_tv);
        TextView orange_msg_tv = helper.getView(R.id.orange_msg_tv);
        TextView orange_like_tv = helper.getView(R.id.orange_like_tv);
        // Download mode hides the comment and like counters with INVISIBLE, so they keep their
        // space. Normal mode removes the share count with GONE.
        if (appearDownload) {
            download_count_tv.setVisibility(View.VISIBLE);
            // %d needs an integer download count, or format throws.
            download_count_tv.setText(String.format("%d人已发圈", item.getDownload()));
            orange_msg_tv.setVisibility(View.INVISIBLE);
            orange_like_tv.setVisibility(View.INVISIBLE);
        } else {
            download_count_tv.setVisibility(View.GONE);
            orange_msg_tv.setVisibility(View.VISIBLE);
            orange_msg_tv.setText(String.valueOf(item.getComment()));
            orange_msg_tv.setOnClickListener(v -> {
                if (onOrangeRelativeItemBuyClickListener != null) {
                    onOrangeRelativeItemBuyClickListener.onOrangeItemMsgClick(item.getId());
                }
            });
            orange_like_tv.setVisibility(View.VISIBLE);
            orange_like_tv.setText(String.valueOf(item.getLike()));
            Drawable drawable;
            // Only a liked flag of 1 gives the orange icon; every other value shows the gray one.
            if (item.getFabulous() == 1){
                drawable = helper.itemView.getResources().getDrawable(R.drawable.community_orange_zan);
            }else {
                drawable = helper.itemView.getResources().getDrawable(R.drawable.community_gray_zan);
            }

            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 40, 40);
            orange_like_tv.setCompoundDrawables(drawable, null, null, null);
            orange_like_tv.setOnClickListener(v -> {
                if (onOrangeRelativeItemBuyClickListener != null) {
                    // Passes the current adapter position, so the host can later call
                    // onChangeZanState with the new count.
                    onOrangeRelativeItemBuyClickListener.onOrangeItemLikeClick(item.getId(), helper.getAdapterPosition());
                }
            });
        }


        helper.getView(R.id.orange_download_iv).setOnClickListener(v -> {
            if (onOrangeRelativeItemBuyClickListener != null) {
                // Hands over the post's image list itself together with its title and id.
                onOrangeRelativeItemBuyClickListener.onOrangeItemDownloadClick(item.getId(), item.getTitle(), item.getImagesArr());
            }
        });

        helper.getView(R.id.orange_more_iv).setOnClickListener(v -> {
            if (onOrangeRelativeItemBuyClickListener != null) {
                // Passes the post status with the position so the host can decide what the menu
                // offers. The host may later call onDeleteOrangeItem with that position.
                onOrangeRelativeItemBuyClickListener.onOrangeItemMoreClick(item.getId(), item.getStatus(), helper.getAdapterPosition());
            }
        });

        XGridLayout mPinnedGridLayout = helper.getView(R.id.nineTestlayout);

        List<String> data = item.getImagesArr();
        // A new grid adapter is built on every bind over this post's URL list, so the grid always
        // shows the current post's media.
        CommAdapter<String> adapter = new CommAdapter<String>(mContext, data, R.layout.grid_item_image) {

            @Override
            public void convert(XQuickViewHolder holder, String child, int position) {
                // URLs ending in ".mp4" are treated as videos and get a cover frame; all others
                // load as images.
                if (child.endsWith(".mp4")){
                    IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(mContext, child, holder.getView(R.id.img));
                } else {
                    IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, child, holder.getView(R.id.img));
                }
                // Sends the row's adapter position, the tapped grid index, its URL and the full
                // list. For example, tapping the third picture of row 5 gives 5, 2.
                holder.setOnClickListener(v -> NewIncOrangeListAdapter.this.listener.onItemPictureClick(helper.getAdapterPosition(), position, child, item.getImagesArr(), null));
            }
        };
        mPinnedGridLayout.setAdapter(adapter);
    }

    /**
     * The post id, so that the stable ids set by the feed stay with their posts; rows past the
     * data (such as a load-more row) have none.
     */
    @Override
    public long getItemId(int position) {
        // Positions at or past the end of the data fall back to the base id. This keeps the lookup
        // inside the list.
        return position < getData().size() ? getData().get(position).getId() : super.getItemId(position);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs after the base cleanup so that Glide stops and releases loads meant for this
        // holder's old post.
        destory(holder);
    }


    /**
     * Clears only the avatar and product images. A null check covers layouts that lack either
     * view.
     */
    private void destory(BaseViewHolder holder){
        ImageView avatar_iv = holder.getView(R.id.msg_comment_avatar_iv);
        ImageView good_iv = holder.getView(R.id.relative_goods_iv);

        if (avatar_iv != null){
            Glide.with(mContext).clear(avatar_iv);
        }

        if (good_iv != null){
            Glide.with(mContext).clear(good_iv);
        }
    }

    /**
     * Callbacks from row taps. Ids are post ids from getId, except the avatar and follow
     * callbacks, which get the author's user id. Positions are adapter positions read at click
     * time.
     */
    public interface OnOrangeRelativeItemBuyClickListener {
        void onOrangeItemClick(int position, int id);

        void onOrangeItemAvatarClick(int id);

        void onOrangeItemFocusClick(int id, int position);

        void onOrangeItemMsgClick(int id);

        void onOrangeItemLikeClick(int id, int position);

        void onOrangeItemDownloadClick(int id, String title, List<String> list);

        void onOrangeItemMoreClick(int id, int status, int position);

        /**
         * goodsFrom and skuId tell the host which source and product to open.
         */
        void onOrangeRelativeGoodsLayoutClick(int goodsFrom, String skuId);

        void onOrangeRelativeItemShareGetClick(int id);

        void onOrangeRelativeItemOwnBuyClick(int goodsFrom, String skuId);

        void onOrangeRelativeItemNowBuyClick(int goodsFrom, String skuId);
    }
}
