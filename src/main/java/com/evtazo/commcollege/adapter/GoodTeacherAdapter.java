/*
 * Binds each featured teacher to a card in a horizontal strip: margins depend on the card's place
 * in the strip, then name, description, avatar and a follow button whose look follows is_follow.
 * Taps on the follow button are registered as child clicks, so the owning adapter's
 * OnItemChildClickListener receives them with the position.
 */
package com.evtazo.commcollege.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.commcollege.entity.CollegeBean;

import java.util.List;

public class GoodTeacherAdapter extends BaseQuickAdapter<CollegeBean.TeachersBean,BaseViewHolder> {

    /**
     * Package-private, so only classes in this package create it.
     */
    GoodTeacherAdapter(int layoutResId, List<CollegeBean.TeachersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeBean.TeachersBean item) {
        CardView cardView = (CardView) helper.getView(R.id.card);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Every card gets 10dp top and bottom; the first has a 16dp left edge, later ones 10dp,
        // and the last also 16dp on the right. With three teachers the left/right margins are
        // 16/0, 10/0, 10/16. A lone card takes the first branch and gets no right margin.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.setMargins(Utils.dp2px(mContext, 16),
                    Utils.dp2px(mContext, 10),
                    0,
                    Utils.dp2px(mContext, 10));
        } else if (helper.getLayoutPosition() != getItemCount()-1) {
            layoutParams.setMargins(Utils.dp2px(mContext, 10),
                    Utils.dp2px(mContext, 10),
                    0 ,
                    Utils.dp2px(mContext, 10));

        } else {
            layoutParams.setMargins(Utils.dp2px(mContext, 10),
                    Utils.dp2px(mContext, 10),
                    Utils.dp2px(mContext, 16),
                    Utils.dp2px(mContext, 10));
        }
        cardView.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_desc, item.getDescription());
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));
        TextView focusTv = helper.getView(R.id.tv_focus);
        // 0 means not followed: orange text on the outlined background; any other value shows
        // white text on orange.
        if (item.getIs_follow() == 0) {
            focusTv.setTextColor(mContext.getResources().getColor(R.color.endOrange));
            focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.copy_btn_bg));
        } else {
            focusTv.setTextColor(mContext.getResources().getColor(R.color.white));
            focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_copy_bt_orange));
        }
        helper.addOnClickListener(R.id.tv_focus);
    }
}
