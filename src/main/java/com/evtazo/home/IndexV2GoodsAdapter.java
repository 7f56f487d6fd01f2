/*
 * Binds a list of ListBean items into recycled rows, each shown either as a goods card or as a
 * single activity image. convert picks the mode from whether the bean's app field is null or
 * empty. In goods mode it fills the card: an image loaded through IvLoadHelper, a name prefixed by
 * an inline tag icon chosen from owner and goods_from, shop name, a count line, coupon or plain
 * price, and a share label registered as a child click view. onViewRecycled clears any pending
 * Glide load on the goods image so a reused row does not receive a stale picture.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.bean.ListBean;
import com.evtazo.utils.FormatUtils;

public class IndexV2GoodsAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder>{
    /**
     * Context kept from the constructor and passed to IvLoadHelper and Glide, rather than the
     * holder's own context.
     */
    private Context mContext;


    public IndexV2GoodsAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder holder,  ListBean bean){
        // A null bean skips the whole body, so the row keeps whatever a previous binding left in
        // it.
        if (bean != null){
            // A null or empty app string selects the goods card; any other value shows only the
            // activity image.
            if (bean.getApp() == null || bean.getApp().equals("")){//商品
                holder.setVisible(R.id.ll_goods_container,true).setVisible(R.id.img_activity_container,false);
                // A null image URL is replaced with "" before loading.
                IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, bean.getImg()==null?"":bean.getImg(), (ImageView) holder.getView(R.id.goods_img));
                if (bean.getSku_name() != null){
                    // With a non-null owner and goods_from 0, owner "g" or "p" picks the tag;
                    // otherwise goods_from 1, 2 or 3 picks one. Other combinations, such as owner
                    // "x" with goods_from 0, or goods_from 4, leave goods_name as the layout or an
                    // earlier binding set it.
                    if (bean.getOwner() != null && bean.getGoods_from() == 0){

                        if (bean.getOwner().equals("g")){

                            /**
                             * 显示g图片
                             */
                            holder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.mipmap.ic_tag_owner_g + "'> <span> "+ bean.getSku_name() + "</span>",
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);

                                            Drawable drawable = holder.itemView.getResources().getDrawable(id);
                                            // A drawable needs bounds to be drawn inline. This tag
                                            // keeps its intrinsic size, while the "p", goods_from
                                            // 2 and goods_from 3 tags are forced to 40x40 pixels.
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            return drawable;
                                        }
                                    }, null));
                        }else if (bean.getOwner().equals("p")){
                            /**
                             * 显示p图片
                             */
                            holder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_owner_p + "'> <span> "+ bean.getSku_name() + "</span>",
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);

                                            Drawable drawable = holder.itemView.getResources().getDrawable(id);
                                            drawable.setBounds(0, 0, 40, 40);
                                            return drawable;
                                        }
                                    }, null));
                        }


                    }else{

                        if (bean.getGoods_from() == 1) {

                            holder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.mipmap.ic_tag_goods_from_1 + "'> <span> " + bean.getSku_name() + "</span>",
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);

                                            Drawable drawable = holder.itemView.getResources().getDrawable(id);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            return drawable;
                                        }
                                    }, null));
                        } else if (bean.getGoods_from() == 2) {
                            holder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_type_pdd + "'> <span> " + bean.getSku_name() + "</span>",
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);

                                            Drawable drawable = holder.itemView.getResources().getDrawable(id);
                                            drawable.setBounds(0, 0, 40, 40);
                                            return drawable;
                                        }
                                    }, null));
                        } else if (bean.getGoods_from() == 3) {
                            holder.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_tag_type_taobao + "'> <span> " + bean.getSku_name() + "</span>",
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);

                                            Drawable drawable = holder.itemView.getResources().getDrawable(id);
                                            drawable.setBounds(0, 0, 40, 40);
                                            return drawable;
                                        }
                                    }, null));
                        }
                    }

                }
                if (bean.getShop_name() != null){
                    holder.setText(R.id.shop_name,bean.getShop_name());
                }
                // A count that already contains "万" (ten thousand) is shown as is. Any other value
                // must parse as a double: for example, "1234" goes through
                // FormatUtils.formatKeepNull before it is appended after "好评数".
                if(bean.getIn_order_count().contains("万")){
                    holder.setText(R.id.sales, String.format("好评数%s", bean.getIn_order_count()));
                }else {
                    holder.setText(R.id.sales, String.format("好评数%s", FormatUtils.formatKeepNull(Double.parseDouble(bean.getIn_order_count()))));
                }

                // coupon_discount must parse as a number. Above 0, the juan layout shows the
                // discount and the after-coupon price, so "5" and "19.9" give "¥5.00" and
                // "¥19.90"; otherwise juan1 shows price1 alone. Both branches set visibility
                // explicitly, so a recycled row switches layouts correctly.
                if(Double.parseDouble(bean.getCoupon_discount()) > 0){
                    holder.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
                    holder.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
                    holder.setText(R.id.coupon_textview, String.format("¥%.2f", Double.parseDouble(bean.getCoupon_discount())));
                    holder.setText(R.id.price,String.format("¥%.2f", Double.parseDouble(bean.getAfter_coupon_price())));
                    holder.getView(R.id.juan).setVisibility(View.VISIBLE);
                    holder.getView(R.id.juan1).setVisibility(View.GONE);

                }else{

                    holder.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
                    holder.getView(R.id.juan).setVisibility(View.GONE);
                    holder.getView(R.id.juan1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.volume);
                    holder.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);
                    holder.setText(R.id.price1,String.format("¥%.2f", Double.parseDouble(bean.getAfter_coupon_price())));
                }

                //判断是否有佣金
                holder.setText(R.id.price_share, "分享");
                if (bean.getCommission() != null){
                    // The commission text is set only when commission is present and above 0;
                    // otherwise price_share shows "分享", as the layout does.
                    double d = Double.parseDouble(bean.getCommission());
                    if (d > 0){
                        //有佣金 判断是否有补贴
                        if (Double.parseDouble(bean.getSubsidy_price()) > 0)
                            holder.setText(R.id.price_share,String.format("赚 ¥%.2f", Double.parseDouble(bean.getCommission()))+"+¥"+bean.getSubsidy_price());
                        else
                            holder.setText(R.id.price_share,String.format("赚 ¥%.2f", Double.parseDouble(bean.getCommission())));
                    }
                }
                // Registers price_share as a child click view so the adapter's item-child click
                // listener receives taps on it.
                holder.addOnClickListener(R.id.price_share);


            }else{//活动图片
                // Activity mode hides the goods container and loads the image straight into
                // img_activity_container, which is cast to ImageView.
                holder.setVisible(R.id.ll_goods_container,false).setVisible(R.id.img_activity_container,true);
                IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, bean.getImg()==null?"":bean.getImg(), (ImageView) holder.getView(R.id.img_activity_container));
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // getView looks the id up in the row, and the null check covers a layout without
        // goods_img.
        RoundedImageView iv = holder.getView(R.id.goods_img);
        if(null != iv){
            Glide.with(mContext).clear(iv);
        }
    }
}
