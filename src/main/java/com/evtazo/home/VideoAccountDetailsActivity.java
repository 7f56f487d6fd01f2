/*
 * Shows a fixed title and a back button, then fills the detail views once in onCreate from a
 * serialized ListBean extra.
 */
package com.evtazo.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.home.bean.ListBean;

/**
 * Details of one goods row of the video account list, passed as the "goods_bean" extra: its image,
 * name, shop, after-coupon price and commission.
 */
public class VideoAccountDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_account_details);
        TextView title = findViewById(R.id.title_textview);
        title.setText("商品详情");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        // The extra must be a ListBean or this cast throws. A missing extra gives null and leaves
        // the detail views as the layout defines them.
        ListBean bean = (ListBean) getIntent().getSerializableExtra("goods_bean");
        if (bean == null) {
            return;
        }
        // Price and commission below go through %s rather than %.2f, so "12.5" shows as ¥12.5, not
        // in the two-decimal form of the goods list.
        IvLoadHelper.getInstance().loadNormalNetworkImage(this, bean.getImg() != null ? bean.getImg() : "", (ImageView) findViewById(R.id.goods_img));
        ((TextView) findViewById(R.id.goods_name)).setText(bean.getSku_name());
        ((TextView) findViewById(R.id.shop_name)).setText(bean.getShop_name());
        ((TextView) findViewById(R.id.price)).setText(String.format("¥%s", bean.getAfter_coupon_price()));
        ((TextView) findViewById(R.id.price_share)).setText(String.format("赚 ¥%s", bean.getCommission()));
    }
}
