/*
 * Edits the partner hotline. It loads the current record from user/services/setcustomer into three
 * text fields and a QR preview, lets the user upload a new QR image, and posts all four values
 * back to the same endpoint. imageUrl holds the QR image URL, from either the loaded record or a
 * successful upload, and submit requires it. An upload can start only after responseData has
 * loaded, because its sig entry is passed to uploadBitmap.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.squareup.picasso.Picasso;

import java.util.Map;

import okhttp3.Call;

public class HotlineSettingActivity extends BaseActivity {
    private Map responseData;
    /**
     * QR image URL to submit; it stays null until the record supplies one or an upload succeeds.
     */
    private String imageUrl;
    private TextView tipsTextView;
    private EditText nameEdittext;
    private EditText mobileEdittext;
    private EditText wechatEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_line_setting);

        try {
            setForeground(false);
            setIsshow(true);
            {
                HeaderView header = (HeaderView) findViewById(R.id.header_view);
                header.titleTextView.setText("热线设置");
            }

            // The views are looked up once and cached for the submit and upload handlers.
            tipsTextView = (TextView) findViewById(R.id.tips);
            nameEdittext = (EditText) findViewById(R.id.partner_name);
            mobileEdittext = (EditText) findViewById(R.id.partner_mobile);
            wechatEdittext = (EditText) findViewById(R.id.partner_wechat);

            get("user/services/setcustomer", null, (Call c, Map res) -> {
                // Expects data and info to be nested maps in the response.
                responseData = (Map) ((Map) res.get("data")).get("info");
                if (responseData.get("realname") != null && !responseData.get("realname").equals("")) {
                    nameEdittext.setText(String.valueOf(responseData.get("realname")));
                }
                if (responseData.get("mobile") != null && !responseData.get("mobile").equals("")) {
                    mobileEdittext.setText(String.valueOf(responseData.get("mobile")));
                }
                if (responseData.get("wechat") != null && !responseData.get("wechat").equals("")) {
                    wechatEdittext.setText(String.valueOf(responseData.get("wechat")));
                }
                if (responseData.get("wechat_qrcode") != null && !responseData.get("wechat_qrcode").equals("")) {
                    // Seeds imageUrl from the existing record, so the user can resubmit without
                    // uploading again.
                    imageUrl = String.valueOf(responseData.get("wechat_qrcode"));
                    Picasso.with(HotlineSettingActivity.this).load(String.valueOf(responseData.get("wechat_qrcode"))).into((ImageView) findViewById(R.id.partner_wechat_qrcode));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交
    public void onClickSubmit(View view) {
        try {
            // Checks run in the order name, contact, WeChat, image. The first empty one shows its
            // toast and nothing is posted. Appending "" turns each Editable into a String.
            if (Utils.isEmpty(nameEdittext.getText() + "")) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
            } else if (Utils.isEmpty(mobileEdittext.getText() + "")) {
                Toast.makeText(this, "请输入联系方式", Toast.LENGTH_LONG).show();
            } else if (Utils.isEmpty(wechatEdittext.getText() + "")) {
                Toast.makeText(this, "请输入微信号", Toast.LENGTH_LONG).show();
            } else if (Utils.isEmpty(imageUrl)) {
                Toast.makeText(this, "请上传二维码", Toast.LENGTH_LONG).show();
            } else {
                // All four values are sent together, with the image sent as its URL, not its file.
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("realname", String.valueOf(nameEdittext.getText()));
                params.put("mobile", String.valueOf(mobileEdittext.getText()));
                params.put("wechat", String.valueOf(wechatEdittext.getText()));
                params.put("wechat_qrcode", imageUrl);
                // The screen closes only in the response callback; until then it stays open with
                // the form filled.
                post("user/services/setcustomer", params, (Call c, Map res) -> {
                    finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickSelectImage(View view) {
        try {
            // Tapping before the record has loaded does nothing, because the upload needs its sig
            // entry.
            if (responseData == null) {
                return;
            }
            // The sig map from the loaded record is passed as the upload's signature data.
            uploadBitmap((Map) responseData.get("sig"), new UploadBitmapListner() {
                @Override
                public void onStart() {
                    tipsTextView.setText("正在上传");
                }

                @Override
                public void onSuccess(String imagePath) {
                    // imageUrl is assigned directly, while the view updates go through
                    // runOnUiThread.
                    imageUrl = imagePath;
                    runOnUiThread(() -> {
                        tipsTextView.setText("上传成功");
                        Picasso.with(HotlineSettingActivity.this).load(imagePath).into((ImageView) findViewById(R.id.partner_wechat_qrcode));
                    });
                }

                @Override
                public void onFailure() {
                    // A failed upload keeps the previous imageUrl, so an earlier image can still
                    // be submitted.
                    runOnUiThread(() -> {
                        tipsTextView.setText("上传失败，请重试");
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
