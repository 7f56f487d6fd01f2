/*
 * Shows a read-only contact card for the partner entry of a HotlinDataBean posted on the
 * LiveDataBusX key "NewHotlineActivity_VipHosSetFragment": a name in vx, an optional slogan with
 * its label, and a code image loaded from a URL. initView binds the views, then observes the bus
 * and fills them. The URL it keeps in fileUrl is what a long press on the image later offers to
 * download and save. Tapping send_img copies the name to the clipboard and calls Utils.syartWixi.
 * The ButterKnife binding made in initView is released in onDestroy, after which the view fields
 * are null.
 */
package com.evtazo.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.mine.settings.HotlinDataBean;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.ToastUtils;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;

public class VipHosSetFragment extends BaseLazyLoadFragment {
    @BindView(R.id.vx)
    AppCompatEditText vx;
    @BindView(R.id.slogan)
    AppCompatEditText slogan;
    @BindView(R.id.shangji)
    AppCompatTextView shangji;
    @BindView(R.id.vx_code_img)
    ImageView vx_code_img;
    /**
     * Handle returned by ButterKnife.bind; onDestroy unbinds through it once, since the binding
     * throws on a second unbind.
     */
    private Unbinder bind;

    @Override
    public void initView(View view) {
        // Binding must come first, because the observer and the long-press listener below use vx,
        // slogan and vx_code_img, which stay null until bound.
        bind = ButterKnife.bind(this, view);
        // The fragment is passed as owner, and this key is the one this fragment shares with
        // whoever posts the bean; only the partner part of the bean is read here.
        LiveDataBusX.get().with("NewHotlineActivity_VipHosSetFragment", HotlinDataBean.class)
                .observe(this, hotlinDataBean -> {
                    // A post with no bean or no partner is ignored, and the views keep whatever
                    // they showed before.
                    if (hotlinDataBean != null && hotlinDataBean.getPartner() != null) {
                        // A null or empty slogan hides both the slogan field and its label
                        // shangji; nothing here makes them visible again, so a later post with a
                        // slogan still finds them hidden.
                        if (hotlinDataBean.getPartner().getW_content() == null || TextUtils.isEmpty(hotlinDataBean.getPartner().getW_content().toString())) {
                            slogan.setVisibility(View.GONE);
                            shangji.setVisibility(View.GONE);
                        }
                        // Both text fields are disabled so they only display values; a null name
                        // or slogan is shown as an empty string.
                        vx.setEnabled(false);
                        vx.setText(hotlinDataBean.getPartner().getW_name() != null ? hotlinDataBean.getPartner().getW_name().toString() : "");
                        slogan.setEnabled(false);
                        slogan.setText(hotlinDataBean.getPartner().getW_content() != null ? hotlinDataBean.getPartner().getW_content().toString() : "");
                        // Only a non-empty code URL replaces fileUrl and reloads the image;
                        // otherwise the earlier URL and image are kept.
                        if (hotlinDataBean.getPartner().getW_code() != null && !TextUtils.isEmpty(hotlinDataBean.getPartner().getW_code().toString())) {
                            fileUrl = hotlinDataBean.getPartner().getW_code().toString();
                            IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), fileUrl, vx_code_img);
                        }
                    }
                });
        // A long press asks for confirmation, then downloads the image at fileUrl and saves a copy
        // of it.
        vx_code_img.setOnLongClickListener(v -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle("保存图片")
                    .setMessage("您确定要保存图片吗？")
                    .setCancelable(true)
                    .setPositiveButton("确定", (dialog, whichButton) -> {
                        if (fileUrl == null && TextUtils.isEmpty(fileUrl)) {
                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "图片下载地址不能为空！");
                            return;
                        }
                        // The progress dialog shown here is hidden on each outcome: save done,
                        // save throwing, or onErr.
                        showProgressDialog();
                        String picFileName;
                        // The extension comes from a plain substring test on the whole URL:
                        // ".../a.png" gives "<millis>.png", while any URL without "png" in it gets
                        // "<millis>.jpg".
                        if (fileUrl.contains("png")) {
                            picFileName = System.currentTimeMillis() + ".png";
                        } else {
                            picFileName = System.currentTimeMillis() + ".jpg";

                        }
                        // picFileName is assigned in two branches, so it is not effectively final;
                        // this copy is what the anonymous listener can capture.
                        String finalPicFileName = picFileName;
                        // The same timestamped name goes to the download here and to saveFileToSD
                        // in onDone.
                        new FileRequest().requestDownload("downloadPic",
                                picFileName,
                                fileUrl,
                                new FileRequest.FileDownLoadListener() {

                                    // Progress is not shown; the dialog alone signals that work is
                                    // running.
                                    @Override
                                    public void onProgress(Progress progress) {
                                    }

                                    @Override
                                    public void onDone(File file) {
                                        // The downloaded file is read fully into memory and
                                        // written under finalPicFileName; the media scanner is
                                        // then given the downloaded file's path.
                                        byte[] mContent = ZPConverUtils.File2Bytes(file);
                                        try {
                                            ZPSaveUtils.saveFileToSD(XiangChengApplication.getInstance().getApplicationContext(),
                                                    finalPicFileName, mContent);
                                            new SingleMediaScanner(XiangChengApplication.getInstance().getApplicationContext(), file.getAbsolutePath(), () -> {
                                            });
                                            // The progress dialog is hidden after a successful
                                            // save. If saving throws, it is hidden and a toast is
                                            // shown.
                                            hideProgressDialog();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            hideProgressDialog();
                                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "保存图片失败");
                                        }
                                    }

                                    @Override
                                    public void onErr() {
                                        // A failed download hides the dialog and reports it with a
                                        // toast, and nothing is saved.
                                        hideProgressDialog();
                                        ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "下载图片失败");
                                    }
                                });
                        // The confirm dialog closes as soon as requestDownload returns; the
                        // outcome is reported only through the listener.
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, whichButton) -> dialog.dismiss())
                    .create()
                    .show();
            // Returning false leaves the long press unconsumed, so other handlers on the view
            // still receive it.
            return false;
        });
    }

    /**
     * Last non-empty code URL received from the bus; null until one arrives, and read only when a
     * save is confirmed.
     */
    private String fileUrl;

    /**
     * Wired to send_img by the binding class, which calls this through a debouncing click
     * listener.
     */
    @OnClick({R.id.send_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.send_img:
                // An empty name returns here, so nothing is copied and no toast or further call
                // follows.
                if (TextUtils.isEmpty(vx.getText().toString())) {
                    return;
                }
                // Copies the shown name, shows the confirming toast, then calls Utils.syartWixi,
                // in that order.
                Utils.copyToClipboard(XiangChengApplication.getInstance(), vx.getText().toString());
                ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "微信号已复制到剪贴板");
                Utils.syartWixi();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is still null if initView never ran, and this check skips unbind in that case.
        if (null != bind) {
            bind.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain vx, slogan, shangji, vx_code_img and send_img, since the
        // binding requires each of them.
        return R.layout.fragment_viphostset;
    }
}
