/*
 * Shows the contact details of the user's superior: a QR code image, a WeChat ID and the contact's
 * nickname. onCreate binds the views and starts one request to "user/index/wechat_img". Its
 * callback copies the three values into fields and calls renderData, which puts them on screen.
 * The copy button puts the stored WeChat ID on the clipboard. The save button downloads the QR URL
 * again as a bitmap and writes it to the gallery, with a toast that reports the save result.
 */
package com.evtazo.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.utils.ToastUtils;

import java.util.Map;

/**
 * 联系上级页面
 *
 */
public class ContactHigherActivity extends BaseActivity {
    /**
     * ButterKnife.bind fills these fields, so they stay package-visible and are null before
     * binding.
     */
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.wechat_code_tv)
    TextView wechatCodeTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * All three stay null until the response from loadData arrives. Clicks made before then pass
     * these nulls to the clipboard and the image loader.
     */
    private String qrCodeUrl;
    private String wechatCode;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_higher);
        // Binding must come after setContentView, because the views are looked up in the layout
        // set there.
        ButterKnife.bind(this);
        // This title is shown only until renderData replaces it with one that includes the
        // nickname.
        headerView.titleTextView.setText("添加上级微信，获取海量优惠");
        loadData();
    }

    private void loadData() {
        post("user/index/wechat_img", null, (call, map) -> {
            // The "data" map is read without a type or null check, and its three string values are
            // cast directly.
            Map data = (Map) map.get("data");
            qrCodeUrl = (String) data.get("wechat_img");
            wechatCode = (String) data.get("wechat_code");
            nickname = (String) data.get("nickname");
            renderData();
        });
    }

    private void renderData() {
        // The image loader receives the stored URL and fills qrcodeIv, so the QR code on screen
        // and the one saved come from the same address.
        IvLoadHelper.getInstance().loadNormalNetworkImage(this, qrCodeUrl, qrcodeIv);
        wechatCodeTv.setText("微信号:" + wechatCode);
        headerView.titleTextView.setText("添加" + nickname + "微信，获取海量优惠");
    }

    @OnClick({R.id.copy_tv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case body sits in its own braces and the break follows it, so the copy case
            // does not fall through to saving.
            case R.id.copy_tv: {
                Utils.copyToClipboard(this, wechatCode);
                ToastUtils.showToast(this, "已复制到剪贴板");
            }
            break;
            case R.id.save_tv: {
                // Glide fetches the image as a Bitmap and only the ready callback is overridden.
                // The toast therefore reflects the gallery save, not the download.
                Glide.with(this).asBitmap()
                        .load(qrCodeUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // saveImageToGallery returns a boolean, which picks the success or
                                // failure toast.
                                if (Utils.saveImageToGallery(ContactHigherActivity.this, resource)) {
                                    ToastUtils.showToast(ContactHigherActivity.this, "图片保存成功");
                                } else {
                                    ToastUtils.showToast(ContactHigherActivity.this, "图片保存失败");
                                }
                            }
                        });
            }
            break;
        }
    }
}
