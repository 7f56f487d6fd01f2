/*
 * Lets the user enter an ID (vx), an optional slogan and a code image, then saves them to the
 * server with DataRequest. A LiveDataBusX observer prefills the fields, and tapping the image
 * opens SmartMediaPicker. The picked paths arrive on the "img_list" LiveDataBus channel and go to
 * getLuBanPhoto, which compresses them, fetches an upload signature and hands the first file to
 * getImgUrl. getImgUrl stores the returned URL in fileurl. fileurl and isall are shared by the
 * observers, the text watcher and the upload callback to decide whether send_img is enabled.
 * onDestroy unbinds views and cancels the three request tags.
 */
package com.evtazo.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import top.zibin.luban.Luban;

public class VipMyVxFragment extends BaseLazyLoadFragment {

    /**
     * Unbinder returned by ButterKnife in initView; onDestroy releases it.
     */
    private Unbinder                                bind;
    @BindView(R.id.vx)
    AppCompatEditText                               vx;
    @BindView(R.id.my_vx_code_img)
    ImageView                                       my_vx_code_img;
    @BindView(R.id.myslogan)
    AppCompatEditText                               myslogan;
    @BindView(R.id.send_img)
    ImageView                                       send_img;
    /**
     * True while the vx field has text; the text watcher sets it and getImgUrl reads it to pick
     * the button state after an upload.
     */
    private boolean                                 isall;
    /**
     * URL of the code image, taken from prefill data or the upload response and sent as "w_code";
     * both null and empty mean no image yet, so every check tests both.
     */
    private String                                  fileurl = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_myvx;
    }

    @Override
    public void initView(View v) {
        // Binding must come first, because the observers and the watcher below read and write the
        // bound views.
        bind = ButterKnife.bind(this, v);
        // Prefill: each non-empty bean field overwrites its view, while null or empty fields leave
        // the current contents untouched.
        LiveDataBusX.get().with("NewHotlineActivity_VipMyVxFragment", HotlinDataBean.class).observe(this, new Observer<HotlinDataBean>() {
            @Override
            public void onChanged(HotlinDataBean bean) {
                if(bean != null){
                    if(bean.getW_name() != null){
                        if(!TextUtils.isEmpty(bean.getW_name().toString())){
                            vx.setText(bean.getW_name().toString());
                        }
                    }
                    if(bean.getW_content() != null){
                        if(!TextUtils.isEmpty(bean.getW_content().toString())){
                            myslogan.setText(bean.getW_content().toString());
                        }
                    }
                    if(bean.getW_code() != null){
                        if(!TextUtils.isEmpty(bean.getW_code().toString())){
                            fileurl = bean.getW_code().toString();
                            IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), bean.getW_code().toString(), my_vx_code_img);
                        }
                    }
                    // Button state is recomputed here because fileurl can change without any text
                    // change; for example, a bean with w_name "abc" and an empty w_code, before
                    // any upload, leaves the button disabled.
                    if(TextUtils.isEmpty(vx.getText().toString()) || fileurl == null || TextUtils.isEmpty(fileurl)){
                        send_img.setBackgroundResource(R.mipmap.preservation);
                        send_img.setEnabled(false);
                    }else{
                        send_img.setBackgroundResource(R.mipmap.preservation2);
                        send_img.setEnabled(true);
                    }
                }
            }
        });
        // Picker results come through this channel as a raw List of path strings.
        LiveDataBus.get().with("img_list", List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                getLuBanPhoto(list);
            }
        });
        vx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text enables the button only if an image URL already exists; empty
                // text always disables it.
                if(s.length() > 0){
                    if(fileurl != null && !TextUtils.isEmpty(fileurl)){
                        send_img.setBackgroundResource(R.mipmap.preservation2);
                        send_img.setEnabled(true);
                    }else{
                        send_img.setBackgroundResource(R.mipmap.preservation);
                        send_img.setEnabled(false);
                    }
                    // Remembered so an upload finishing later knows whether text is present.
                    isall = true;
                }else{
                    isall = false;
                    send_img.setEnabled(false);
                    send_img.setBackgroundResource(R.mipmap.preservation);
                }
            }
        });
    }

    @OnClick({R.id.send_img, R.id.my_vx_code_img})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.my_vx_code_img:
                // Picker is limited to one photo with no video, so getLuBanPhoto expects at most
                // one path.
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
                // Repeats the button's two conditions; each failure shows a toast and returns
                // before the dialog opens or any request is sent.
                if(TextUtils.isEmpty(vx.getText().toString())){
                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "请输入您的微信号！");
                    return;
                }
                if(fileurl == null || TextUtils.isEmpty(fileurl)){
                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "请上传您的微信二维码！");
                    return;
                }
                // Both onDone and onErr hide this dialog.
                showProgressDialog();
                // Example: ID "abc", an empty slogan and an uploaded URL give m_name=abc and
                // w_code=URL, with no w_content key.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("m_name", vx.getText().toString());
                if(!TextUtils.isEmpty(myslogan.getText().toString())){
                    map.put("w_content", myslogan.getText().toString());
                }
                map.put("w_code", fileurl);
                // The tag "setActivation_user_info_edit" is the one onDestroy cancels.
                new DataRequest<CommonBean>()
                        .request(XiangChengApplication.getInstance().getApplicationContext(), "setActivation_user_info_edit", RequestConfig.ACTIVATION_USERIOFO_EDIT, map, CommonBean.class, new RequestCallback<CommonBean>() {
                            @Override
                            public void onDone(CommonBean CommonBean) {
                                hideProgressDialog();
                                // Only code 1 counts as success; any other code and onErr show the
                                // same failure toast.
                                if(CommonBean.getCode() == 1){
                                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "微信号设置成功！");
                                }else{
                                    ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "接口请求异常！");
                                }
                            }
                            @Override
                            public void onErr(CommonBean CommonBean) {
                                hideProgressDialog();
                                ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "接口请求异常！");
                            }
                        });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, so unbind is skipped.
        if (bind != null) {
            bind.unbind();
        }
        // Cancels in-flight save and upload requests so their callbacks do not touch views that
        // were unbound above.
        OkGo.getInstance().cancelTag("setActivation_user_info_edit");
        OkGo.getInstance().cancelTag("getSgin");
        OkGo.getInstance().cancelTag("img_send");
    }

    /**
     * Compression by Luban runs inside map on Schedulers.io, and the result is observed on the
     * main thread, where the signature request and views can be used; a compression exception
     * reaches the Throwable consumer's toast.
     */
    public void getLuBanPhoto(List<String> coverFilesList) {
        Flowable.just(coverFilesList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> paths) throws Exception {
                        return Luban.with(XiangChengApplication.getInstance())
                                .load(paths)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        // An empty or null result sends nothing.
                        if(files != null && files.size() > 0){
                            new DataRequest<ImageSignBen>().noParamsRequest(getActivity(),
                                    "getSgin",
                                    RequestConfig.GET_PHOTO_SIGN,
                                    ImageSignBen.class,
                                    new RequestCallback<ImageSignBen>() {

                                        @Override
                                        public void onDone(ImageSignBen cc) {
                                            if(cc != null && cc.getData() != null) {
                                                SignBen cce = cc.getData();
                                                if(cce.getSign() != null){
                                                    SignBen.SignMold ccq = cce.getSign();
                                                    // Only the first compressed file is uploaded, which
                                                    // matches the picker's one-image limit.
                                                    getImgUrl(ccq.getSign(), ccq.getNocestr(),ccq.getTimestamp(), files.get(0));
                                                }
                                            }
                                        }
                                        @Override
                                        public void onErr(ImageSignBen cc) {
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "图片上传失败！");
                    }
                });
    }

    /**
     * Uploads one file with the signature, nonce and timestamp from getLuBanPhoto under tag
     * "img_send", which onDestroy cancels.
     */
    private void getImgUrl(String sign, String nonce_str, long timestamp, File file){
        new DataRequest<CommonBean>().requestPostFile(XiangChengApplication.getInstance().getApplicationContext(), "img_send", "https://img.upload.example/index.php/index/index/upload_avatar", file, sign, nonce_str, timestamp, CommonBean.class, new RequestCallback<CommonBean>() {
            @Override
            public void onDone(CommonBean commonBean) {
                // The response URL replaces fileurl even when it is null or empty.
                fileurl = commonBean.getUrl();
                // With text and a URL the button is enabled, and with a URL but no text it is
                // disabled; if the URL is empty neither branch runs and the button keeps its
                // state.
                if(isall && fileurl != null && !TextUtils.isEmpty(fileurl)){
                    send_img.setEnabled(true);
                    send_img.setBackgroundResource(R.mipmap.preservation2);
                }else if(!isall && fileurl != null && !TextUtils.isEmpty(fileurl)){
                    send_img.setEnabled(false);
                    send_img.setBackgroundResource(R.mipmap.preservation);
                }
                IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), fileurl, my_vx_code_img);
            }
            @Override
            public void onErr(CommonBean commonBean) {
                ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "图片上传失败！");
            }
        });
    }
}
