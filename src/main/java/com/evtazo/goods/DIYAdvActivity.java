/*
 * Shows a product image, passed in as bytes, beside an editable caption, and on a button press
 * renders the two together into a bitmap and shares it. The click handler cuts the caption to one
 * line's width, hides the cursor and posts a delayed message. The handler then captures ll_img,
 * restores the cursor and hands the bitmap to ShareView. skuId and skuName from the intent are
 * used only for the share statistic.
 */
package com.evtazo.goods;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtazo.R;
import com.evtazo.common.ShareView;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.BitmapToBase64;
import com.evtazo.utils.BitmapUtils;
import com.evtazo.utils.DimensionStatisticsUtil;

//自定义海报
public class DIYAdvActivity extends BaseActivity {

    @BindView(R.id.et_diy)
    EditText etDiy;
    @BindView(R.id.iv_diy)
    ImageView ivDiy;
    @BindView(R.id.btn_diy)
    Button btnDiy;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.ll_diy)
    LinearLayout ll_img;
    String skuId;
    String skuName;
    Bitmap bm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyadv);
        ButterKnife.bind(this);
        titleTextview.setText("自定义海报");

        byte[] bis = getIntent().getByteArrayExtra("img");
        skuId = getIntent().getStringExtra("skuId");
        skuName = getIntent().getStringExtra("skuName");
        bm = BitmapToBase64.bytes2Bitmap(bis);

        ivDiy.setImageBitmap(bm);
        // Moves the cursor to the end of the preset caption text.
        etDiy.setSelection(etDiy.getText().toString().trim().length());
    }

    @OnClick(R.id.back_btn)
    public void onViewBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_diy)
    public void onViewClicked() {
        String content = etDiy.getText().toString().trim();
        etDiy.setCursorVisible(false);
        // The cast applies to getTextSize only. For a 1000px-wide ll_img and 40.5px text, the
        // limit is 1000 - 40*2 = 920px; longer captions are cut and end in an ellipsis.
        content = TextUtils.ellipsize(content, etDiy.getPaint(), ll_img.getWidth() - (int) etDiy.getPaint().getTextSize() * 2, TextUtils.TruncateAt.END).toString();
        etDiy.setText(content);

        // The 200 ms delay gives the new text and the hidden cursor time to be drawn before the
        // handler snapshots ll_img, so neither the cursor nor the old text shows in the shared
        // image.
        handler.sendEmptyMessageDelayed(0, 200);

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("sku_id", skuId);
        map.put("sku_name",skuName);
        // The statistic is sent only for a logged-in user; the share itself happens either way.
        if (Auth.isLogined(mContext)) {
            DimensionStatisticsUtil.statistics(this, "goods_share_action", map);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Only message 0 is handled, which is the one posted by onViewClicked.
                Bitmap map = BitmapUtils.createViewBitmap(ll_img);
                etDiy.setCursorVisible(true);
                etDiy.setSelection(etDiy.getText().toString().trim().length());
                ShareView.shareImage(mContext, map);

            }
        }
    };
}
