/*
 * Renders one ranking row from a Map. The row's layout position decides whether a medal image
 * (first three rows) or a rank number is shown. The map supplies the avatar, nickname, sales
 * progress text and two styled bonus lines.
 */
package com.evtazo.pushtask.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.zyinux.specialstring.relase.SpecialStringBuilder;
import com.zyinux.specialstring.relase.SpecialStyle;

import java.util.List;
import java.util.Map;

public class IncomeVipAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {
    public IncomeVipAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        int layoutPosition = helper.getLayoutPosition();
        // Positions are zero-based, so position 3 is the fourth row and gets the text "4".
        helper.setVisible(R.id.iv_order, layoutPosition < 3).setVisible(R.id.tv_order, layoutPosition >= 3);
        if (layoutPosition == 0) {
            Glide.with(mContext).load(R.mipmap.ic_paihangbang1).into((ImageView) helper.getView(R.id.iv_order));
        } else if (layoutPosition == 1) {
            Glide.with(mContext).load(R.mipmap.ic_paihangbang2).into((ImageView) helper.getView(R.id.iv_order));
        } else if (layoutPosition == 2) {
            Glide.with(mContext).load(R.mipmap.ic_paihangbang3).into((ImageView) helper.getView(R.id.iv_order));
        } else {
            // The setVisible call above hides iv_order from position 3 on and tv_order for
            // positions 0-2, so a recycled row shows only the view in use.
            helper.setText(R.id.tv_order, layoutPosition + 1 + "");
        }
        Glide.with(mContext).load(item.get("headimgurl") + "").into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.tv_nick_name, item.get("nickname") + "");
        // A Demarcation of "0" is treated as the top tier; otherwise it is the number of pieces
        // still needed, e.g. num 12, Demarcation 3 and Reward 5 give "已销售12件，还差3件奖励升为5元/件".
        if ("0".equals(item.get("Demarcation") + "")) {
            helper.setText(R.id.tv_content, "已销售" + item.get("num") + "件，已获得最高奖励" + item.get("Reward") + "元/件");
        } else {
            helper.setText(R.id.tv_content, "已销售" + item.get("num") + "件，还差" + item.get("Demarcation") + "件奖励升为" + item.get("Reward") + "元/件");
        }
        // One builder and one style serve both bonus lines; the colour is set on the style after
        // each label is appended and before its amount.
        SpecialStringBuilder specialStringBuilder = new SpecialStringBuilder();
        SpecialStyle specialStyle = new SpecialStyle();
        specialStringBuilder.append("推品奖", specialStyle);
        specialStyle.setColor(mContext.getResources().getColor(R.color.endOrange), false);
        specialStringBuilder.append(item.get("commission_sale") + "", specialStyle);
        specialStringBuilder.append("元", specialStyle);
        helper.setText(R.id.tv_commission_sale, specialStringBuilder.getCharSequence());
        // Clearing empties the builder so the trainer bonus line starts without the sales bonus
        // text.
        specialStringBuilder.clear();
        specialStringBuilder.append("培训导师奖", specialStyle);
        specialStyle.setColor(mContext.getResources().getColor(R.color.endOrange), false);
        // Unlike the first line, this amount carries a ¥ prefix and no 元 suffix.
        specialStringBuilder.append("¥" + item.get("commission_partner"), specialStyle);
        helper.setText(R.id.tv_commission_partner, specialStringBuilder.getCharSequence());
    }
}
