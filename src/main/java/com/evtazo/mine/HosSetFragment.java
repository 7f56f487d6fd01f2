/*
 * Edits a WeChat contact made of an account name, an optional slogan and a QR-code image, then
 * publishes the values instead of saving them itself. Initial values arrive on a LiveDataBusX
 * channel. A File posted on a LiveDataBus channel starts a two-step network sequence: first fetch
 * an upload signature, then post the file with it and keep the returned URL in fileurl. The save
 * button's enabled state and background are recomputed in three places: the initial-data observer,
 * the name field's text watcher and the upload callback. Each of them looks at the name text and
 * at fileurl.
 */
package com.evtazo.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.bean.ImageSignBen;
import com.evtazo.before.bean.SignBen;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.publish.GlideLoader;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.mine.settings.HotlinDataBean;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.io.File;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class HosSetFragment extends BaseLazyLoadFragment {

    @BindView(R.id.vx)
    AppCompatEditText vx;
    @BindView(R.id.slogan)
    AppCompatEditText slogan;
    @BindView(R.id.vx_code_img)
    ImageView vx_code_img;
    @BindView(R.id.send_img)
    ImageView send_img;

    private Unbinder bind;

    /**
     * Last image file received on the bus; getImgUrl reads this field rather than a parameter, so
     * it must be set before the signature request completes.
     */
    private File file;
    /**
     * URL of the QR image, taken from the initial data or from a successful upload; it stays null
     * until one of those supplies it, and save refuses to publish while it is null.
     */
    private String fileurl;
    /**
     * Set only by the text watcher: true while the name field has text. The upload callback reads
     * it to decide whether to enable saving.
     */
    private boolean isall;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hostset;
    }

    @Override
    public void initView(View rootView) {
        // The Unbinder is kept so onDestroy can release the bound views.
        bind = ButterKnife.bind(this, rootView);


        // The bean's getters are converted with toString, and any null becomes empty text, so the
        // fields never show "null".
        LiveDataBusX.get().with("NewHotlineSettingActivity_HosSetFragment", HotlinDataBean.class).
                observe(this, hotlinDataBean -> {
                    if (hotlinDataBean != null) {
                        vx.setText(hotlinDataBean.getW_name() != null ? hotlinDataBean.getW_name().toString() : "");
                        slogan.setText(hotlinDataBean.getW_content() != null ? hotlinDataBean.getW_content().toString() : "");
                        // Only a non-empty code replaces fileurl and loads the preview; otherwise
                        // any fileurl already held stays in place.
                        if (hotlinDataBean.getW_code() != null && !TextUtils.isEmpty(hotlinDataBean.getW_code().toString())) {
                            fileurl = hotlinDataBean.getW_code().toString();
                            IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), hotlinDataBean.getW_code().toString(), vx_code_img);
                        }
                        // Evaluated after both fields are filled, e.g. name "abc" plus a code URL
                        // gives an enabled button with the preservation2 background, while an
                        // empty name gives a disabled one.
                        if (!TextUtils.isEmpty(vx.getText().toString()) && (fileurl != null && !TextUtils.isEmpty(fileurl))) {
                            send_img.setBackgroundResource(R.mipmap.preservation2);
                            send_img.setEnabled(true);
                        } else {
                            send_img.setBackgroundResource(R.mipmap.preservation);
                            send_img.setEnabled(false);
                        }
                    }
                });


        LiveDataBus.get().with("NewHotlineSettingActivity_HosSetFragment_File", File.class).observe(this, file1 -> {
            if (file1 != null) {
                // Stored before the signature request, because the upload step reads the file from
                // this field.
                file = file1;
                //签名
                new DataRequest<ImageSignBen>().noParamsRequest(getActivity(), "getSgin",
                        RequestConfig.GET_PHOTO_SIGN, ImageSignBen.class, new RequestCallback<ImageSignBen>() {
                            @Override
                            public void onDone(ImageSignBen imageSignBen) {
                                // The upload runs only when both the nested data and sign objects
                                // are present; otherwise nothing further happens.
                                if (imageSignBen != null && imageSignBen.getData() != null) {
                                    SignBen data = imageSignBen.getData();
                                    if (data.getSign() != null) {
                                        SignBen.SignMold sign = data.getSign();
                                        getImgUrl(sign.getSign(), sign.getNocestr(), sign.getTimestamp());
                                    }
                                }
                            }

                            // A failed signature request does nothing here; the button state and
                            // fileurl are unchanged.
                            @Override
                            public void onErr(ImageSignBen imageSignBen) {

                            }
                        });
            }
        });

        // Recomputes the save button on every edit of the name field and records the result in
        // isall for the upload callback.
        vx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Here fileurl is checked only for null, unlike the emptiness checks
                    // elsewhere.
                    if (fileurl != null) {
                        send_img.setBackgroundResource(R.mipmap.preservation2);
                        send_img.setEnabled(true);
                    } else {
                        send_img.setBackgroundResource(R.mipmap.preservation);
                        send_img.setEnabled(false);
                    }
                    isall = true;
                } else {
                    isall = false;
                    send_img.setEnabled(false);
                    send_img.setBackgroundResource(R.mipmap.preservation);
                }
            }
        });
    }

    /**
     * Bound to both views through the generated binding class, which wraps clicks in a debouncing
     * listener.
     */
    @OnClick({R.id.vx_code_img, R.id.send_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.vx_code_img:
                // Opens a picker limited to one photo and no video, with Glide as the image
                // engine.
                SmartMediaPicker.builder(getActivity())
                        .withMaxImageSelectable(1)
                        .withMaxVideoSelectable(0)
                        .withCountable(true)
                        .withMaxVideoLength(16000)
                        .withMaxVideoSize(50)
                        .withMaxHeight(8000)
                        .withMaxWidth(8000)
                        .withMaxImageSize(10)
                        .withImageEngine(new GlideLoader())
                        .withIsMirror(false)
                        .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)
                        .build()
                        .show();
                break;
            case R.id.send_img:
                // Validation runs name first, then image; each failure shows a toast and breaks
                // out of the switch before anything is published.
                if (TextUtils.isEmpty(vx.getText().toString())) {
                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "请输入微信号！");
                    break;
                }
                if (fileurl == null) {
                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "请上传微信二维码！");
                    break;
                }

                // For name "abc", an empty slogan and a stored URL, the map is {w_name=abc,
                // w_code=URL}; w_content is left out rather than sent empty.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("w_name", this.vx.getText().toString());
                if (!TextUtils.isEmpty(slogan.getText().toString()))
                    map.put("w_content",this.slogan.getText().toString());
                map.put("w_code", fileurl);
                // Publishing the map is the fragment's whole save action; it issues no network
                // request of its own here.
                LiveDataBus.get().with("NewHotlineSettingActivity", ArrayMap.class).setValue(map);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Cancels in-flight upload requests so their callbacks do not touch views that were
        // unbound above.
        OkGo.getInstance().cancelTag("getSgin");
        OkGo.getInstance().cancelTag("img_send");
    }

    /**
     * Posts the stored file with the signature, nonce and timestamp from the first request; the
     * "img_send" tag lets onDestroy cancel it.
     */
    private void getImgUrl(String sign, String nocestr, long timestamp) {
        new DataRequest<CommonBean>().requestPostFile(XiangChengApplication.getInstance().getApplicationContext(),
                "img_send", "https://img.upload.example/index.php/index/index/upload_avatar",
                file, sign, nocestr, timestamp, CommonBean.class, new RequestCallback<CommonBean>() {
                    @Override
                    public void onDone(CommonBean commonBean) {
                        // The returned URL replaces fileurl unconditionally, and the same value is
                        // then loaded into the preview.
                        fileurl = commonBean.getUrl();
                        // With a non-empty URL, saving is enabled only if the name has text
                        // (isall). If the URL is empty, neither branch runs and the button keeps
                        // its previous state.
                        if (isall && (fileurl != null && !TextUtils.isEmpty(fileurl))) {
                            send_img.setEnabled(true);
                            send_img.setBackgroundResource(R.mipmap.preservation2);
                        } else if (!isall && (fileurl != null && !TextUtils.isEmpty(fileurl))) {
                            send_img.setEnabled(false);
                            send_img.setBackgroundResource(R.mipmap.preservation);
                        }
                        IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), fileurl, vx_code_img);
                    }

                    @Override
                    public void onErr(CommonBean commonBean) {
                        // On failure only a toast is shown; fileurl and the preview keep their
                        // earlier values.
                        ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "图片上传失败！");
                    }
                });
    }

}
