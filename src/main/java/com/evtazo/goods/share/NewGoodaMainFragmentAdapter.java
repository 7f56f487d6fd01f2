/*
 * Binds ListBean items to rows in the same way as NewGoodsAdapter: image, tagged title, shop,
 * review count, coupon or no-coupon price layout, and a share label. Here the tag comes from each
 * item's owner code instead of a constructor type. The commission is shown without any subsidy
 * part. Glide clearing on recycle and the per-bind child-click registration work as in that
 * adapter.
 */
package com.evtazo.goods.share;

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

public class NewGoodaMainFragmentAdapter extends BaseQuickAdapter<NewGoodsBen.LikesBean.ListBean, BaseViewHolder> {
    private Context mcontext;

    public NewGoodaMainFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mcontext = context;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView ivGoodsImg = holder.getView(R.id.goods_img);
        if (ivGoodsImg != null) {
            Glide.with(mcontext).clear(ivGoodsImg);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewGoodsBen.LikesBean.ListBean goodsLikeBean) {
        if (goodsLikeBean != null) {
            IvLoadHelper.getInstance().loadNormalNetworkImage(mcontext, goodsLikeBean.getImg() != null ? goodsLikeBean.getImg() : "", (ImageView) helper.getView(R.id.goods_img));
            // The title is set only when both name and owner are present; an owner other than "g"
            // or "p" leaves goods_name unchanged.
            if (goodsLikeBean.getSku_name() != null && goodsLikeBean.getOwner() != null) {
                if (goodsLikeBean.getOwner().equals("g")) {
                    // Owner "g" takes its icon from mipmap and draws it at the image's intrinsic
                    // size, while "p" is fixed at 40 by 40 pixels.
                    helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.mipmap.ic_tag_owner_g + "'> <span> " + goodsLikeBean.getSku_name() + "</span>", new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // The img src holds the resource id as text, parsed back here to look
                            // up the drawable.
                            int id = Integer.parseInt(source);
                            //根据id从资源文件中获取图片对象
                            Drawable d = helper.itemView.getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                } else if (goodsLikeBean.getOwner().equals("p")) {
                    helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_owner_p + "'> <span> " + goodsLikeBean.getSku_name() + "</span>", new Html.ImageGetter() {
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

            if (goodsLikeBean.getShop_name() != null) {
                helper.setText(R.id.shop_name, goodsLikeBean.getShop_name());
            }

            if (goodsLikeBean.getIn_order_count() != null) {
                // Only counts with the ten-thousand unit are passed through verbatim; any other
                // count, including one with a plus sign, is parsed as a number.
                if (goodsLikeBean.getIn_order_count().contains("万")) {
                    helper.setText(R.id.sales, String.format("好评数%s", goodsLikeBean.getIn_order_count()));
                } else {
                    String format = FormatUtils.formatKeepNull(Double.parseDouble(goodsLikeBean.getIn_order_count()));
                    helper.setText(R.id.sales, String.format("好评数%s", format));
                }
            }

            // For example, a discount of "5" shows the coupon block with "¥5.00", while "0"
            // switches to the rush-buy view with the price in price1.
            if (Double.parseDouble(goodsLikeBean.getCoupon_discount()) > 0) {
                helper.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
                helper.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
                helper.getView(R.id.juan).setVisibility(View.VISIBLE);
                helper.getView(R.id.juan1).setVisibility(View.GONE);
                helper.setText(R.id.coupon_textview, String.format("¥%.2f", Double.parseDouble(String.valueOf(goodsLikeBean.getCoupon_discount()))));
                helper.setText(R.id.price, String.format("¥%.2f", Double.parseDouble(String.valueOf(goodsLikeBean.getAfter_coupon_price()))));
            } else {
                helper.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
                helper.getView(R.id.juan).setVisibility(View.GONE);
                helper.getView(R.id.juan1).setVisibility(View.VISIBLE);
                helper.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);
                helper.setText(R.id.price1, String.format("¥%.2f", Double.parseDouble(String.valueOf(goodsLikeBean.getAfter_coupon_price()))));
            }

            if (goodsLikeBean.getCommission() != null) {
                // Rounded to two decimals with no subsidy part, so "2.5" gives "赚¥2.50".
                helper.setText(R.id.price_share, String.format("赚¥%.2f", Double.parseDouble(goodsLikeBean.getCommission())));
            } else {
                helper.setText(R.id.price_share, "分享");
            }
            helper.addOnClickListener(R.id.price_share);
        }
    }

}
