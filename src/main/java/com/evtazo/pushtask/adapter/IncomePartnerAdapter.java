/*
 * Binds one order record, held as an untyped Map, into a list row. Order number, status text, item
 * count, total amount, order time and bonus are written as plain text, and Glide loads the goods
 * image. The goods name is prefixed with a tag image chosen from productType. A goods_status of
 * "0" then switches the row to its delisted look, showing either a fallback image or a cover view.
 */
package com.evtazo.pushtask.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.utils.CenterImageSpan;
import com.zyinux.specialstring.relase.SpecialStringBuilder;
import com.zyinux.specialstring.relase.SpecialStyle;

import java.util.List;
import java.util.Map;

public class IncomePartnerAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {
    public IncomePartnerAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        helper
                //订单号
                .setText(R.id.tv_order_id, "订单号  " + item.get("jdOrderId"))
                //订单状态
                .setText(R.id.tv_valid_code, item.get("validCodeText") + "")
                //件数
                .setText(R.id.tv_num, "共" + item.get("num") + "件商品")
                //订单金额
                .setText(R.id.tv_cos_price, "订单总金额: ¥" + item.get("cosPrice"))
                //下单时间
                .setText(R.id.tv_order_time, "下单时间 " + item.get("orderTime"))
                //推品奖金
                .setText(R.id.tv_commission_sale, "推品奖金: ¥" + item.get("commission_sale"));
        Glide.with(mContext)
                .load(item.get("img") + "")
                .into((ImageView) helper.getView(R.id.iv_goods));
        int resource = R.mipmap.ordertype1;
        // A missing productType keeps the default tag; numeric values, decimal ones included, are
        // compared by their integer value.
        Object productType = item.get("productType");
        // For example, a Double 0.7 truncates to 0 and picks the tag too, while the String "0"
        // matches through the text comparison.
        if (productType instanceof Number ? ((Number) productType).intValue() == 0 : "0".equals(productType + "")) {
            resource = R.mipmap.ic_tag_jd_jx;
        }
        SpecialStyle specialStyle = new SpecialStyle();
        SpecialStringBuilder specialStringBuilder = new SpecialStringBuilder();
        specialStyle.setImage(new CenterImageSpan(mContext, resource), false);
        // The four-space run is the text the tag image is placed on, so the tag sits before the
        // goods name.
        specialStringBuilder.append("    ", specialStyle);
        if (item.get("skuName") != null) {
            specialStringBuilder.append(item.get("skuName") + "", specialStyle);
        } else {
            // Without a skuName a single space is appended, so the title holds only the tag.
            specialStringBuilder.append(" ", specialStyle);
        }
        helper.setText(R.id.tv_goods_name, specialStringBuilder.getCharSequence());

        //goods_status商品是否下架 0 表示下架
        if ("0".equals(item.get("goods_status") + "")) {
            // Loading into the same ImageView again replaces the request made above, so a delisted
            // row without img shows the delisted picture instead.
            if (item.get("img") == null) {
                Glide.with(mContext)
                        .load(R.mipmap.ic_goods_down)
                        .into((ImageView) helper.getView(R.id.iv_goods));
                helper.getView(R.id.tv_cover).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_cover).setVisibility(View.VISIBLE);
            }
        } else {
            // The cover is hidden for every other status, since a recycled row may still be
            // showing it.
            helper.getView(R.id.tv_cover).setVisibility(View.GONE);
        }
    }
}
