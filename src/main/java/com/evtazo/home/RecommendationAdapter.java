/*
 * Binds each goods entry into the caller's row layout. It loads the image through the shared
 * loader, writes the name as HTML whose leading img tag is resolved to a tag drawable, and then
 * fills the shop, the review count, one of two price layouts and the commission text. badge()
 * picks the tag drawable, and onViewRecycled clears Glide's request on the image so a reused row
 * starts without the old load.
 */
package com.evtazo.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.bean.ListBean;

/**
 * Goods rows of the channel pages and the express lane (layout adaptet_newsearchresyult): image,
 * name with a platform badge, shop, sales, coupon or plain price and the commission on
 * price_share, whose taps go to the item child click listener.
 */
public class RecommendationAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    private Context mContext;

    public RecommendationAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ListBean bean) {
        // A null entry binds nothing and leaves the row's views as they were.
        if (bean == null) {
            return;
        }
        IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, bean.getImg() == null ? "" : bean.getImg(), (ImageView) holder.getView(R.id.goods_img));
        if (bean.getSku_name() != null) {
            // Html.fromHtml calls the getter once for the img tag; the name follows a space inside
            // a span.
            holder.setText(R.id.goods_name, Html.fromHtml("<img src='" + badge(bean) + "'> <span> " + bean.getSku_name() + "</span>", source -> {
                // The img src is the badge's drawable id written above.
                Drawable drawable = holder.itemView.getResources().getDrawable(Integer.parseInt(source));
                // Bounds of 40 by 40 pixels set the badge size; with empty bounds the image span
                // would draw nothing.
                drawable.setBounds(0, 0, 40, 40);
                return drawable;
            }, null));
        }
        if (bean.getShop_name() != null) {
            holder.setText(R.id.shop_name, bean.getShop_name());
        }
        // The count goes through %s, so it appears exactly as the server gave it.
        holder.setText(R.id.sales, String.format("好评数%s", bean.getIn_order_count()));
        // A discount above 0 shows the coupon layout, otherwise the plain price layout; both show
        // the after-coupon price.
        if (Double.parseDouble(bean.getCoupon_discount()) > 0) {
            holder.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
            holder.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
            // Both amounts are parsed and printed with two decimals: a discount "5" shows as
            // ¥5.00, and an after-coupon price "19.9" shows as ¥19.90.
            holder.setText(R.id.coupon_textview, String.format("¥%.2f", Double.parseDouble(bean.getCoupon_discount())));
            holder.setText(R.id.price, String.format("¥%.2f", Double.parseDouble(bean.getAfter_coupon_price())));
            holder.getView(R.id.juan).setVisibility(View.VISIBLE);
            holder.getView(R.id.juan1).setVisibility(View.GONE);
        } else {
            // juan and juan1 are toggled opposite to the coupon branch, so only one of the two
            // price layouts is visible. This one shows the price in price1.
            holder.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
            holder.getView(R.id.juan).setVisibility(View.GONE);
            holder.getView(R.id.juan1).setVisibility(View.VISIBLE);
            holder.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);
            holder.setText(R.id.price1, String.format("¥%.2f", Double.parseDouble(bean.getAfter_coupon_price())));
        }
        // A null or non-positive commission shows the share label. Otherwise a subsidy above 0 is
        // appended unformatted: commission "1.2" with subsidy "0.5" reads 赚 ¥1.20+¥0.5.
        if (bean.getCommission() != null && Double.parseDouble(bean.getCommission()) > 0) {
            if (Double.parseDouble(bean.getSubsidy_price()) > 0) {
                holder.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(bean.getCommission())) + "+¥" + bean.getSubsidy_price());
            } else {
                holder.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(bean.getCommission())));
            }
        } else {
            holder.setText(R.id.price_share, "分享");
        }
        // Registers price_share so that taps on it reach the adapter's item child click listener
        // together with the row position.
        holder.addOnClickListener(R.id.price_share);
    }

    /**
     * JD goods (goods_from 0) take their badge from the owner; the others from goods_from.
     */
    private int badge(ListBean bean) {
        // goods_from 2 and 3 each map to a fixed tag. Any other value falls back to the owner,
        // where "g" picks one logo and anything else, null included, picks the default.
        if (bean.getGoods_from() == 2) {
            return R.drawable.ic_tag_type_pdd;
        } else if (bean.getGoods_from() == 3) {
            return R.drawable.ic_tag_type_taobao;
        } else if ("g".equals(bean.getOwner())) {
            return R.drawable.home_goods_page_logo_gou;
        }
        return R.drawable.ic_tag_owner_p;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // getView finds nothing when the layout lacks goods_img, hence the null check. Glide's
        // clear cancels the row's pending load and frees its target for reuse.
        ImageView iv = holder.getView(R.id.goods_img);
        if (iv != null) {
            Glide.with(mContext).clear(iv);
        }
    }
}
