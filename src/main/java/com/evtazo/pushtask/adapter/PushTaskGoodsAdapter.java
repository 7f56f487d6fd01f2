/*
 * Renders one SKU of a task's detail: a tag image and name, the goods image, a price line, a
 * progress bar with stock text, and an operation button. A goods_status of 0 switches the row to a
 * sold-out, delisted look with the operation area hidden. Otherwise the coupon discount chooses
 * the price layout, and percentage drives the progress and button state. The mode in type decides
 * whether the footer shows the user's sold count or the follow state, and setAdaterType changes
 * that mode after construction and redraws.
 */
package com.evtazo.pushtask.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.pushtask.bean.PushTaskDetailBean;
import com.evtazo.utils.CenterImageSpan;
import com.zyinux.specialstring.relase.SpecialStringBuilder;
import com.zyinux.specialstring.relase.SpecialStyle;

import java.util.List;

public class PushTaskGoodsAdapter extends BaseQuickAdapter<PushTaskDetailBean.SkuInfoBean, BaseViewHolder> {
    private int type;
    public static final int TYPE_FINISH = 0;
    public static final int TYPE_NOW = 1;
    public static final int TYPE_WILL = 2;

    public PushTaskGoodsAdapter(int layoutResId, List<PushTaskDetailBean.SkuInfoBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView rebind its rows, so convert runs again with the
     * new type.
     */
    public void setAdaterType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PushTaskDetailBean.SkuInfoBean item) {

        // The default is the JD tag; productType 0 with owner "g" uses the alternate icon, and any
        // productType other than 0 uses ordertype1.
        int tagRes = R.drawable.jingdongicon;
        if (item.getProductType() == 0) {
            if (item.getOwner() != null) {
                if (item.getOwner().equals("g")) {
                    tagRes = R.mipmap.jingdongiconmine;
                }
            }
        } else {
            tagRes = R.mipmap.ordertype1;
        }
        SpecialStringBuilder specialStringBuilder = new SpecialStringBuilder();
        SpecialStyle specialStyle = new SpecialStyle();
        specialStyle.setImage(new CenterImageSpan(mContext, tagRes), false);
        specialStringBuilder.append("    ", specialStyle);
        // Delisted goods show only the tag, with no name after it.
        if (item.getGoods_status() != 0) {
            specialStringBuilder.append(" " + item.getSkuName(), specialStyle);
        }
        helper.setText(R.id.goods_name_tv, specialStringBuilder.getCharSequence());
        //商品图片
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_goods));


        // Delisted rows force a full bar and the sold-out texts regardless of percentage, and hide
        // both operation views.
        if (item.getGoods_status() == 0) {//商品下架
            //活动价|补贴价
            helper.setText(R.id.tv_after_price, "已下架");
            //进度条
            ProgressBar progressBar = helper.getView(R.id.progressbar);
            progressBar.setProgress(100);
            //抢购进度|剩余数量
            helper.setText(R.id.progress_tv, "已抢光100%")
                    .setText(R.id.tv_left_num, "已售罄");
            //底部操作区域
            helper.getView(R.id.tv_operation).setVisibility(View.GONE);
            helper.getView(R.id.tv_operation_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_cover).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_operation).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_operation_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_cover).setVisibility(View.GONE);
            // Only listed rows register the operation click with the adapter's child-click
            // listener.
            helper.addOnClickListener(R.id.tv_operation);


            // A null or empty couponDiscount counts as "0": "0.00" parses to 0.0 and takes the
            // no-coupon branch, while "5" takes the coupon branch; a non-numeric string makes
            // Double.valueOf throw NumberFormatException.
            if (Double.valueOf(item.getCouponDiscount() == null || item.getCouponDiscount().isEmpty() ? "0" : item.getCouponDiscount()) == 0) {
                // Without share_type the label falls back to 市场价.
                if (item.getShare_type() == null) {
                    helper.setText(R.id.tv_after_price, "市场价¥" + item.getPrice());//活动价|补贴价
                } else {
                    helper.setText(R.id.tv_after_price, item.getShare_type() + "价¥" + item.getPrice());//活动价|补贴价
                }
                // INVISIBLE keeps the original-price slot's space, unlike GONE.
                helper.getView(R.id.tv_price).setVisibility(View.INVISIBLE);//原价
            } else {
                // With a coupon, the after-coupon price is the main line and the plain price is
                // shown struck through, labelled 京东价 for productType 0 and 市场价 otherwise.
                if (item.getProductType() == 0) {
                    helper.setText(R.id.tv_after_price, item.getShare_type() + "价¥" + item.getAfterCouponPrice())//券后价
                            .setText(R.id.tv_price, "京东价¥" + item.getPrice());
                } else {
                    helper.setText(R.id.tv_after_price, item.getShare_type() + "价¥" + item.getAfterCouponPrice())//券后价
                            .setText(R.id.tv_price, "市场价¥" + item.getPrice());
                }
                TextView tvPrice = helper.getView(R.id.tv_price);
                tvPrice.setVisibility(View.VISIBLE);
                // setPaintFlags sets the flags to exactly this value, which draws the text crossed
                // out.
                tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            TextView operationTv = helper.getView(R.id.tv_operation);
            //进度条 0-100
            int parInt = Integer.valueOf(item.getPercentage() == null ? "0" : item.getPercentage());
            ProgressBar progressBar = helper.getView(R.id.progressbar);
            progressBar.setProgress(parInt);
            // Only exactly 100 counts as sold out, turning the button into the "已抢光" state.
            if (parInt == 100) {
                //进度条 0-100
                helper.setText(R.id.progress_tv, "已抢光100%")
                        .setText(R.id.tv_left_num, "已售罄");
                operationTv.setText("已抢光");
                operationTv.setTextColor(mContext.getResources().getColor(R.color.white));
                operationTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sallout));
            } else {
                //进度条 0-100
                helper.setText(R.id.progress_tv, "已抢" + parInt + "%")
                        .setText(R.id.tv_left_num, "仅剩" + item.getLeftNum() + "件");
                // Users who have already sold this SKU (myNum above 0) see "继续推广" instead of "推广".
                if (item.getMyNum() > 0) {
                    operationTv.setText("继续推广");
                } else {
                    operationTv.setText("推广");
                }
                operationTv.setTextColor(mContext.getResources().getColor(R.color.white));
                operationTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_copy_bt_orange));
            }
            // For upcoming rows the follow state below overrides the label, colour and background
            // set above, even at 100%.
            if (type == TYPE_NOW || type == TYPE_FINISH) {
                //底部操作区域
                helper.setText(R.id.tv_operation_num, "我已销售" + item.getMyNum() + "件");
            } else {
                //底部操作区域
                helper.setText(R.id.tv_operation_num, "已关注" + item.getFollowNum() + "人");
                if (item.getFollow() == 1) {
                    operationTv.setText("已关注");
                    operationTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    operationTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_copy_bt_orange));
                } else {
                    operationTv.setText("+关注");
                    operationTv.setTextColor(mContext.getResources().getColor(R.color.endOrange));
                    operationTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_act_orange));
                }
            }
        }
    }
}
