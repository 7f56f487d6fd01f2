/*
 * Drives a RecyclerView for one community post's detail page. Position 0 shows the post itself:
 * author, follow state, text, media, linked product, and like and comment counts. Position 1 shows
 * the total-comment row, and each position from 2 on shows one top-level comment with its replies.
 * Every row reads from the first OrangeDetailBean in detailBeanList, so binding assumes
 * onAddDetailBeanList has filled it. The mutators edit that bean in place and send matching notify
 * calls, and the isRefresh flag they set decides how reply text is laid out. Taps go to an
 * optional listener, while nickname and "more replies" links in reply text start activities
 * themselves through mContext.
 */
package com.evtazo.grass.orangedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.custom.IntentMaker;
import com.evtazo.before.core.custom.media.CusPicLayout;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.grass.orangecommunity.ApplyBean;
import com.evtazo.grass.orangecommunity.GrassCommentBean;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.passport.Auth;

import java.util.ArrayList;

/**
 * 橙色社区动态详情Adapter
 */
public class OrangeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for position 0, the post header row built by UHolder; onCreateViewHolder compares
     * against the literal 0 rather than this constant, so the two must stay equal.
     */
    private final static int TYPE_HEAD = 0;
    /**
     * View type for position 1, the comment-count row built by MHolder; it is matched by the
     * literal 1 in onCreateViewHolder.
     */
    private final static int TYPE_BODY = 1;
    /**
     * View type for every position from 2 on, one per top-level comment; any type other than 0 or
     * 1 falls through to DHolder in onCreateViewHolder.
     */
    private final static int TYPE_TAIL = 2;

    /**
     * The context passed at construction, not the RecyclerView's; the clickable spans start
     * activities with it and Auth reads the viewer's level from it.
     */
    private Context mContext;
    /**
     * Only element 0 is ever read or edited; further beans appended by onAddDetailBeanList are
     * kept but never shown.
     */
    private ArrayList<OrangeDetailBean> detailBeanList;
    /**
     * May be null; every click handler checks it before forwarding, so taps do nothing until
     * setOnOrangeDetailItemWidgetClickListener is called.
     */
    private OnOrangeDetailItemWidgetClickListener onOrangeDetailItemWidgetClickListener;
    /**
     * True after a full load through onAddDetailBeanList and false after an added comment, added
     * reply or more-comments page. setDHolder uses it to choose between a two-reply preview
     * carrying the stored total and a listing of every reply held locally.
     */
    private boolean isRefresh = false;

    /**
     * Starts with an empty list, so getItemCount returns 0 and nothing is bound until data
     * arrives.
     */
    OrangeDetailAdapter(Context context) {
        mContext = context;
        detailBeanList = new ArrayList<>();
    }

    /**
     * 添加动态详情数据并刷新
     */
    void onAddDetailBeanList(ArrayList<OrangeDetailBean> orangeDetailBeanList) {
        // Appends rather than replaces; when reloading, call onClearDetailBean first, otherwise
        // the old bean stays at index 0 and keeps being displayed.
        isRefresh = true;
        detailBeanList.addAll(orangeDetailBeanList);
        notifyDataSetChanged();
    }

    /**
     * 添加更多评论更新数据
     */
    void onAddMoreCommentData(ArrayList<GrassCommentBean> getMoreData) {
        // Clearing isRefresh makes the inserted rows, and any row bound afterwards, list every
        // reply they hold instead of the two-reply preview.
        isRefresh = false;
        detailBeanList.get(0).getData().getGrassComment().addAll(getMoreData);
        // The start is computed after the append: with S comments now and n new ones it is S + 2 -
        // 1 - (n - 1) = S + 2 - n, the adapter position just past the old last comment. Example: 3
        // old plus 2 new gives S = 5 and start 5, since the old comments sit at 2 to 4.
        notifyItemRangeInserted(detailBeanList.get(0).getData().getGrassComment().size() + 2 - 1 - (getMoreData.size() - 1), getMoreData.size());
    }

    /**
     * 添加一条自己的评论更新列表
     *
     * @param grassCommentBean 自己对动态留下的评论实体类
     */
    void onAddOneCommentData(GrassCommentBean grassCommentBean) {
        // The new comment goes first in the comment list, which is adapter position 2 because the
        // header and count rows hold 0 and 1. Row 1's count text is not rebound by this call.
        isRefresh = false;
        detailBeanList.get(0).getData().getGrassComment().add(0,grassCommentBean);
        notifyItemInserted(2);
    }

    /**
     * 添加一条回复评论到集合前面
     */
    void onAddOneApplyToComment(int positon, ApplyBean applyBean) {
        // positon is an adapter position, the value onApplyCommentClick receives from
        // getAdapterPosition, so subtracting 2 gives the comment index. The reply is put first in
        // that comment's reply list and only that row is rebound; with isRefresh now false it
        // lists all held replies.
        isRefresh = false;
        detailBeanList.get(0).getData().getGrassComment().get(positon - 2).getGrassComment_list().add(0,applyBean);
        notifyItemChanged(positon);
    }

    /**
     * 删除自己的评论，刷新数据
     */
    void onDeleteOwnComment(int position) {
        // Takes an adapter position; the comment index is position - 2. isRefresh is left as it
        // was, so rows bound later keep whichever reply layout was last selected.
        detailBeanList.get(0).getData().getGrassComment().remove(position - 2);
        notifyItemRemoved(position);
    }

    /**
     * 清空集合数据
     */
    void onClearDetailBean() {
        // Clears without any notify call, so the RecyclerView still counts the old items until a
        // later notify, such as the notifyDataSetChanged in onAddDetailBeanList.
        if (detailBeanList.size() > 0) {
            detailBeanList.clear();
        }
    }

    /**
     * 关注或取消关注 动态
     */
    void onChangeFocus() {
        // XOR with 1 flips the follow flag between 0 and 1 (1 ^ 1 = 0, 0 ^ 1 = 1) locally.
        // Rebinding row 0 then redraws the follow button's text, color and background.
        int flag = detailBeanList.get(0).getData().getInfo().getFollow();
        detailBeanList.get(0).getData().getInfo().setFollow(flag ^ 1);
        notifyItemChanged(0);
    }

    /**
     * 点赞或取消点赞
     */
    void onChangeZan(int like) {
        // The liked flag flips the same way, but the count is not derived here: like is the new
        // total from the caller and is shown as given once row 0 is rebound.
        int flag = detailBeanList.get(0).getData().getInfo().getFabulous();
        detailBeanList.get(0).getData().getInfo().setFabulous(flag ^ 1);
        detailBeanList.get(0).getData().getInfo().setLike(like);
        notifyItemChanged(0);
    }

    /**
     * getItemViewType decides the type from position alone: 0 inflates the post header, 1 the
     * comment-count row, and anything else a comment row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new UHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_orange, parent, false));
        } else if (viewType == 1) {
            return new MHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_middle_detail_orange, parent, false));
        } else {
            return new DHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_detail_orange, parent, false));
        }
    }

    /**
     * Dispatches by holder class rather than by view type; comment rows receive position - 2, so
     * position 2 maps to comment index 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UHolder) {
            setUHolder((UHolder) holder);
        } else if (holder instanceof MHolder) {
            setMHolder((MHolder) holder);
        } else {
            setDHolder((DHolder) holder, position - 2);
        }
    }

    /**
     * 设置UHolder的重复数据
     */
    private void setUHolder(UHolder uHolder) {
        //加载通用头像
        IvLoadHelper.getInstance().loadNormalNetworkImage(uHolder.itemView.getContext(), detailBeanList.get(0).getData().getInfo().getUser_headimgurl(), uHolder.detailAvatarIv);
        //监听头像点击事件
        uHolder.detailAvatarIv.setOnClickListener(v -> {
            // The listener field and the bean are read at tap time, not bind time, so a listener
            // set after binding still gets taps and the id reflects the current data.
            if (onOrangeDetailItemWidgetClickListener != null)
                onOrangeDetailItemWidgetClickListener.onOrangeItemAvatarClick(detailBeanList.get(0).getData().getInfo().getUser_id());
        });
        //设置博主的昵称
        uHolder.detailNickTv.setText(detailBeanList.get(0).getData().getInfo().getUser_nickname());
        //设置博主的橙色等级
        switch (detailBeanList.get(0).getData().getInfo().getUser_level()) {
            // Levels 1 to 3 map to rank labels, and for 2 and 3 a positive Xc_member adds the
            // "橙选·" prefix. Any other level sets no text, leaving whatever the recycled view last
            // showed.
            case 1:
                uHolder.detailRankTv.setText("会员");
                break;
            case 2:
                uHolder.detailRankTv.setText("VIP");
                if (detailBeanList.get(0).getData().getXc_member() > 0)
                    uHolder.detailRankTv.setText(String.format("橙选·%s", "VIP"));
                break;
            case 3:
                uHolder.detailRankTv.setText("合伙人");
                if (detailBeanList.get(0).getData().getXc_member() > 0)
                    uHolder.detailRankTv.setText(String.format("橙选·%s", "合伙人"));
                break;
        }
        //设置日期时间
        uHolder.detailDateTv.setText(detailBeanList.get(0).getData().getInfo().getTime());
        //首先判断是否自己发的动态
        if (detailBeanList.get(0).getData().getUser_id() == detailBeanList.get(0).getData().getInfo().getUser_id()) {    //如果自己是博主，则文案为自己时则关注按钮隐藏
            // The post counts as the viewer's own when the user id in data equals the author id in
            // info, and then the follow button is hidden.
            uHolder.detailFocusTv.setVisibility(View.GONE);
        } else { //别人则显示，并判断是已关注还是未关注
            uHolder.detailFocusTv.setVisibility(View.VISIBLE);
            // Follow == 1 selects "已关注" with white text and the selected background; any other
            // value shows "+关注" in orange on the normal background.
            uHolder.detailFocusTv.setText(detailBeanList.get(0).getData().getInfo().getFollow() == 1 ? "已关注" : "+关注");
            uHolder.detailFocusTv.setTextColor(detailBeanList.get(0).getData().getInfo().getFollow() == 1 ? 0xffffffff : 0xffff4f00);
            uHolder.detailFocusTv.setBackgroundResource(detailBeanList.get(0).getData().getInfo().getFollow() == 1 ? R.drawable.bg_focus_half_circle_selected : R.drawable.bg_focus_half_circle_normal);
            //关注或取消关注
            uHolder.detailFocusTv.setOnClickListener(v -> {
                if (onOrangeDetailItemWidgetClickListener != null)
                    onOrangeDetailItemWidgetClickListener.onDetailFocusClick(detailBeanList.get(0).getData().getInfo().getUser_id());
            });
        }
        //设置内容
        uHolder.detailContentTv.setText(detailBeanList.get(0).getData().getInfo().getTitle());
        //设置关联商品点击事件
        if (detailBeanList.get(0).getData().getInfo().getGoods_status() == 1) {
            // Goods_status 1 is the only value that shows the linked-product block; any other
            // value hides it in the else branch below.
            uHolder.detailRelativeGoodsLayout.setVisibility(View.VISIBLE);
            uHolder.detailRelativeGoodsLayout.setOnClickListener(v -> {
                if (onOrangeDetailItemWidgetClickListener != null)
                    onOrangeDetailItemWidgetClickListener.onDetailRelativeGoodsLayoutClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getInfo().getSku_id());
            });
            //加载商品的图标
            IvLoadHelper.getInstance().loadNormalNetworkImage(uHolder.itemView.getContext(), detailBeanList.get(0).getData().getInfo().getGoods_img(), uHolder.detailRelativeGoodsIv);
            // Goods_from 0 and every other value pick different source badges; apart from the
            // drawable, both branches set the title the same way.
            if(detailBeanList.get(0).getData().getInfo().getGoods_from() == 0){
                Drawable drawable = uHolder.itemView.getContext().getResources().getDrawable(R.drawable.fromjingdong);
                // setCompoundDrawables draws a drawable only within its own bounds, so the badge
                // gets a fixed 96 by 34 pixel box here; a freshly loaded drawable has empty bounds
                // and would draw nothing.
                drawable.setBounds(0,0,96,34);
                uHolder.detailRelativeGoodsTitleTv.setCompoundDrawables(drawable, null, null, null);
                uHolder.detailRelativeGoodsTitleTv.setText(detailBeanList.get(0).getData().getInfo().getGoods_name());
            }else {
                Drawable drawable = uHolder.itemView.getContext().getResources().getDrawable(R.drawable.fromchengxuan);
                drawable.setBounds(0,0,96,34);
                uHolder.detailRelativeGoodsTitleTv.setCompoundDrawables(drawable, null, null, null);
                uHolder.detailRelativeGoodsTitleTv.setText(detailBeanList.get(0).getData().getInfo().getGoods_name());
            }
            // The price is assembled from separate integer and fractional parts in the bean, so no
            // number formatting happens here.
            String price = "¥" + detailBeanList.get(0).getData().getInfo().getGoods_price_q() + "." + detailBeanList.get(0).getData().getInfo().getGoods_price_h();
            // len is the index just past the first "."; for parts 12 and 50 the text is "¥12.50",
            // "." sits at 3 and len is 4. The size spans then cover "¥" (0 to 1) at 32 px, "12."
            // (1 to 4) at 42 px and "50" (4 to 6) at 32 px.
            int len = price.indexOf(".") + 1;
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(42), 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(32), len, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            uHolder.detailRelativeGoodsPriceTv.setText(spannableString);

            // The earnings text is "赚¥" plus the commission; for a commission of 8 it reads "赚¥8",
            // with "赚" at 42 px, "¥8" at 36 px and the whole string orange.
            String delta_price = "赚¥" + detailBeanList.get(0).getData().getInfo().getGoods_commission();
            SpannableString spannableString1 = new SpannableString(delta_price);
            spannableString1.setSpan(new AbsoluteSizeSpan(42), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new AbsoluteSizeSpan(36), 1, delta_price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(0xffff4f00), 0, delta_price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            uHolder.detailRelativeGoodsDeltaPriceTv.setText(spannableString1);
            // For goods_from 0 the viewer's own level decides the buttons: level 2 or above shows
            // the earnings text plus share and own-buy and hides buy-now, while lower levels see
            // only buy-now. Each branch here and below sets all four views' visibility, because
            // holders are reused.
            if (detailBeanList.get(0).getData().getInfo().getGoods_from() == 0) {
                //自己是VIP或者合伙人身份，才能看到 赚xx,分享赚，自购赚 按钮
                if (Auth.getUser_level(mContext) >= 2) {
                    uHolder.detailRelativeGoodsDeltaPriceTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsShareGetTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsShareGetTv.setOnClickListener(v -> {
                        if (onOrangeDetailItemWidgetClickListener != null)
                            onOrangeDetailItemWidgetClickListener.onDetailShareGetClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getXc_member());
                    });
                    uHolder.detailRelativeGoodsOwnBuyTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsOwnBuyTv.setOnClickListener(v -> {
                        if (onOrangeDetailItemWidgetClickListener != null)
                            onOrangeDetailItemWidgetClickListener.onDetailOwnBuyClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getInfo().getSku_id());
                    });
                    uHolder.detailRelativeGoodsNowBuyTv.setVisibility(View.GONE);
                } else {//只能看到立即购买按钮
                    uHolder.detailRelativeGoodsDeltaPriceTv.setVisibility(View.GONE);
                    uHolder.detailRelativeGoodsShareGetTv.setVisibility(View.GONE);
                    uHolder.detailRelativeGoodsOwnBuyTv.setVisibility(View.GONE);
                    uHolder.detailRelativeGoodsNowBuyTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsNowBuyTv.setOnClickListener(v -> {
                        if (onOrangeDetailItemWidgetClickListener != null)
                            onOrangeDetailItemWidgetClickListener.onDetailNowBuyClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getInfo().getSku_id());
                    });
                }
            } else {    //橙品
                // For any other source the post's Xc_member decides instead: 0 shows only buy-now,
                // and any other value shows earnings, share and own-buy.
                if (detailBeanList.get(0).getData().getXc_member() == 0) {
                    uHolder.detailRelativeGoodsDeltaPriceTv.setVisibility(View.GONE);
                    uHolder.detailRelativeGoodsShareGetTv.setVisibility(View.GONE);
                    uHolder.detailRelativeGoodsOwnBuyTv.setVisibility(View.GONE);
                    uHolder.detailRelativeGoodsNowBuyTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsNowBuyTv.setOnClickListener(v -> {
                        if (onOrangeDetailItemWidgetClickListener != null)
                            onOrangeDetailItemWidgetClickListener.onDetailNowBuyClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getInfo().getSku_id());
                    });
                } else {
                    uHolder.detailRelativeGoodsDeltaPriceTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsShareGetTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsShareGetTv.setOnClickListener(v -> {
                        if (onOrangeDetailItemWidgetClickListener != null)
                            onOrangeDetailItemWidgetClickListener.onDetailShareGetClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getXc_member());
                    });
                    uHolder.detailRelativeGoodsOwnBuyTv.setVisibility(View.VISIBLE);
                    uHolder.detailRelativeGoodsOwnBuyTv.setOnClickListener(v -> {
                        if (onOrangeDetailItemWidgetClickListener != null)
                            onOrangeDetailItemWidgetClickListener.onDetailOwnBuyClick(detailBeanList.get(0).getData().getInfo().getGoods_from(), detailBeanList.get(0).getData().getInfo().getSku_id());
                    });
                    uHolder.detailRelativeGoodsNowBuyTv.setVisibility(View.GONE);
                }

            }
        } else {
            uHolder.detailRelativeGoodsLayout.setVisibility(View.GONE);
        }
        //设置留言
        uHolder.detailMsgTv.setText(String.valueOf(detailBeanList.get(0).getData().getInfo().getComment()));
        //设置赞数量
        uHolder.detailZanTv.setText(String.valueOf(detailBeanList.get(0).getData().getInfo().getLike()));
        // The like icon follows the fabulous flag: 1 shows the orange icon and any other value the
        // gray one, both drawn in a 40 by 40 pixel box.
        Drawable drawable;
        if (detailBeanList.get(0).getData().getInfo().getFabulous() == 1) {
            drawable = uHolder.itemView.getResources().getDrawable(R.drawable.community_orange_zan);
        } else {
            drawable = uHolder.itemView.getResources().getDrawable(R.drawable.community_gray_zan);
        }
        drawable.setBounds(0, 0, 40, 40);
        uHolder.detailZanTv.setCompoundDrawables(drawable, null, null, null);
        //点赞
        uHolder.detailZanTv.setOnClickListener(v -> {
            // Only the post id is sent; the adapter does not change the like state itself, which
            // changes only when onChangeZan is called.
            if (onOrangeDetailItemWidgetClickListener != null)
                onOrangeDetailItemWidgetClickListener.onDetailZanClick(detailBeanList.get(0).getData().getInfo().getId());
        });
        //设置下载的监听
        uHolder.detailDownloadLayout.setOnClickListener(v -> {
            if (onOrangeDetailItemWidgetClickListener != null)
                onOrangeDetailItemWidgetClickListener.onDetailDownloadClick(detailBeanList.get(0).getData().getInfo().getTitle(),detailBeanList.get(0).getData().getInfo().getMediaBeanList(),detailBeanList.get(0).getData().getInfo().getImgurl());
        });
        //动态更多
        uHolder.detailMoreLayout.setOnClickListener(v -> {
            // Sends the post id together with its status; the interface names that second
            // parameter level.
            if (onOrangeDetailItemWidgetClickListener != null)
                onOrangeDetailItemWidgetClickListener.onDetailMoreClick(detailBeanList.get(0).getData().getInfo().getId(),detailBeanList.get(0).getData().getInfo().getStatus());
        });
        //设置附件图片或视频
        uHolder.detailPicLayout.setDataList(detailBeanList.get(0).getData().getInfo().getMediaBeanList());

    }

    /**
     * 设置中间评论相关内容的Viewholder ,会根据评论和回复数量而进行刷新
     */
    private void setMHolder(MHolder mHolder) {
        // The total comes from info.getComment(), not from the number of comments held in the
        // list, so the two can differ after local adds or deletes unless info is updated too.
        String content = String.format("全部评论(%s)", String.valueOf(detailBeanList.get(0).getData().getInfo().getComment()));
        //根据全部的评论数量动态设置
        mHolder.commentCountTv.setText(content);
    }

    /**
     * 设置下面的评论Holder
     */
    private void setDHolder(DHolder dHolder, int position) {
        //当一个动态没人评论的时候
        if (detailBeanList.get(0).getData().getGrassComment().size() <= 0)
            return;
        // position is already the comment index, adapter position minus 2. The guard just above
        // returns without binding when the list is empty, though getItemCount creates no comment
        // rows in that case.
        GrassCommentBean grassCommentBean = detailBeanList.get(0).getData().getGrassComment().get(position);
        //加载头像
        IvLoadHelper.getInstance().loadAvatar(dHolder.itemView.getContext(), grassCommentBean.getUser_headimgurl(), dHolder.replyIv);
        //头像点击事件
        dHolder.replyIv.setOnClickListener(v -> {
            // grassCommentBean is captured at bind time, so avatar and row taps report this
            // comment's ids. The reply icon below instead looks up the row's position at tap time.
            if (onOrangeDetailItemWidgetClickListener != null)
                onOrangeDetailItemWidgetClickListener.onOrangeItemAvatarClick(grassCommentBean.getUser_id());
        });
        //查看回复回复详情页面
        dHolder.itemView.setOnClickListener(v -> {
            if (onOrangeDetailItemWidgetClickListener != null)
                onOrangeDetailItemWidgetClickListener.onSeeMoreCommentClick(grassCommentBean.getId(), grassCommentBean.getUser_id(), grassCommentBean.getArticle_id());
        });
        //设置昵称
        dHolder.replyNickTv.setText(grassCommentBean.getUser_nickname());
        //设置回复时间
        dHolder.replyDateTv.setText(grassCommentBean.getTime());
        //设置发表的评论
        dHolder.commentContentTv.setText(grassCommentBean.getTitle());
        // getAdapterPosition is read when tapped, giving the row's current adapter position, which
        // is the value onAddOneApplyToComment expects.
        dHolder.moreCommentLayout.setOnClickListener(v -> {
            if (onOrangeDetailItemWidgetClickListener != null)
                //监听回复图标点击事件
                onOrangeDetailItemWidgetClickListener.onApplyCommentClick(dHolder.getAdapterPosition(), grassCommentBean);
        });


        // LinkMovementMethod is what delivers taps to the ClickableSpans in the reply text;
        // without it the nickname and "more replies" links would not respond.
        dHolder.replyContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Hidden first because holders are recycled; each path below that has replies to show
        // turns it back on, and the early returns for a null reply list leave it hidden.
        dHolder.replyContentTv.setVisibility(View.GONE);
        // After a full load, replies are previewed. If the stored total exceeds 2, the first two
        // replies are shown plus a "共N条回复>" link with that total; otherwise the list is shown only
        // when it holds exactly one or two replies.
        if (isRefresh) {
            if (grassCommentBean.getGrassComment_list() == null)
                return;
            // This branch reads reply items 0 and 1, so it needs the list to hold at least two
            // entries whenever the stored total is above 2.
            if (grassCommentBean.getGrassComment_list_total_num() > 2) {
                dHolder.replyContentTv.setVisibility(View.VISIBLE);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Each preview line ends in "\n", so the "more replies" link starts on its own
                // line after the two replies.
                for (int i = 0; i < 2; i++) {
                    SpannableString spannableString;
                    ApplyBean applyBean = grassCommentBean.getGrassComment_list().get(i);
                    // A non-empty target nickname marks a reply to another user and gets the "A 回复
                    // B:" layout; otherwise the plain "A:" layout is used.
                    if (!TextUtils.isEmpty(applyBean.getTo_user_nickname())) {
                        String content = applyBean.getUser_nickname() + " 回复 " + applyBean.getTo_user_nickname() + ":" + applyBean.getTitle() + "\n";
                        spannableString = setTxtWithAtoBWithEnter(content,applyBean);
                    } else {
                        ApplyBean applyBean2 = grassCommentBean.getGrassComment_list().get(i);
                        String content = applyBean2.getUser_nickname() + ":" + applyBean2.getTitle() + "\n";
                        spannableString = setTxtWithEnter(content,applyBean2);
                    }
                    spannableStringBuilder.append(spannableString);
                }
                // The number shown is the comment's stored total, not the count of replies held.
                // The whole text is one SeeMoreCommentSpan that opens the more-comments page for
                // this comment, article and user id.
                String goontxt = "共" + String.valueOf(grassCommentBean.getGrassComment_list_total_num()) + "条回复>";
                SpannableString spannableString1 = new SpannableString(goontxt);
                spannableString1.setSpan(new SeeMoreCommentSpan(grassCommentBean.getId(), grassCommentBean.getArticle_id(), grassCommentBean.getUser_id()), 0, goontxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new ForegroundColorSpan(0xff5a7cab), 0, goontxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString1);
                dHolder.replyContentTv.setText(spannableStringBuilder);

            } else if (grassCommentBean.getGrassComment_list().size() == 2) {
                // With exactly two replies, only the first line ends in "\n", so no empty line
                // trails the second.
                dHolder.replyContentTv.setVisibility(View.VISIBLE);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                ApplyBean applyBean = grassCommentBean.getGrassComment_list().get(0);
                SpannableString spannableString2;
                if (!TextUtils.isEmpty(applyBean.getTo_user_nickname())) {
                    String content = applyBean.getUser_nickname() + " 回复 " + applyBean.getTo_user_nickname() + ":" + applyBean.getTitle() + "\n";
                    spannableString2 = setTxtWithAtoBWithEnter(content,applyBean);
                } else {
                    String content = applyBean.getUser_nickname() + ":" + applyBean.getTitle() + "\n";
                    spannableString2 = setTxtWithEnter(content,applyBean);
                }
                spannableStringBuilder.append(spannableString2);

                ApplyBean applyBean1 = grassCommentBean.getGrassComment_list().get(1);
                SpannableString spannableString3;
                if (!TextUtils.isEmpty(applyBean1.getTo_user_nickname())) {
                    String content = applyBean1.getUser_nickname() + " 回复 " + applyBean1.getTo_user_nickname() + ":" + applyBean1.getTitle();
                    spannableString3 = setTxtWithAtoBWithEnter(content,applyBean1);
                } else {
                    ApplyBean applyBean2 = grassCommentBean.getGrassComment_list().get(1);
                    String content = applyBean2.getUser_nickname() + ":" + applyBean2.getTitle();
                    spannableString3 = setTxtWithEnter(content,applyBean2);
                }
                spannableStringBuilder.append(spannableString3);
                dHolder.replyContentTv.setText(spannableStringBuilder);
            } else if (grassCommentBean.getGrassComment_list().size() == 1) {
                // A single reply is shown without a trailing newline.
                dHolder.replyContentTv.setVisibility(View.VISIBLE);
                ApplyBean applyBean = grassCommentBean.getGrassComment_list().get(0);
                SpannableString spannableString2;
                if (!TextUtils.isEmpty(applyBean.getTo_user_nickname())) {
                    String content = applyBean.getUser_nickname() + " 回复 " + applyBean.getTo_user_nickname() + ":" + applyBean.getTitle();
                    spannableString2 = setTxtWithAtoBWithEnter(content,applyBean);
                } else {
                    String content = applyBean.getUser_nickname() + ":" + applyBean.getTitle();
                    spannableString2 = setTxtWithEnter(content,applyBean);
                }
                dHolder.replyContentTv.setText(spannableString2);
            }
        } else {

            // After incremental changes every reply held locally is listed, and the count in the
            // trailing link is the list size rather than the stored total.
            if (grassCommentBean.getGrassComment_list() == null)
                return;

            // With more than two replies every line ends in "\n" and the link follows on its own
            // line; for example, four replies give four lines and then "共4条回复>".
            if (grassCommentBean.getGrassComment_list().size() > 2) {
                dHolder.replyContentTv.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                for (int i = 0; i < grassCommentBean.getGrassComment_list().size(); i++) {
                    ApplyBean applyBean = grassCommentBean.getGrassComment_list().get(i);

                    if (!TextUtils.isEmpty(applyBean.getTo_user_nickname())) {
                        String content = applyBean.getUser_nickname() + " 回复 " + applyBean.getTo_user_nickname() + ":" + applyBean.getTitle() + "\n";
                        spannableStringBuilder.append(setTxtWithAtoBWithEnter(content,applyBean));
                    } else {
                        String content = applyBean.getUser_nickname() + ":" + applyBean.getTitle() + "\n";
                        spannableStringBuilder.append(setTxtWithEnter(content,applyBean));
                    }
                }

                String goontxt = String.format("共%s条回复>", grassCommentBean.getGrassComment_list().size());
                SpannableString spannableString1 = new SpannableString(goontxt);
                spannableString1.setSpan(new SeeMoreCommentSpan(grassCommentBean.getId(), grassCommentBean.getArticle_id(), grassCommentBean.getUser_id()), 0, goontxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new ForegroundColorSpan(0xff5a7cab), 0, goontxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(spannableString1);
                dHolder.replyContentTv.setText(spannableStringBuilder);

            } else if (grassCommentBean.getGrassComment_list().size() == 2) {
                // Exactly two replies are laid out as in the preview branch, with the second line
                // not ending in a newline.
                dHolder.replyContentTv.setVisibility(View.VISIBLE);

                ApplyBean applyBean = grassCommentBean.getGrassComment_list().get(0);
                SpannableString spannableString2;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(applyBean.getTo_user_nickname())) {
                    String content = applyBean.getUser_nickname() + " 回复 " + applyBean.getTo_user_nickname() + ":" + applyBean.getTitle() + "\n";
                    spannableString2 = setTxtWithAtoBWithEnter(content,applyBean);
                } else {
                    String content = applyBean.getUser_nickname() + ":" + applyBean.getTitle() + "\n";
                    spannableString2 = setTxtWithEnter(content,applyBean);
                }
                spannableStringBuilder.append(spannableString2);

                ApplyBean applyBean1 = grassCommentBean.getGrassComment_list().get(1);
                SpannableString spannableString3;
                if (!TextUtils.isEmpty(applyBean1.getTo_user_nickname())) {
                    String content = applyBean1.getUser_nickname() + " 回复 " + applyBean1.getTo_user_nickname() + ":" + applyBean1.getTitle();
                    spannableString3 = setTxtWithAtoBWithEnter(content,applyBean1);
                } else {
                    String content = applyBean1.getUser_nickname() + ":" + applyBean1.getTitle();
                    spannableString3 = setTxtWithEnter(content,applyBean1);
                }
                spannableStringBuilder.append(spannableString3);
                dHolder.replyContentTv.setText(spannableStringBuilder);
            } else if (grassCommentBean.getGrassComment_list().size() == 1) {
                dHolder.replyContentTv.setVisibility(View.VISIBLE);
                ApplyBean applyBean = grassCommentBean.getGrassComment_list().get(0);
                SpannableString spannableString2;
                if (!TextUtils.isEmpty(applyBean.getTo_user_nickname())) {
                    String content = applyBean.getUser_nickname() + " 回复 " + applyBean.getTo_user_nickname() + ":" + applyBean.getTitle();
                    spannableString2 = setTxtWithAtoBWithEnter(content,applyBean);
                } else {
                    String content = applyBean.getUser_nickname() + ":" + applyBean.getTitle();
                    spannableString2 = setTxtWithEnter(content,applyBean);
                }
                dHolder.replyContentTv.setText(spannableString2);
            }
        }


    }

    /**
     * A回复B 并且有换行 
     */
    private SpannableString setTxtWithAtoBWithEnter(String content, ApplyBean applyBean) {
        // content must contain "回复" and a ":" somewhere after it, as setDHolder builds it; all the
        // span offsets below are computed from those two positions.
        SpannableString spannableString2 = new SpannableString(content);
        // Because the search for ":" starts at the "回复" index, a colon inside the replier's
        // nickname is skipped.
        int colon = content.indexOf(":", content.indexOf("回复"));
        // Spans are placed by the first "回复" and the first ":" after it. Example: "A 回复 B:hi"
        // has "回复" at 2, so "A " links to the replier, "回复" (2 to 4) is gray, " B:" (4 to 7) links
        // to the target user and "hi" from 7 on is gray.
        spannableString2.setSpan(new MyClickableSpan(applyBean.getUser_id()), 0, content.indexOf("回复"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff5A7CAB), 0, content.indexOf("回复"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //  color: #666666;
        spannableString2.setSpan(new ForegroundColorSpan(0xff666666), content.indexOf("回复"), content.indexOf("回复") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new MyClickableSpan(applyBean.getTo_user_id()), content.indexOf("回复") + 2, colon + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff5A7CAB), content.indexOf("回复") + 2, colon + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff666666), colon + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString2;
    }

    /**
     * A:xxxx  并且有换行
     */
    private SpannableString setTxtWithEnter(String content, ApplyBean applyBean) {
        // Used for replies with no target user; content is "A:text", with a trailing newline when
        // more lines follow.
        SpannableString spannableString2 = new SpannableString(content);
        // The span runs to just past the first ":"; for "A:hi" that is 0 to 2, so "A:" becomes the
        // blue link to the replier and "hi" from 2 on is gray.
        spannableString2.setSpan(new MyClickableSpan(applyBean.getUser_id()), 0, content.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff5A7CAB), 0, content.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff666666), content.indexOf(":") + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString2;
    }

    /**
     * Returns 0 before any data, so no header row is created. Otherwise it is two fixed rows plus
     * one per comment, with a null comment list treated as empty; for example, 3 comments give 5
     * items.
     */
    @Override
    public int getItemCount() {
        if (detailBeanList.size() == 0)
            return 0;
        if (detailBeanList.get(0).getData().getGrassComment() != null) {
            if (detailBeanList.get(0).getData().getGrassComment().size() == 0)
                return 2;
            else
                return detailBeanList.get(0).getData().getGrassComment().size() + 2;
        } else {
            return 2;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding, since every handler checks for
     * null.
     */
    void setOnOrangeDetailItemWidgetClickListener(OnOrangeDetailItemWidgetClickListener onOrangeDetailItemWidgetClickListener) {
        this.onOrangeDetailItemWidgetClickListener = onOrangeDetailItemWidgetClickListener;
    }

    /**
     * Type depends only on position, so positions 0 and 1 are always the header and count rows,
     * whatever the data holds.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_BODY;
        } else {
            return TYPE_TAIL;
        }
    }

    /**
     * Holds the header row's views, found once in the constructor; setUHolder resets text,
     * visibility and listeners on every bind.
     */
    class UHolder extends RecyclerView.ViewHolder {
        //顶部UHolder头部
        private ImageView detailAvatarIv;
        private TextView detailNickTv;
        private TextView detailRankTv;
        private TextView detailDateTv;
        private TextView detailFocusTv;
        private TextView detailContentTv;
        //商品有关
        private ConstraintLayout detailRelativeGoodsLayout; //关联商品布局
        private ImageView detailRelativeGoodsIv; //关联商品图标
        private TextView detailRelativeGoodsTitleTv;  //关联商品标题
        private TextView detailRelativeGoodsPriceTv; //关联商品售价
        private TextView detailRelativeGoodsDeltaPriceTv;  //关联商品赚钱价格
        private TextView detailRelativeGoodsNowBuyTv; //立即购买
        private TextView detailRelativeGoodsShareGetTv; //赚xx
        private TextView detailRelativeGoodsOwnBuyTv; //自购赚xx
        //图片视频layout
        private CusPicLayout detailPicLayout;
        //点赞和留言
        private TextView detailMsgTv;
        private TextView detailZanTv;
        //分享中间的布局
        private FrameLayout detailDownloadLayout;
        private FrameLayout detailMoreLayout;

        UHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id the inflated layout lacks, and that null would
            // surface on the first bind.
            detailPicLayout = itemView.findViewById(R.id.cus_media_layout);

            detailAvatarIv = itemView.findViewById(R.id.msg_comment_avatar_iv);
            detailNickTv = itemView.findViewById(R.id.msg_comment_nick_tv);
            detailRankTv = itemView.findViewById(R.id.orange_rank_tv);
            detailDateTv = itemView.findViewById(R.id.msg_comment_date_tv);
            detailFocusTv = itemView.findViewById(R.id.msg_comment_apply_tv);
            detailContentTv = itemView.findViewById(R.id.orange_content_tv);

            detailRelativeGoodsLayout = itemView.findViewById(R.id.relative_goods_layout);
            detailRelativeGoodsIv = itemView.findViewById(R.id.relative_goods_iv);
            detailRelativeGoodsTitleTv = itemView.findViewById(R.id.relative_goods_title_tv);
            detailRelativeGoodsPriceTv = itemView.findViewById(R.id.relative_goods_price_tv);
            detailRelativeGoodsDeltaPriceTv = itemView.findViewById(R.id.relative_goods_delta_price_tv);
            detailRelativeGoodsNowBuyTv = itemView.findViewById(R.id.relative_goods_buy_tv);
            detailRelativeGoodsShareGetTv = itemView.findViewById(R.id.share_get_tv);
            detailRelativeGoodsOwnBuyTv = itemView.findViewById(R.id.own_buy_tv);

            detailMsgTv = itemView.findViewById(R.id.orange_msg_tv);
            detailZanTv = itemView.findViewById(R.id.orange_like_tv);
            detailDownloadLayout = itemView.findViewById(R.id.orange_download_layout);
            detailMoreLayout = itemView.findViewById(R.id.orange_more_layout);
        }

    }

    /**
     * Holds the single count TextView of the row at position 1.
     */
    class MHolder extends RecyclerView.ViewHolder {
        //中间的评论详情
        private TextView commentCountTv;

        MHolder(View v) {
            super(v);
            commentCountTv = v.findViewById(R.id.item_middle_detail);
        }
    }

    /**
     * Holds one comment row's views; replyContentTv carries the span-built reply text, and
     * setDHolder resets its visibility on each bind.
     */
    class DHolder extends RecyclerView.ViewHolder {
        //下面的评论详情item
        private ImageView replyIv;
        private TextView replyNickTv;
        private TextView replyDateTv;
        private FrameLayout moreCommentLayout;
        private TextView commentContentTv;
        private TextView replyContentTv;

        DHolder(View v) {
            super(v);
            replyIv = v.findViewById(R.id.comment_avatar_iv);
            replyNickTv = v.findViewById(R.id.comment_nick_tv);
            replyDateTv = v.findViewById(R.id.comment_date_tv);
            moreCommentLayout = v.findViewById(R.id.comment_more_layout);
            commentContentTv = v.findViewById(R.id.comment_content_tv);
            replyContentTv = v.findViewById(R.id.up_comments_tv);
        }
    }


    /**
     * Makes the "共N条回复>" text tappable; the ids are stored when the span is created, so a tap
     * needs no lookup.
     */
    class SeeMoreCommentSpan extends ClickableSpan {
        private int commentId;
        private int articleId;
        private int userId;

        SeeMoreCommentSpan(int commentId, int articleId, int userId) {
            this.commentId = commentId;
            this.articleId = articleId;
            this.userId = userId;
        }

        /**
         * Not calling super skips ClickableSpan's default link color and underline, so the color
         * comes from the ForegroundColorSpan set over the same range.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            //跳转到更多评论页面
            IntentMaker intentMaker = new IntentMaker();
            // Opens the more-comments screen directly through IntentMaker with mContext, without
            // going through the adapter's listener.
            intentMaker.startMoreCommentActivity(mContext, commentId, articleId, userId);
        }
    }

    /**
     * Makes a nickname in reply text tappable; the stored id is either the replier or the reply
     * target, depending on which span range created it.
     */
    class MyClickableSpan extends ClickableSpan {

        private int to_user_id;

        MyClickableSpan(int to_user_id) {
            this.to_user_id = to_user_id;
        }

        /**
         * As in SeeMoreCommentSpan, there is no underline and the blue comes from the separate
         * ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Starts PersonCenterActivity directly from mContext with the id under the
            // "to_user_id" extra, instead of going through onOrangeItemAvatarClick as the avatar
            // taps do.
            Intent intent = new Intent(mContext, PersonCenterActivity.class);
            intent.putExtra("to_user_id", to_user_id);
            mContext.startActivity(intent);
        }
    }

    /**
     * 橙色社区动态详情listener
     */
    public interface OnOrangeDetailItemWidgetClickListener {
        //头像点击事件
        void onOrangeItemAvatarClick(int user_id);

        //回复某条评论
        void onApplyCommentClick(int oSize, GrassCommentBean grassCommentBean);

        //查看更多评论
        void onSeeMoreCommentClick(int commentId, int userId, int articleId);

        //点击底部分享按钮
        void onDetailDownloadClick(String title, ArrayList<MediaBean> mediaList,String imgUrl);

        //关注或取消关注按钮
        void onDetailFocusClick(int to_user_Id);

        //橙色社区动态详情关联商品布局监听
        void onDetailRelativeGoodsLayoutClick(int goods_from, String sku_id);

        //分享赚
        void onDetailShareGetClick(int goods_from, int xc_Member);

        //自购赚
        void onDetailOwnBuyClick(int goods_from, String sku_id);

        //立即购买
        void onDetailNowBuyClick(int goods_from, String sku_id);

        //动态详情内容
        void onDetailMoreClick(int article_id,int level);

        //动态详情赞
        void onDetailZanClick(int article_id);

    }

}
