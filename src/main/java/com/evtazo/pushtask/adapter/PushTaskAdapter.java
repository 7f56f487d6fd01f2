/*
 * Renders one push-task row in one of three modes fixed when the adapter is built: finished,
 * running or upcoming. Every mode sets the title, the product tag and the image. Finished and
 * running rows show a reward hint from still_bad, a sales progress bar and the user's sold count.
 * Upcoming rows show a quantity limit, a follower count and a follow button. The mode then picks
 * the operation label, the finished cover and a countdown handed to IntervalUtil, and clicks on
 * operation_tv are reported through the adapter's child-click listener.
 */
package com.evtazo.pushtask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.pushtask.bean.PushTaskBean;
import com.evtazo.utils.IntervalUtil;
import com.zyinux.specialstring.relase.SpecialStringBuilder;
import com.zyinux.specialstring.relase.SpecialStyle;

import java.util.List;

public class PushTaskAdapter extends BaseQuickAdapter<PushTaskBean.ListBean, BaseViewHolder> {
    /**
     * Set only by the constructor and compared with the TYPE_ constants; any other value falls
     * into the upcoming branches.
     */
    private int type;
    public static final int TYPE_FINISH = 0;
    public static final int TYPE_NOW = 1;
    public static final int TYPE_WILL = 2;

