/*
 * Fills each list row from a loosely typed Map by reading values under string keys.
 * BaseQuickAdapter calls convert each time a row is bound. convert writes a name line that may
 * carry an inline tag icon chosen by goods_from, owner and user_type, then loads the image URL. It
 * shows earnings text only for users above level 1 and shows or hides the coupon block based on
 * coupon_discount. Every key is optional, and a missing key leaves its view as it already was.
 */
package com.evtazo.home.GenerateLink;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.utils.SPUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Items are raw Maps, so values are compared through String.valueOf. A null value becomes the text
 * "null" and matches none of the codes below.
 */
public class NewLinkShareApater extends BaseQuickAdapter<Map,BaseViewHolder> {

    /**
     * layoutResId is the row layout. It must contain shop_count, shop_img, earn_price,
     * coupon_wrapper, coupon_textview and price, because convert writes to those views without
     * null checks.
     */
    public NewLinkShareApater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        // A null item leaves the whole row as it was bound before.
        if (item != null) {



            // The name is written to shop_count only when goods_from is "0", "2" or "3"; any other
            // value leaves whatever text the view already had.
            if (item.get("name") != null) {
                if (String.valueOf(item.get("goods_from")).equals("0")) {
                    // When goods_from is "0" and owner is null, the name is shown without an icon.
                    if(item.get("owner") != null) {
                        if (String.valueOf(item.get("owner")).equals("g")){
                            // Html.fromHtml receives the resource id as decimal text in the img
                            // src, and the ImageGetter parses that text back with Integer.parseInt
                            // to load the drawable. For an id N, the src is 'N' and getDrawable
                            // receives "N".
                            helper.setText(R.id.shop_count, Html.fromHtml(
                                    "<img src='" + R.mipmap.ic_tag_owner_g + "'> " +
                                            "<span> " + item.get("name") + "</span>"
                                    ,
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);
                                            Drawable d = XiangChengApplication.getInstance().getResources().getDrawable(id);
                                            // This tag keeps the drawable's intrinsic size, while
                                            // every other tag in convert is forced into a 40 by 40
                                            // pixel box.
                                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                            return d;
                                        }
                                    }, null
                            ));
                        }else {
                            helper.setText(R.id.shop_count, Html.fromHtml(
                                    "<img src='" + R.drawable.ic_tag_owner_p + "'> " +
                                            "<span> " + item.get("name") + "</span>"
                                    ,
                                    new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            int id = Integer.parseInt(source);
                                            Drawable d = XiangChengApplication.getInstance().getResources().getDrawable(id);
                                            d.setBounds(0, 0, 40, 40);
                                            return d;
                                        }
                                    }, null
                            ));
                        }

                    } else {
                        helper.setText(R.id.shop_count, String.valueOf(item.get("name")));
                    }
                } else if (String.valueOf(item.get("goods_from")).equals("2")) {
                    helper.setText(R.id.shop_count, Html.fromHtml(
                            "<img src='" + R.drawable.ic_tag_type_pdd + "'> " +
                                    "<span> " + item.get("name") + "</span>",
                            new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    int id = Integer.parseInt(source);
                                    Drawable d = XiangChengApplication.getInstance().getResources().getDrawable(id);
                                    d.setBounds(0, 0, 40, 40);
                                    return d;
                                }
                            }, null
                    ));

                } else if (String.valueOf(item.get("goods_from")).equals("3")) {
                    // For goods_from "3", a user_type of "0" selects ic_tag_type_taobao; any other
                    // value, including a missing one, selects ic_tag_type_tmall.
                    if (String.valueOf(item.get("user_type")).equals("0")) {
                        helper.setText(R.id.shop_count, Html.fromHtml(
                                "<img src='" + R.drawable.ic_tag_type_taobao + "'> " +
                                        "<span> " + item.get("name") + "</span>",
                                new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int id = Integer.parseInt(source);
                                        // These two getters load from the row view's resources
                                        // rather than from the application instance.
                                        Drawable d = helper.itemView.getResources().getDrawable(id);
                                        d.setBounds(0, 0, 40, 40);
                                        return d;
                                    }
                                }, null
                        ));

                    } else {
                        helper.setText(R.id.shop_count, Html.fromHtml(
                                "<img src='" + R.drawable.ic_tag_type_tmall + "'> " +
                                        "<span> " + item.get("name") + "</span>",
                                new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int id = Integer.parseInt(source);
                                        Drawable d = helper.itemView.getResources().getDrawable(id);
                                        d.setBounds(0, 0, 40, 40);
                                        return d;
                                    }
                                }, null
                        ));
                    }
                }
            }
            // The image view is passed to IvLoadHelper with the application context and the img
            // value as a string; nothing is loaded when img is absent.
            if (item.get("img") != null) {
                WeakReference<ImageView> goodsIm = new WeakReference<>(helper.getView(R.id.shop_img));
                IvLoadHelper.getInstance().loadNormalNetworkImage(XiangChengApplication.getInstance(), String.valueOf(item.get("img")), goodsIm.get());
            }
            if (item.get("commission") != null) {
                // Earnings text is shown only when SPUtil.getUserLevel() is above 1; at level 1 or
                // below, earn_price is not touched.
                if (SPUtil.getUserLevel() > 1) {

                    // subsidy_price must parse as a double or NumberFormatException is thrown.
                    // With commission 3.50 and subsidy_price 1.20, both amounts are shown. A
                    // subsidy_price of 0, or none at all, shows the commission alone.
                    if (item.get("subsidy_price") != null && Double.parseDouble(item.get("subsidy_price").toString()) > 0) {
                        helper.setText(R.id.earn_price, String.format("赚¥%s+补贴¥%s", item.get("commission"), item.get("subsidy_price")));

                    } else {
                        helper.setText(R.id.earn_price, String.format("赚¥%s", item.get("commission")));

                    }
                }
            }

            if (item.get("coupon_discount") != null) {
                // coupon_discount is compared as text, so only the exact strings "0.00" and "0"
                // count as no coupon. These hide coupon_wrapper and label after_coupon_price with
                // the no-coupon prefix. A value such as "0.0" or "5" goes to the else branch.
                if (String.valueOf(item.get("coupon_discount")).equals("0.00")) {
                    helper.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
                    if (item.get("after_coupon_price") != null) {
                        helper.setText(R.id.price, String.format("抢购价¥%s", item.get("after_coupon_price")));

                    }

                } else if (String.valueOf(item.get("coupon_discount")).equals("0")) {
                    helper.getView(R.id.coupon_wrapper).setVisibility(View.GONE);
                    if (item.get("after_coupon_price") != null) {
                        helper.setText(R.id.price, String.format("抢购价¥%s", item.get("after_coupon_price")));

                    }
                } else {
                    // A coupon shows the wrapper with its amount and labels after_coupon_price
                    // with a different prefix from the no-coupon case.
                    helper.getView(R.id.coupon_wrapper).setVisibility(View.VISIBLE);
                    helper.setText(R.id.coupon_textview, String.format("¥%s", item.get("coupon_discount")));

                    if (item.get("after_coupon_price") != null) {
                        helper.setText(R.id.price, String.format("券后价¥%s", item.get("after_coupon_price")));

                    }
                }

            }
        }
    }
}
