/*
 * Binds each goods row of a BaseQuickAdapter list from a map: image, name, optional shop name and
 * order count, then one of two price layouts chosen by coupon_discount, and a share label with the
 * commission when one is given. The Context passed to the constructor is used both to load the row
 * image and to cancel that load when the row is recycled, so a reused row never receives a picture
 * requested for an earlier item.
 */
package com.evtazo.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.Map;

/**
 * Recommended goods of the search screen (goods_list of search/index), one map per row with the
 * same keys as a search result row.
 */
public class MyAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {
    /**
     * Comes from the creator, not from the RecyclerView, and serves both IvLoadHelper in convert
     * and Glide in onViewRecycled.
     */
    private Context mContext;

    public MyAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map item) {
        // A null row returns before any view is touched, so the holder keeps whatever an earlier
        // binding set.
        if (item == null) {
            return;
        }
        // A missing img passes an empty string rather than the text "null" that String.valueOf
        // would give.
        IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.get("img") == null ? "" : String.valueOf(item.get("img")), (ImageView) holder.getView(R.id.goods_img));
        holder.setText(R.id.goods_name, String.valueOf(item.get("sku_name")));
        // Without shop_name the view's text is left untouched.
        if (item.get("shop_name") != null) {
            holder.setText(R.id.shop_name, String.valueOf(item.get("shop_name")));
        }
        holder.setText(R.id.sales, String.format("好评数%s", item.get("in_order_count")));
        // A discount above 0 shows the coupon layout, otherwise the plain price layout.
        if (Double.parseDouble(String.valueOf(item.get("coupon_discount"))) > 0) {
            // Each branch sets coupon_wrapper, juan and juan1, so a holder rebound from one layout
            // to the other never shows both; e.g. "12.5" gives "¥12.5" in coupon_textview, "0" or
            // "0.00" takes the plain branch.
            holder.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
            holder.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
            holder.setText(R.id.coupon_textview, String.format("¥%s", item.get("coupon_discount")));
            holder.setText(R.id.price, String.format("¥%s", item.get("after_coupon_price")));
            holder.getView(R.id.juan).setVisibility(View.VISIBLE);
            holder.getView(R.id.juan1).setVisibility(View.GONE);
        } else {
            // The plain layout shows after_coupon_price in price1, the coupon layout in price.
            holder.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
            holder.getView(R.id.juan).setVisibility(View.GONE);
            holder.getView(R.id.juan1).setVisibility(View.VISIBLE);
            holder.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);
            holder.setText(R.id.price1, String.format("¥%s", item.get("after_coupon_price")));
        }
        // A commission of 3.2 shows "赚 ¥3.2"; without it the button reads plain "分享".
        if (item.get("commission") != null) {
            holder.setText(R.id.price_share, String.format("赚 ¥%s", item.get("commission")));
        } else {
            holder.setText(R.id.price_share, "分享");
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.getView(R.id.goods_img);
        // Guards layouts that lack goods_img, where getView returns null.
        if (iv != null) {
            Glide.with(mContext).clear(iv);
        }
    }
}
