/*
 * Fills one order card per OrderBen.ListBean: order number, product image, name, order time,
 * settlement state, price, quantity, commission status, first commission entry, any subsidy,
 * referrer and a copy button. Most text fields fall back to their fixed label with an empty value
 * when null. The product name can carry a small platform logo inlined through Html.fromHtml,
 * picked from order_from and, for order_from 0, from owner; showIcon turns the logo off. Reused
 * holders have Glide cleared on their product image, and parseSubsidy turns subsidy text into a
 * number for the visibility check.
 */
package com.evtazo.mine.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.utils.ToastUtils;

public class NewOrderAdapter extends BaseQuickAdapter<OrderBen.ListBean, BaseViewHolder> {
    /**
     * Read on every bind; defaults to true, so the platform logo shows unless showIcon(false) is
     * called.
     */
    private boolean showIcon = true;

    public NewOrderAdapter(int layoutResId) {
        super(layoutResId);

    }

    /**
     * Only rows bound after this call see the new value, since nothing here refreshes rows already
     * on screen.
     */
    public void showIcon(boolean show) {
        this.showIcon = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBen.ListBean item) {
        if (item != null) {
            if (item.getOrderId() != null) {
                helper.setText(R.id.order_number, String.format("订单号:%s", item.getOrderId()));
            } else {
                helper.setText(R.id.order_number, String.format("订单号:%s", ""));
            }

            // The image is requested only when both the sku and its URL are present; IvLoadHelper
            // does the network load into goods_img.
            if (item.getSku() != null && item.getSku().getImg() != null) {
                ImageView imageView = helper.getView(R.id.goods_img);
                IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getSku().getImg(), imageView);
            }

            if (item.getSkuName() != null) {
                if (showIcon) {
                    // For order_from 0 the logo depends on owner: "g" gets its own logo at
                    // intrinsic size, while "p" and every other owner get the same logo fixed at
                    // 40 by 40 pixels.
                    if (item.getOrder_from() == 0) {
                        if (item.getOwner().equals("g")) {
                            // The drawable's resource id is written as the img src and read back
                            // by the ImageGetter, which is why each getter calls Integer.parseInt
                            // on the source string.
                            helper.setText(R.id.good_details, Html.fromHtml("<img src='" + R.drawable.tb_flat_32px + "'> <span> " + item.getSkuName() + "</span>", (Html.ImageGetter) s -> {
                                        int resourceId = Integer.parseInt(s);
                                        Drawable drawable = helper.itemView.getResources().getDrawable(resourceId);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        return drawable;
                                    },
                                    null));
                        } else if (item.getOwner().equals("p")) {//pdd
                            helper.setText(R.id.good_details, Html.fromHtml("<img src='" + R.drawable.pdd_flat_32px + "'> <span> " + item.getSkuName() + "</span>", (Html.ImageGetter) s -> {
                                        int resourceId = Integer.parseInt(s);
                                        Drawable drawable = helper.itemView.getResources().getDrawable(resourceId);
                                        drawable.setBounds(0, 0, 40, 40);
                                        return drawable;
                                    },
                                    null));
                        } else {
                            helper.setText(R.id.good_details, Html.fromHtml("<img src='" + R.drawable.pdd_flat_32px + "'> <span> " + item.getSkuName() + "</span>", (Html.ImageGetter) s -> {
                                        int resourceId = Integer.parseInt(s);
                                        Drawable drawable = helper.itemView.getResources().getDrawable(resourceId);
                                        drawable.setBounds(0, 0, 40, 40);
                                        return drawable;
                                    },
                                    null));
                        }

                    } else if (item.getOrder_from() == 1) {
                        // order_from 1 keeps the logo's intrinsic size; 2 and 3 below use fixed 40
                        // by 40 bounds.
                        helper.setText(R.id.good_details, Html.fromHtml("<img src='" + R.drawable.amazon_32px + "'> <span> " + item.getSkuName() + "</span>", (Html.ImageGetter) s -> {
                                    int resourceId = Integer.parseInt(s);
                                    Drawable drawable = helper.itemView.getResources().getDrawable(resourceId);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    return drawable;
                                },
                                null));
                    } else if (item.getOrder_from() == 2) {
                        helper.setText(R.id.good_details, Html.fromHtml("<img src='" + R.drawable.jd_flat_32px + "'> <span> " + item.getSkuName() + "</span>", (Html.ImageGetter) s -> {
                                    int resourceId = Integer.parseInt(s);
                                    Drawable drawable = helper.itemView.getResources().getDrawable(resourceId);
                                    drawable.setBounds(0, 0, 40, 40);
                                    return drawable;
                                },
                                null));
                    } else if (item.getOrder_from() == 3) {
                        helper.setText(R.id.good_details, Html.fromHtml("<img src='" + R.drawable.vip_32px + "'> <span> " + item.getSkuName() + "</span>", (Html.ImageGetter) s -> {
                                    int resourceId = Integer.parseInt(s);
                                    Drawable drawable = helper.itemView.getResources().getDrawable(resourceId);
                                    drawable.setBounds(0, 0, 40, 40);
                                    return drawable;
                                },
                                null));
                    }
                } else {
                    // With showIcon off, the plain name is set without any HTML parsing.
                    helper.setText(R.id.good_details, item.getSkuName());
                }
            } else {
                helper.setText(R.id.good_details, "");
            }

            if (item.getOrderTime() != null) {
                helper.setText(R.id.order_time, String.format("下单时间 %s", item.getOrderTime()));
            } else {
                helper.setText(R.id.order_time, String.format("下单时间 %s", ""));
            }
            AppCompatTextView state = helper.getView(R.id.state);
            // A null settle time hides the state label; a value whose text is shorter than two
            // characters, such as "0", counts as unsettled, and anything longer is printed as the
            // settlement time.
            if (item.getSettle_time() != null) {
                if (item.getSettle_time().toString().length() < 2) {
                    state.setVisibility(View.VISIBLE);
                    state.setText("未结算");
                } else {
                    state.setVisibility(View.VISIBLE);
                    state.setText(String.format("结算时间：%s", item.getSettle_time()));
                }
            } else {
                state.setVisibility(View.GONE);
            }
            // A null price still shows the label and the currency sign, just with nothing after
            // them.
            if (item.getEstimateCosPrice() != null) {
                helper.setText(R.id.price, String.format("商品价格: ¥%s", item.getEstimateCosPrice()));
            } else {
                helper.setText(R.id.price, String.format("商品价格: ¥%s", ""));
            }

            // Zero or negative quantities all display as x0; for example a getSkuNum() of -1 shows
            // x0.
            if (item.getSkuNum() > 0) {
                helper.setText(R.id.goods_number, String.format("x%s", item.getSkuNum()));
            } else {
                helper.setText(R.id.goods_number, String.format("x%s", 0));
            }

            if (item.getValidCodeText() != null) {
                helper.setText(R.id.order_status, String.format("订单佣金状态: %s", item.getValidCodeText()));
            } else {
                helper.setText(R.id.order_status, String.format("订单佣金状态: %s", ""));
            }

            // Only the first commission entry is shown. A non-null but empty list leaves the
            // earnings text unset.
            if (item.getCommission() != null) {
                // A non-null commission prints the first entry's message and amount with a
                // currency unit; a null commission keeps the message but leaves the amount blank.
                if (item.getCommissionInfo() != null && !item.getCommissionInfo().isEmpty())
                    helper.setText(R.id.estimated_earnings, String.format("%s：%s元", item.getCommissionInfo().get(0).getMsg(), item.getCommissionInfo().get(0).getAmount()));
            } else {
                if (item.getCommissionInfo() != null && !item.getCommissionInfo().isEmpty())
                    helper.setText(R.id.estimated_earnings, String.format("%s：%s", item.getCommissionInfo().get(0).getMsg(), ""));

            }
            // Non-numeric text such as an empty string counts as zero; only positive
            // subsidies show the extra line.
            if (item.getSubsidy_price() != null && parseSubsidy(item.getSubsidy_price()) > 0) {
                // The subsidy text is printed as received, not the parsed number, so "5.50" shows
                // exactly as written.
                helper.setVisible(R.id.estimated_earnings_butie, true);
                helper.setText(R.id.estimated_earnings_butie, String.format("额外补贴：%s元", item.getSubsidy_price()));
            } else {
                helper.setVisible(R.id.estimated_earnings_butie, false);
            }

        }

        // A null or empty referrer name leaves just the label.
        if (item.getReferee_user_name() != null && !TextUtils.isEmpty(item.getReferee_user_name())) {
            helper.setText(R.id.tuike, String.format("推客：%s", item.getReferee_user_name()));
        } else {
            helper.setText(R.id.tuike, String.format("推客：%s", ""));
        }

        AppCompatTextView fuzhi = helper.getView(R.id.copy);
        // Set again on every bind, so a click copies the order id of the item bound now, not one
        // from an earlier row that used this holder.
        fuzhi.setOnClickListener(v -> {
            Utils.copyToClipboard(fuzhi.getContext(), item.getOrderId());
            ToastUtils.showToast(fuzhi.getContext(), "已复制到剪贴板");
        });//点击复制

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.goods_img);
        if (imageView != null) {
            Glide.with(mContext).clear(imageView);
        }
    }

    /**
     * Returns the numeric subsidy, or 0 for text Double.parseDouble rejects; the text must be
     * non-null, which the null test before the call ensures.
     */
    private static double parseSubsidy(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