    public PushTaskAdapter(int layoutResId, List<PushTaskBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushTaskBean.ListBean item) {

        helper.setText(R.id.title_tv, item.getTitle())
                .addOnClickListener(R.id.operation_tv);

        // productType 0 shows the JD tag layout and hides the other tag; an owner of "g" swaps its
        // background, and a null owner keeps the default one.
        if (item.getProductType() == 0) {
            helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.cx_tag_tv).setVisibility(View.GONE);
            if (item.getOwner() != null) {
                if (item.getOwner().equals("g")) {
                    helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.mipmap.jingdongiconmine);
                } else {
                    helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.drawable.jingdongicon);
                }
            } else {
                helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.drawable.jingdongicon);
            }
        } else {
            helper.getView(R.id.jd_tag_ll).setVisibility(View.GONE);
            helper.getView(R.id.cx_tag_tv).setVisibility(View.VISIBLE);
        }
        SpecialStyle specialStyle = new SpecialStyle();
        SpecialStringBuilder specialStringBuilder = new SpecialStringBuilder();
        if (type == TYPE_FINISH || type == TYPE_NOW) {
            specialStringBuilder.clear();
            // A still_bad of 0 means the top level is reached, so the text shows thirdReward and
            // highest_gain instead of the pieces still missing.
            if (item.getStill_bad() == 0) {
                //已达到最高奖励级别
                specialStringBuilder.append("您已获得最高", specialStyle);
                specialStyle.setColor(mContext.getResources().getColor(R.color.colorDolux), false);
                specialStringBuilder.append(item.getThirdReward() + "元", specialStyle);
                specialStringBuilder.append("/件奖励级别，获得推品奖", specialStyle);
                specialStyle.setColor(mContext.getResources().getColor(R.color.colorDolux), false);
                specialStringBuilder.append(item.getHighest_gain() + "元", specialStyle);
            } else {
                specialStringBuilder.append("仅差", specialStyle);
                specialStyle.setColor(mContext.getResources().getColor(R.color.endOrange), false);
                specialStringBuilder.append(item.getStill_bad() + "件", specialStyle);
                specialStringBuilder.append(",我将获得", specialStyle);
                specialStyle.setColor(mContext.getResources().getColor(R.color.endOrange), false);
                specialStringBuilder.append(item.getHighest_gain() + "元", specialStyle);
                specialStringBuilder.append("推品奖励", specialStyle);
            }
            // Finished and running rows show the progress area and hide the quantity-limit label
            // that upcoming rows use.
            helper.getView(R.id.pre_tv).setVisibility(View.GONE);
            helper.getView(R.id.act_ll).setVisibility(View.VISIBLE);
            //已抢比例 = (总数量 - 剩余数量) / 总数量
            int num = item.getNum();
            int leftNum = item.getLeftNum();
            // Floats are needed because integer division would truncate to 0 before the multiply;
            // e.g. num 200 and leftNum 50 give 150/200 × 100 = 75, shown as "已抢75%".
            float finish = (float) (num - leftNum);
            float total = (float) num;
            ProgressBar progressBar = helper.getView(R.id.progressbar);
            // The cast truncates, so 199 of 300 sold gives 66, not 66.33; with num and leftNum
            // both 0 the division is NaN and the cast yields 0.
            int percent = (int) ((finish / total) * 100);
            progressBar.setProgress(percent);
            helper.setText(R.id.progress_tv, "已抢" + percent + "%")
                    .setText(R.id.left_num_tv, "仅剩" + leftNum + "件");
            // When stock is gone, the "仅剩" line is hidden and the percentage text is overwritten.
            // Otherwise the view is shown again, since a recycled row may have hidden it.
            if (leftNum == 0) {
                helper.setText(R.id.progress_tv, "已抢光100%");
                helper.getView(R.id.left_num_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.left_num_tv).setVisibility(View.VISIBLE);
            }
            //已销售数量
            helper.setText(R.id.follow_num_tv, "我已销售" + item.getPurchase() + "件");
        } else {
            specialStringBuilder.clear();
            specialStringBuilder.append("仅差", specialStyle);
            specialStyle.setColor(mContext.getResources().getColor(R.color.endOrange), false);
            specialStringBuilder.append(item.getStill_bad() + "件", specialStyle);
            specialStringBuilder.append(",我将获得", specialStyle);
            specialStyle.setColor(mContext.getResources().getColor(R.color.endOrange), false);
            specialStringBuilder.append(item.getHighest_gain() + "元", specialStyle);
            specialStringBuilder.append("推品奖励", specialStyle);

            // Upcoming rows always use the "still short" wording, whatever still_bad is, and show
            // the limit instead of the progress area.
            helper.getView(R.id.pre_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.pre_tv, "限量" + item.getNum() + "件");
            helper.getView(R.id.act_ll).setVisibility(View.GONE);
            helper.setText(R.id.follow_num_tv, "已关注" + item.getFollowNum() + "人");

            TextView followTv = helper.getView(R.id.operation_tv);
            // A follow value of 1 draws the followed state; any other value draws the follow
            // prompt.
            if (item.getFollow() == 1) {
                followTv.setText("已关注");
                followTv.setTextColor(mContext.getResources().getColor(R.color.white));
                followTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_copy_bt_orange));
            } else {
                followTv.setText("+关注");
                followTv.setTextColor(mContext.getResources().getColor(R.color.endOrange));
                followTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_act_orange));
            }
        }
        // Both branches fill the builder, so this sets the hint in every mode.
        helper.setText(R.id.highest_gain_tv, specialStringBuilder.getCharSequence());


        TextView timeTv = helper.getView(R.id.time_tv);
        if (type == TYPE_FINISH) {
            // Only finished and running rows set the operation text here; upcoming rows got theirs
            // from the follow state above.
            helper.setText(R.id.operation_tv, "查看收益");
            helper.getView(R.id.tv_finish_cover).setVisibility(View.VISIBLE);
            timeTv.setText("活动已结束");

        } else if (type == TYPE_NOW) {
            helper.setText(R.id.operation_tv, "推广");
            helper.getView(R.id.tv_finish_cover).setVisibility(View.GONE);
            ALog.e("type==TYPE_NOW");
            // endTime is compared with the current time in whole seconds, so the remaining time
            // passed on is in seconds, e.g. an end 1000 seconds ahead passes 1000.
            IntervalUtil.setInterval("距结束:", (item.getEndTime() - (System.currentTimeMillis() / 1000)), timeTv);
        } else {
            helper.getView(R.id.tv_finish_cover).setVisibility(View.GONE);
            // Same calculation against beginTime, counting down to the start.
            IntervalUtil.setInterval("距开始:", item.getBeginTime() - System.currentTimeMillis() / 1000, timeTv);
        }
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.image_iv));
    }
}
