/*
 * Renders one order row from a raw Map of order fields. Child views are looked up in
 * onFinishInflate, so the view must be inflated from a layout with these ids before setOrderInfo
 * is used. setOrderInfo stores the map and fills every text and image from its keys. The copy
 * button later reads both the shown order-number text and the stored map.
 */
package com.evtazo.common.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.utils.BigDecimalUtils;
import com.evtazo.utils.CenterImageSpan;
import com.evtazo.utils.ToastUtils;
import com.zyinux.specialstring.relase.SpecialStringBuilder;
import com.zyinux.specialstring.relase.SpecialStyle;

import java.util.List;
import java.util.Map;

public class OrderItemView  extends LinearLayout {
    Context mcontext;
    TextView commissionTextView;
    Button copyBtn;
    ImageView goodsImageView;
    TextView goodsNameTextView;
    TextView orderMetaTextView;
    TextView orderSnTextView;
    TextView orderStatusTextView;
    TextView referUserTextView;
    /**
     * Kept so the copy button can read the raw orderId; it is null until setOrderInfo runs.
     */
    Map orderInfo;
    
    public OrderItemView(Context context) {
        super(context);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs only when the view is inflated from XML, so an instance built in code has null view
     * fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mcontext  = this.getContext();
        orderSnTextView = findViewById(R.id.order_sn);
        copyBtn   = findViewById(R.id.copy_btn);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This copies the label text, which includes the prefix added in setOrderInfo. The
                // next copy call then passes the raw orderId from the map, which must already have
                // been set.
                Utils.copyToClipboard(mcontext,orderSnTextView.getText().toString());
                ToastUtils.showToast(mcontext,"已复制到剪贴板");
                Utils.copyToClipboard(getContext(),orderInfo.get("orderId").toString());
            }
        });
        referUserTextView = findViewById(R.id.refer_user);
        goodsImageView = findViewById(R.id.goods_imageView);
        goodsNameTextView = findViewById(R.id.goods_name_textview);
        orderMetaTextView = findViewById(R.id.order_meta_textview);
        orderStatusTextView = findViewById(R.id.order_status);
        commissionTextView = findViewById(R.id.commission_info);
    }

    /**
     * Fills the row from the map. Type 3 skips the commission, price and count lines, leaving only
     * the creation time.
     */
    public void setOrderInfo(Map orderInfo, int type) {
        this.orderInfo = orderInfo;
        orderSnTextView.setText("订单号 "+orderInfo.get("orderId"));
        // The referee line is shown only when the name is present and not empty; otherwise it is
        // GONE, so a reused view does not keep an old name.
        if(
                orderInfo.get("referee_user_name") != null &&
                !orderInfo.get("referee_user_name").equals("")
        ) {
            referUserTextView.setVisibility(VISIBLE);
            referUserTextView.setText("推客:"+orderInfo.get("referee_user_name"));
        }else{
            referUserTextView.setVisibility(GONE);
        }
        // The image loads from the sku map's img key, with the placeholder shown while it loads.
        // When sku is not a Map, the default logo is set directly.
        if(orderInfo.get("sku") instanceof Map){
            Glide.with(this.getContext()).load(""+((Map) orderInfo.get("sku")).get("img")).apply(new RequestOptions().placeholder(R.drawable.default_logo)).into(goodsImageView);
        }else {
            goodsImageView.setImageResource(R.drawable.default_logo);
        }
        // Badge choice: order_from 0 keeps the default icon unless owner is "g", which uses the
        // "mine" icon, and any other order_from uses ordertype1. order_from must be a non-null
        // Integer, since it is cast and unboxed.
        int type2Lab = R.drawable.jingdongicon;
        if((Integer)orderInfo.get("order_from") == 0){
            if (
                    orderInfo.get("owner") != null &&
                    String.valueOf(orderInfo.get("owner")).equals("g")
            )
            {
                type2Lab = R.mipmap.jingdongiconmine;
            }
        }else {
            type2Lab = R.mipmap.ordertype1;
        }

        SpecialStringBuilder specialStringBuilder = new SpecialStringBuilder();

        SpecialStyle style3 = new SpecialStyle();
        style3.setImage(new CenterImageSpan(mcontext, type2Lab), false);
        // The badge image style is applied to three placeholder spaces ahead of the name, and the
        // same style is passed for the name.
        specialStringBuilder.append("   ", style3);
        specialStringBuilder.append(" "+orderInfo.get("skuName"),style3);

        goodsNameTextView.setText(specialStringBuilder.getCharSequence());

        // Lines are joined with <br> because the text goes through Html.fromHtml, where plain
        // newlines would collapse.
        String metaStr = "创建日 "+orderInfo.get("orderTime");

        if(type != 3) {

            // The commission is parsed from its string form, so it must be numeric. A positive
            // value is shown rounded to two places; zero or a negative value shows the no-earnings
            // text.
            if (Float.parseFloat(orderInfo.get("commission")+"") > 0) {
                metaStr += "<br>预估收益 ￥" + BigDecimalUtils.round(orderInfo.get("commission").toString(), 2);
            } else {
                metaStr += "<br>无收益 ";
            }

            metaStr += "<br>消费金额 ￥" + BigDecimalUtils.round(orderInfo.get("estimateCosPrice").toString(), 2);

            metaStr += "<br>商品数量 " + (orderInfo.get("skuNum"));

        }
        orderMetaTextView.setText(Html.fromHtml(metaStr));

        orderStatusTextView.setText("订单状态:"+orderInfo.get("validCodeText"));
        // Each commissionInfo entry becomes "msg:amount元", with newlines between entries but not
        // after the last, e.g. two items give "A:1元\nB:2元". When the key is not a List, the
        // commission text keeps whatever it showed before.
        if(
                orderInfo.get("commissionInfo") instanceof List
        ){
            List<Map> list = (List<Map>)orderInfo.get("commissionInfo");
            String fmt ="";
            for(int i = 0;i<list.size();i++) {
                Map item = list.get(i);
                fmt+=item.get("msg")+":"+item.get("amount")+"元";
                if(i<list.size()-1){
                    fmt+="\n";
                }
            }
            commissionTextView.setText(fmt);
        }
    }
}
