/*
 * Binds each ListBean into one list row and reopens the item in VideoAccountDetailsActivity when
 * the row's edit view is tapped. convert loads the goods image, puts an owner icon before the name
 * through an Html image getter, formats the sales and price text, and chooses between two price
 * layouts by coupon discount. onViewRecycled then clears the Glide load on the image view. The one
 * stored Context is used for image loading, starting the detail screen and Glide clearing.
 */
package com.evtazo.home;

import android.content.Context;
import android.content.Intent;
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
import com.evtazo.utils.FormatUtils;

public class VideoAccountAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    private Context mContext;

    /**
     * BaseQuickAdapter inflates every row from layoutResId, so that layout must hold every view id
     * that convert looks up.
     */
    public VideoAccountAdapter( int layoutResId, Context context ) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder, ListBean item ) {
        // A null item skips all binding for the row.
        if (item != null) {
            // A null image URL is turned into an empty string so the loader always gets a non-null
            // value.
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getImg() != null ? item.getImg() : "", (ImageView) baseViewHolder.getView(R.id.goods_img));
            // The name is set only when both fields are present and owner is exactly "g" or "p";
            // any other owner leaves goods_name untouched.
            if (item.getSku_name()!=null&&item.getOwner()!=null) {
                if (item.getOwner().equals("g") ) {
                    // The drawable resource id is written into the img src as a decimal string,
                    // and the getter parses it back with Integer.parseInt to load that drawable.
                    baseViewHolder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.home_goods_page_logo_gou + "'> <span> " + item.getSku_name() + "</span>", source -> {
                        int sourceId = Integer.parseInt(source);
                        Drawable drawable = baseViewHolder.itemView.getResources().getDrawable(sourceId);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }, null));
                } else if (item.getOwner().equals("p")) {
                    baseViewHolder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ico_pdd + "'> <span> " + item.getSku_name() + "</span>", source -> {
                        int sourceId = Integer.parseInt(source);
                        Drawable drawable = baseViewHolder.itemView.getResources().getDrawable(sourceId);
                        // Unlike the "g" branch, which uses the drawable's intrinsic size, this
                        // icon is forced to a 40 by 40 pixel box.
                        drawable.setBounds(0, 0, 40,40);

                        return drawable;
                    }, null));
                }


            }
            if (item.getShop_name() != null) {
                baseViewHolder.setText(R.id.shop_name, item.getShop_name());
            }
            //已带“万”单位时直接显示，否则先格式化
            if(item.getIn_order_count().contains("万")){
                baseViewHolder.setText(R.id.sales, String.format("好评数%s", item.getIn_order_count()));
            }else {
                baseViewHolder.setText(R.id.sales, String.format("好评数%s", FormatUtils.formatKeepNull(Double.parseDouble(item.getIn_order_count()))));

            }
            //设置优惠券
            if (Double.parseDouble(item.getCoupon_discount()) > 0) {
                baseViewHolder.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
                baseViewHolder.setText(R.id.coupon_textview, String.format("¥%.2f", Double.parseDouble(item.getCoupon_discount())));
                baseViewHolder.setText(R.id.price, String.format("¥%.2f", Double.parseDouble(item.getAfter_coupon_price())));
                //显示卷
                baseViewHolder.getView(R.id.juan).setVisibility(View.VISIBLE);
                //隐藏后边的带团购的卷
                baseViewHolder.getView(R.id.juan1).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
                //隐藏卷
                baseViewHolder.getView(R.id.juan).setVisibility(View.GONE);
                //显示后边的带团购的卷
                baseViewHolder.getView(R.id.juan1).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.volume);
                // This later call replaces the background set just above it, so volume_img1 ends
                // up showing rush_buy.
                baseViewHolder.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);
                baseViewHolder.setText(R.id.price1, String.format("¥%.2f", Double.parseDouble(item.getAfter_coupon_price())));

            }
            baseViewHolder.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
            // The listener is rebuilt on every bind and captures the current item, so a reused row
            // opens the item it now shows. putExtra needs ListBean to be Serializable or
            // Parcelable.
            baseViewHolder.getView(R.id.tv_video_modify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    Intent intent = new Intent(mContext, VideoAccountDetailsActivity.class);
                    intent.putExtra("goods_bean", item);
                    mContext.startActivity(intent);
                }
            });
            // If commission is null or not above 0, price_share shows "分享", as the layout does, so
            // a recycled row shows no earnings. Subsidy_price is appended as-is, not formatted to
            // two places.
            if (item.getCommission() != null && Double.parseDouble(item.getCommission()) > 0) {
                if (Double.parseDouble(item.getSubsidy_price()) > 0) {
                    baseViewHolder.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(item.getCommission())) + "+¥" + item.getSubsidy_price());
                } else {
                    baseViewHolder.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(item.getCommission())));
                }
            } else {
                baseViewHolder.setText(R.id.price_share, "分享");
            }
            // Clicks on price_share go to whatever item-child click listener is set on this
            // adapter.
            baseViewHolder.addOnClickListener(R.id.price_share);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView img = (ImageView) holder.getView(R.id.goods_img);
        if (img != null) {
            Glide.with(mContext).clear(img);
        }

    }
}
