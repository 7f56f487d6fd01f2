/*
 * Binds one goods item to each list row. It loads the product image and builds the title with an
 * inline platform tag icon. It then shows the shop and review count, switches between a coupon
 * layout and a no-coupon layout, and labels the share button with the commission or a fixed share
 * text. The constructor's type chooses which tag icons are used. The stored context serves both
 * the image loader and the Glide clear when a row is recycled.
 */
package com.evtazo.goods;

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
import com.evtazo.utils.FormatUtils;

public class NewGoodsAdapter extends BaseQuickAdapter<NewGoodsBen.GoodsLikeBean, BaseViewHolder> {
    /**
     * Platform selector: 2 puts one fixed tag icon before the title, 3 picks one of two icons by
     * user type, and any other value leaves goods_name unchanged.
     */
    private int type;
    private Context context;

    NewGoodsAdapter(int layoutResId, int type, Context mcontext) {
        super(layoutResId);
        this.type = type;
        this.context=mcontext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewGoodsBen.GoodsLikeBean goodsLikeBean) {
        if (goodsLikeBean != null) {

            // A null image URL is replaced by an empty string before loading.
            IvLoadHelper.getInstance().loadNormalNetworkImage(context, goodsLikeBean.getImg() != null ? goodsLikeBean.getImg() : "", (ImageView) helper.getView(R.id.goods_img));

            if (goodsLikeBean.getSku_name() != null) {
                if (type == 2) {
                    // The tag's drawable resource id is written into the img src as decimal text.
                    // The ImageGetter parses it back to an int, loads that resource and draws it
                    // at 40 by 40 pixels before the title.
                    helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_type_pdd + "'> <span> " + goodsLikeBean.getSku_name() + "</span>", new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = Integer.parseInt(source);
                            Drawable drawable = helper.itemView.getResources().getDrawable(id);
                            drawable.setBounds(0, 0, 40, 40);
                            return drawable;
                        }
                    }, null));
                } else if (type == 3) {
                    // User type "0" selects the first icon; every other value selects the second.
                    if (goodsLikeBean.getUser_type().equals("0")) {
                        helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_type_taobao + "'> <span> " + goodsLikeBean.getSku_name() + "</span>", new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                int id = Integer.parseInt(source);
                                Drawable drawable = helper.itemView.getResources().getDrawable(id);
                                drawable.setBounds(0, 0, 40, 40);
                                return drawable;
                            }
                        }, null));
                    } else {
                        helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_type_tmall + "'> <span> " + goodsLikeBean.getSku_name() + "</span>", new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                int id = Integer.parseInt(source);
                                Drawable drawable = helper.itemView.getResources().getDrawable(id);
                                drawable.setBounds(0, 0, 40, 40);
                                return drawable;
                            }
                        }, null));
                    }
                }
            }

            if (goodsLikeBean.getShop_name() != null) {
                helper.setText(R.id.shop_name, goodsLikeBean.getShop_name());
            }

            if (goodsLikeBean.getIn_order_count() != null) {
                // Counts already holding the ten-thousand unit or a plus sign are shown verbatim;
                // plain numbers go through FormatUtils.
                if (goodsLikeBean.getIn_order_count().contains("万") || goodsLikeBean.getIn_order_count().contains("+")) {
                    helper.setText(R.id.sales, String.format("好评数%s", goodsLikeBean.getIn_order_count()));
                } else {
                    // An empty count is treated as "0", so "" becomes 0.0 instead of reaching
                    // parseDouble as an empty string.
                    String in_order_count = goodsLikeBean.getIn_order_count().equals("") ? "0" : goodsLikeBean.getIn_order_count();
                    String format = FormatUtils.formatKeepNull(Double.parseDouble(in_order_count));
                    helper.setText(R.id.sales, String.format("好评数%s", format));
                }
            }

            // For example, a discount of "3.5" parses above zero, shows the coupon block with
            // "¥3.50" and puts the after-coupon price in price, while "0" hides that block and
            // uses the alternate price view.
            if (Double.parseDouble(goodsLikeBean.getCoupon_discount()) > 0) {
                helper.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
                helper.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
                helper.setText(R.id.coupon_textview, String.format("¥%.2f", Double.parseDouble(goodsLikeBean.getCoupon_discount())));
                helper.setText(R.id.price, String.format("¥%.2f", Double.parseDouble(goodsLikeBean.getAfter_coupon_price())));
                helper.getView(R.id.juan).setVisibility(View.VISIBLE);
                helper.getView(R.id.juan1).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.coupon_wrapper).setVisibility(View.GONE);

                helper.getView(R.id.juan).setVisibility(View.GONE);
                helper.getView(R.id.juan1).setVisibility(View.VISIBLE);
                helper.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.volume);
                helper.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);

                // Without a coupon, the after-coupon price goes into price1 rather than price,
                // formatted to two decimals.
                helper.setText(R.id.price1, String.format("¥%.2f", Double.parseDouble(goodsLikeBean.getAfter_coupon_price())));

            }

            if (goodsLikeBean.getCommission() != null) {
                // A positive subsidy is appended unformatted after the rounded commission, so
                // commission "1.234" and subsidy "2" give "赚 ¥1.23+¥2".
                if (Double.parseDouble(goodsLikeBean.getSubsidy_price()) > 0) {
                    helper.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(goodsLikeBean.getCommission())) + "+¥" + goodsLikeBean.getSubsidy_price());
                } else {
                    helper.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(goodsLikeBean.getCommission())));
                }
            } else {
                helper.setText(R.id.price_share, "分享");
            }
            // Registered on every bind, so taps on the share view arrive as child-click events for
            // whichever item the row currently shows.
            helper.addOnClickListener(R.id.price_share);
        }
    }
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView ivGoodsImg = holder.getView(R.id.goods_img);
        if (ivGoodsImg != null) {
            Glide.with(context).clear(ivGoodsImg);
        }
    }
}
