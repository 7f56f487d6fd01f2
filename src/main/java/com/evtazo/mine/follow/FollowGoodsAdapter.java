/*
 * Renders a followed-goods row from a server Map. It shows a struck-through original price, the
 * name, the after-coupon price, the image, and a tag chosen by productType. Product type 0 shows
 * the icon tag and hides the discount text, while other types show the discount text and the other
 * tag. Both paths finish in setXCHelper, which decides whether the plan time and group-push button
 * appear.
 */
package com.evtazo.mine.follow;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

import java.util.List;
import java.util.Map;

public class FollowGoodsAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {

    public FollowGoodsAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        TextView priceTv = (TextView) helper.getView(R.id.price_tv);
        // Strike-through marks price as the original price shown beside the after-coupon price.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceTv.setText("¥ " + item.get("price"));
        helper.setText(R.id.goods_name_tv, item.get("name") + "")
                .setText(R.id.after_coupon_price_tv, "¥ " + item.get("after_coupon_price"))
                .addOnClickListener(R.id.follow_tv)
                .addOnClickListener(R.id.del_group_push_tv)
        ;
        Glide.with(mContext).load(item.get("img")).into(((ImageView) helper.getView(R.id.photo_iv)));

        TextView tvTime = (TextView) helper.getView(R.id.plan_time_tv);
        TextView tvStatus = (TextView) helper.getView(R.id.del_group_push_tv);
        // The unboxing cast requires productType to be present. Owner "g" selects the mipmap
        // background, and a null owner or any other value selects the drawable.
        if ((Integer) item.get("productType") == 0) {
            if (item.get("owner") != null){
                if (item.get("owner").equals("g")){
                    helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
                    helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.mipmap.jingdongiconmine);
                }else {
                    helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
                    helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.drawable.jingdongicon);
                }
            }else {
                helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.drawable.jingdongicon);
            }
            helper.getView(R.id.cx_tag_tv).setVisibility(View.GONE);
            setXCHelper(true, tvTime, tvStatus, item);
            helper.getView(R.id.commission_app_tv).setVisibility(View.GONE);
        } else {
            // For example, commission_app 8.5 produces 专享折扣8.5折.
            String commissionApp = "专享折扣" + item.get("commission_app") + "折";
            helper.setText(R.id.commission_app_tv, commissionApp);
            helper.getView(R.id.commission_app_tv).setVisibility(View.VISIBLE);

            helper.getView(R.id.jd_tag_ll).setVisibility(View.GONE);
            helper.getView(R.id.cx_tag_tv).setVisibility(View.VISIBLE);
            setXCHelper(false, tvTime, tvStatus, item);
        }
    }
    /**
     * Defaults to 0, which hides the plan time and button on every row. Only a value of 1 lets the
     * row's show_robot decide, and being protected, the field can be changed by subclasses or
     * same-package code.
     */
    protected int showRobot = 0;

    // Shows the plan time and group-push button only for JD goods when the robot is enabled.
    private void setXCHelper(boolean isJd, TextView tvTime, TextView tvStatus, Map item) {
        if (showRobot == 1) {
            // This local shadows the field and holds the row's flag as a string, which is "null"
            // when the key is absent.
            String showRobot = item.get("show_robot") + "";
            if ("1".equals(showRobot)) {
                // Once show_robot is "1", plan_status must be present as an Integer.
                int status = (int) item.get("plan_status");
                if (isJd) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvTime.setText("" + item.get("plan_time"));
                    // Status 1 offers removal with white text on the push shape. Any other status
                    // offers joining with accent text on the copy-button background.
                    if (status == 1) {
                        //1为已加入
                        tvStatus.setText("移除群推送");
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_push_goods_quan));
                    } else {
                        tvStatus.setText("加入群助手");
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.copy_btn_bg));
                    }
                } else {
                    // Rows of the other product type never show these views, even when both flags
                    // are 1.
                    tvTime.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);
                }
            } else {
                //未开启
                tvTime.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            }
        } else {
            //未开启
            tvTime.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }
}
