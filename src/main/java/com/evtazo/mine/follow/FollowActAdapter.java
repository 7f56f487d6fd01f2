/*
 * Binds one followed-activity row from a raw server Map onto item_follow_act views. convert reads
 * status to choose a layout: "0" shows the quota and a countdown to beginTime, "2" shows the sale
 * progress under a finished cover with ended text, and any other value shows progress with a
 * countdown to endTime. convert also writes xc_follow_type back into the item map, and
 * FollowActFragment reads it later to decide what the follow button does. The same map therefore
 * carries state from rendering to click handling.
 */
package com.evtazo.mine.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.utils.IntervalUtil;
import com.zyinux.specialstring.relase.SpecialStringBuilder;
import com.zyinux.specialstring.relase.SpecialStyle;

import java.util.List;
import java.util.Map;

public class FollowActAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {

    FollowActAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        // Concatenating with "" turns a missing status into the string "null", which matches
        // neither "0" nor "2" and so takes the in-progress path.
        String status = item.get("status") + "";
        // Visibility is set in both branches because row views are recycled, so a cover left
        // visible by an earlier finished row would otherwise remain.
        if ("2".equals(status)) {
            helper.getView(R.id.tv_finish_cover).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_finish_cover).setVisibility(View.GONE);
        }

        setTypeText(helper, item);

        helper.setText(R.id.title_tv, item.get("title") + "")
                .setText(R.id.follow_num_tv, "已关注" + item.get("followNum") + "人")
                .addOnClickListener(R.id.follow_tv);
        Glide.with(mContext).load(item.get("image") + "").into(((ImageView) helper.getView(R.id.image_iv)));

        // The unboxing cast requires productType to be present. For type 0, an owner equal to "g"
        // selects the mipmap background, and a null owner or any other value selects the drawable
        // icon.
        if ((Integer) item.get("productType") == 0) {
            if (item.get("owner") != null) {
                if (item.get("owner").equals("g")) {
                    helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
                    helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.mipmap.jingdongiconmine);
                } else {
                    helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
                    helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.drawable.jingdongicon);
                }
            } else {
                helper.getView(R.id.jd_tag_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.jd_tag_ll).setBackgroundResource(R.drawable.jingdongicon);
            }
            helper.getView(R.id.cx_tag_tv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.jd_tag_ll).setVisibility(View.GONE);
            helper.getView(R.id.cx_tag_tv).setVisibility(View.VISIBLE);
        }

        // follow must be a non-null Integer. Its label only lasts for status "0" and "2", because
        // the in-progress branch below overwrites the button text.
        int follow = (int) item.get("follow");
        // Resets the button action to "0" (unfollow) on every bind; only the in-progress, sold-out
        // case below changes it.
        item.put("xc_follow_type", "0");
        if (follow == 1) {
            helper.setText(R.id.follow_tv, "已关注");

        } else {
            helper.setText(R.id.follow_tv, "+关注");
        }

        TextView mTextView = helper.getView(R.id.time_tv);

        if ("0".equals(status)) {
            // beginTime is in seconds and is compared with the current time in seconds. For
            // example, beginTime 1000600 at a current time of 1000000 passes 600 seconds
            // remaining.
            long beginTime = Long.valueOf("" + item.get("beginTime"));
            helper.getView(R.id.pre_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.pre_tv, "限量" + item.get("num") + "件");
            helper.getView(R.id.act_ll).setVisibility(View.GONE);

            IntervalUtil.setInterval("距开始:", beginTime - System.currentTimeMillis() / 1000, mTextView);
        } else {
            int num = (int) item.get("num");
            int leftNum = (int) item.get("leftNum");

            helper.getView(R.id.pre_tv).setVisibility(View.GONE);
            helper.getView(R.id.act_ll).setVisibility(View.VISIBLE);
            float a = num;
            float b = num - leftNum;
            ProgressBar mProgressBar = helper.getView(R.id.progressbar);
            // Percentage sold, truncated toward zero: num 30 with leftNum 7 gives 23 / 30 * 100 =
            // 76.67, which is shown as 76. With num 0 the float division is 0/0 = NaN, and the int
            // cast yields 0.
            int progress = (int) ((b / a) * 100);
            mProgressBar.setProgress(progress);
            helper.setText(R.id.progress_tv, "已抢" + progress + "%")
                    .setText(R.id.left_num_tv, "仅剩" + leftNum + "件");
            helper.getView(R.id.left_num_tv).setVisibility(View.VISIBLE);
            // Sold out replaces the percentage label with the full sold-out text and hides the
            // remaining-count view.
            if (leftNum == 0) {
                helper.setText(R.id.progress_tv, "已抢光100%");
                helper.getView(R.id.left_num_tv).setVisibility(View.GONE);
            }

            if (status.equals("2")) {
                //已结束
                mTextView.setText("活动已结束");
            } else {
                IntervalUtil.setInterval("距结束:", Long.valueOf("" + item.get("endTime")) - System.currentTimeMillis() / 1000, mTextView);
                // While running, a sold-out row switches the button to the earnings page
                // (xc_follow_type "2"); otherwise the button stays as unfollow ("0").
                if (leftNum == 0) {
                    item.put("xc_follow_type", "2");
                    helper.setText(R.id.follow_tv, "查看收益");
                } else {
                    item.put("xc_follow_type", "0");
                    helper.setText(R.id.follow_tv, "已关注");
                }
            }

            // For every status except "0", this replaces the follower count set earlier with the
            // quantity sold.
            helper.setText(R.id.follow_num_tv, "我已销售" + item.get("purchase") + "件");

        }
    }

    /**
     * Fills highest_gain_tv only when Still_bad is present; otherwise the view is left untouched.
     * Still_bad 0 means the top reward tier was reached and shows thirdReward and Highest_gain.
     * Any other count shows how many more items are needed and the reward Highest_gain. Each
     * amount is appended after the accent color is set on the shared style.
     */
    private void setTypeText(BaseViewHolder helper, Map item) {
        if (item != null) {
            if (item.get("Still_bad") != null) {
                int Still_bad = (int) item.get("Still_bad");
                SpecialStringBuilder s = new SpecialStringBuilder();
                SpecialStyle ss = new SpecialStyle();

                if (Still_bad == 0) {
                    s.append("您已获得最高", ss);
                    ss.setColor(mContext.getResources().getColor(R.color.colorDolux), false);
                    s.append(item.get("thirdReward") + "元", ss);
                    s.append("/件奖励级别，获得推品奖", ss);
                    ss.setColor(mContext.getResources().getColor(R.color.colorDolux), false);
                    s.append(item.get("Highest_gain") + "元", ss);
                } else {
                    s.append("仅差", ss);
                    ss.setColor(mContext.getResources().getColor(R.color.colorDolux), false);
                    s.append(item.get("Still_bad") + "件", ss);
                    s.append(",我将获得", ss);
                    ss.setColor(mContext.getResources().getColor(R.color.colorDolux), false);
                    s.append(item.get("Highest_gain") + "元", ss);
                    s.append("推品奖励", ss);
                }

                helper.setText(R.id.highest_gain_tv, s.getCharSequence());
            }
        }
    }
}
