/*
 * Shows a partner hotline read-only. On creation it requests the customer-service record and fills
 * the name, mobile and WeChat fields and the QR image from the response's data.info map. That map
 * is kept in responseData so the copy handlers and the long-press save can reuse it, and each of
 * them does nothing until it has loaded. Saving the QR code downloads the image again on a
 * background thread and reports the outcome with a toast.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public class HotlineActivity extends BaseActivity {
    private Map responseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_line);

        // Any exception during setup is printed and swallowed, leaving the screen as far as it
        // got.
        try {
            setForeground(true);
            setIsshow(true);
            {
                HeaderView header = (HeaderView) findViewById(R.id.header_view);
                header.titleTextView.setText("合伙人热线");
            }

            // Returning false leaves the long press unconsumed.
            findViewById(R.id.partner_wechat_qrcode).setOnLongClickListener((View view) -> {
                saveWechatQrcode();
                return false;
            });

            get("user/services/customer", null, (Call c, Map res) -> {
                // Expects data and info to be nested maps in the response.
                responseData = (Map) ((Map) res.get("data")).get("info");
                // Each field is set only for a non-null, non-empty value, so otherwise the
                // layout's default text remains.
                if (responseData.get("realname") != null && !responseData.get("realname").equals("")) {
                    ((TextView) findViewById(R.id.partner_name)).setText(responseData.get("realname") + "");
                }
                if (responseData.get("mobile") != null && !responseData.get("mobile").equals("")) {
                    ((TextView) findViewById(R.id.partner_mobile)).setText(responseData.get("mobile") + "");
                }
                if (responseData.get("wechat") != null && !responseData.get("wechat").equals("")) {
                    ((TextView) findViewById(R.id.partner_wechat)).setText(responseData.get("wechat") + "");
                }
                if (responseData.get("wechat_qrcode") != null && !responseData.get("wechat_qrcode").equals("")) {
                    Picasso.with(HotlineActivity.this).load(responseData.get("wechat_qrcode") + "").into((ImageView) findViewById(R.id.partner_wechat_qrcode));
                    ((TextView) findViewById(R.id.tips)).setText("长按保存");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickCopyMobile(View view) {
        // Copies only once the record has loaded.
        if (responseData != null && !Utils.isEmpty(responseData.get("mobile") + "")) {
            Utils.copyToClipboard(this, responseData.get("mobile") + "");
        }
    }

    public void onClickCopyWechat(View view) {
        if (responseData != null && !Utils.isEmpty(responseData.get("wechat") + "")) {
            Utils.copyToClipboard(this, responseData.get("wechat") + "");
        }
    }

    void saveWechatQrcode() {
        if (responseData != null && !Utils.isEmpty(responseData.get("wechat_qrcode") + "")) {
            // Picasso's get() blocks, so the download runs on a new thread and the toast is posted
            // back with runOnUiThread.
            new Thread(() -> {
                try {
                    final boolean saved = Utils.saveImageToGallery(HotlineActivity.this, Picasso.with(HotlineActivity.this).load(responseData.get("wechat_qrcode") + "").get());
                    runOnUiThread(() -> {
                        Toast.makeText(HotlineActivity.this, saved ? "已保存" : "保存失败", Toast.LENGTH_LONG).show();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
