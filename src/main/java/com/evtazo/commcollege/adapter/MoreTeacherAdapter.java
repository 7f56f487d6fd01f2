/*
 * Binds each teacher in the full teacher list, given as a raw Map, to a row with name,
 * description, avatar and a follow button styled by is_follow; button taps are registered as child
 * clicks for the owning screen.
 */
package com.evtazo.commcollege.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

import java.util.List;
import java.util.Map;

public class MoreTeacherAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {


    public MoreTeacherAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        helper.setText(R.id.tv_name, item.get("name") + "")
                .setText(R.id.tv_desc, item.get("description") + "");

        // is_follow must be stored as an Integer: a missing key fails on unboxing and another
        // number type fails the cast.
        final int[] is_follow = {(int) item.get("is_follow")};
        Glide.with(mContext).load(item.get("avatar")).into((ImageView) helper.getView(R.id.iv_avatar));

        TextView focusTv = helper.getView(R.id.tv_follow);
            // 0 shows the not-followed style, anything else the followed one.
            if (is_follow[0] == 0) {
                focusTv.setTextColor(mContext.getResources().getColor(R.color.endOrange));
                focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.copy_btn_bg));
            } else {
                focusTv.setTextColor(mContext.getResources().getColor(R.color.white));
                focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_copy_bt_orange));
            }
        helper.addOnClickListener(R.id.tv_follow);
    }


}
