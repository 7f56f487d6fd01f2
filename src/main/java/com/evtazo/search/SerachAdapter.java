/*
 * Binds each search result row: the product image, a title built as HTML with a leading source
 * icon, the shop name, a review count, the coupon and price block, and the earnings button text.
 * The icon is chosen from goods_from, then from user_type or owner. Its drawable resource id is
 * written into the img src, and each ImageGetter parses it back to load the drawable. A tap on the
 * earnings button is registered as a child click. When a row is recycled, its image request is
 * cleared through Glide.
 */
package com.evtazo.search;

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

public class SerachAdapter extends BaseQuickAdapter<SerachBen.ListBean, BaseViewHolder> {


    /**
     * Package-private; the row layout is supplied by the caller.
     */
    SerachAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerachBen.ListBean item) {
        if (item != null) {
            // A null image URL is replaced with an empty string before loading.
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getImg() != null ? item.getImg() : "", ((ImageView) (helper.getView(R.id.goods_img))));
            if (item.getSku_name() != null) {
                if (item.getGoods_from() != null) {
                    if(item.getGoods_from().equals("2")){
                        // For goods_from 2, a coloured span is inserted between the icon and the
                        // name when fail_reason equals 1.
                        helper.setText(R.id.goods_name,  Html.fromHtml("<img src='" + R.drawable.goods_jd + "'> " + (item.getFail_reason()==1?"<span" +
                                " style" +
                                " = " +
                                "color : '#FE2671'>【比价订单】</span>":"") + "<span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // src holds the resource id written into the tag above, so parsing
                                // it back gives the drawable to load; a src that is not an integer
                                // would throw NumberFormatException.
                                int id = Integer.parseInt(source);
                                //根据id从资源文件获取图片对象
                                Drawable d = helper.itemView.getResources().getDrawable(id);
                                //调整显示图片的大小为40*40
                                d.setBounds(0, 0, 40,40 );
                                return d;
                            }
                        }, null));
                    }else if (item.getGoods_from().equals("3")){
                        //拼多多好券
                        if (item.getUser_type() != null) {
                                // A user_type of 0 or null gets ic_list_pdd1; any other non-null
                                // value gets ic_list_pdd2.
                                if (item.getUser_type().equals("0")) {//单品券
                                    helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_list_pdd1 + "'> <span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);
                                            //根据id从资源文件获取图片对象
                                            Drawable d = helper.itemView.getResources().getDrawable(id);
                                            //调整显示图片的大小为40*40
                                            d.setBounds(0, 0, 40,40);
                                            return d; }
                                    }, null));

                                }else {//店铺券
                                    helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_list_pdd2 + "'> <span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);
                                            //根据id从资源文件获取图片对象
                                            Drawable d = helper.itemView.getResources().getDrawable(id);
                                            //调整显示图片的大小为40*40
                                            d.setBounds(0, 0, 40,40);
                                            return d; }
                                    }, null));
                                }

                            }else {
                            if (item.getUser_type() == null) {//单品券
                                helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.ic_list_pdd1 + "'> <span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int id = Integer.parseInt(source);
                                        //根据id从资源文件获取图片对象
                                        Drawable d = helper.itemView.getResources().getDrawable(id);
                                        //调整显示图片的大小为40*40
                                        d.setBounds(0, 0, 40,40);
                                        return d; }
                                }, null));
                            }

                            }
                    }else {
                        if (item.getOwner() != null) {

                            // Owner g keeps the icon's intrinsic size; owner p and a null owner
                            // get the other icon at 40 by 40.
                            if (item.getOwner().equals("g") ) {
                                helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.icon_ty + "'> <span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int id = Integer.parseInt(source);
                                        //根据id从资源文件获取图片对象
                                        Drawable d = helper.itemView.getResources().getDrawable(id);
                                        //使用图片原始大小
                                        d.setBounds(0, 0, d.getIntrinsicWidth(),d.getIntrinsicHeight() );
                                        return d; }
                                }, null));

                            } else if (item.getOwner().equals("p")) {
                                helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.cw_searchbar_goods_details_tb + "'> <span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int id = Integer.parseInt(source);
                                        //根据id从资源文件获取图片对象
                                        Drawable d = helper.itemView.getResources().getDrawable(id);
                                        //调整显示图片的大小为40*40
                                        d.setBounds(0, 0, 40,40);
                                        return d; }
                                }, null));
                            }
                        } else {

                            helper.setText(R.id.goods_name, Html.fromHtml("<img src='" + R.drawable.cw_searchbar_goods_details_tb + "'> <span> "+item.getSku_name()+"</span>", new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    int id = Integer.parseInt(source);
                                    //根据id从资源文件获取图片对象
                                    Drawable d = helper.itemView.getResources().getDrawable(id);
                                    //调整显示图片的大小为40*40
                                    d.setBounds(0, 0, 40,40);
                                    return d; }
                            }, null));
                        }
                    }

                }
            }
            if (item.getShop_name() != null) {
                helper.setText(R.id.shop_name, item.getShop_name());
            }

            // The review count is inserted with %s, so a null count shows as the text null.
            helper.setText(R.id.sales, String.format("好评数%s", item.getIn_order_count()));
            // coupon_discount is turned into text and then parsed, so a numeric type or a numeric
            // string both work. Above zero, the coupon layout is shown with the after-coupon price
            // in price; otherwise the coupon layout is hidden and price1 shows that price.
            if (Double.parseDouble(String.valueOf(item.getCoupon_discount())) > 0) {
                helper.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
                helper.getView(R.id.volume_img).setBackgroundResource(R.mipmap.volume);
                helper.setText(R.id.coupon_textview, String.format("¥%s", item.getCoupon_discount()));
                helper.setText(R.id.price, String.format("¥%s", item.getAfter_coupon_price()));
                helper.getView(R.id.juan).setVisibility(View.VISIBLE);
                helper.getView(R.id.juan1).setVisibility(View.GONE);


            } else {
                helper.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
                helper.getView(R.id.juan).setVisibility(View.GONE);
                helper.getView(R.id.juan1).setVisibility(View.VISIBLE);
                helper.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.volume);
                helper.setText(R.id.price1, String.format("¥%s", item.getAfter_coupon_price()));
                // The second background call replaces the first, so in the no-coupon case
                // volume_img1 ends up showing rush_buy.
                helper.getView(R.id.volume_img1).setBackgroundResource(R.mipmap.rush_buy);
            }
            // A null subsidy_price is treated as no subsidy. A non-numeric value throws
            // here.
            if (item.getCommission() != null) {
                if (item.getSubsidy_price() != null && Double.parseDouble(item.getSubsidy_price())>0){
                    // Commission is rounded to two decimals and the subsidy is appended as given,
                    // e.g. commission 3.456 and subsidy 1.5 give 赚 ¥3.46+¥1.5.
                    helper.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(item.getCommission()))+"+¥" + item.getSubsidy_price());

                }else {
                    helper.setText(R.id.price_share, String.format("赚 ¥%.2f", Double.parseDouble(item.getCommission())));

                }

            } else {
                // Without a commission, the button shows 分享 instead of an amount.
                helper.setText(R.id.price_share, "分享");
            }
            // Registered on every bind, so taps on the earnings button reach the adapter's
            // child-click listener with this row's position.
            helper.addOnClickListener(R.id.price_share);



        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.getView(R.id.goods_img);
        if (iv != null) {
            // Clearing cancels any pending load, so a request for the old item cannot finish into
            // the reused view.
            Glide.with(mContext).clear(iv);
        }
    }
}
