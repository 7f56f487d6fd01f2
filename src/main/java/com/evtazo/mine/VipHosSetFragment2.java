/*
 * Shows a read-only contact card for the referee_user entry of a HotlinDataBean posted on the
 * LiveDataBusX key "NewHotlineActivity_VipHosSetFragment2": a name in vx, an optional slogan with
 * its label, and a code image loaded from a URL. initView binds the views, then observes the bus
 * and fills them, storing the image URL in fileUrl. A long press on the image asks for
 * confirmation, downloads that URL and saves a copy. Tapping send_img copies the name to the
 * clipboard and calls Utils.syartWixi; onDestroy releases the ButterKnife binding.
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

public class VipHosSetFragment2 extends BaseLazyLoadFragment {
    @BindView(R.id.vx)
    AppCompatEditText vx;
    @BindView(R.id.slogan)
    AppCompatEditText slogan;
    @BindView(R.id.shangji)
    AppCompatTextView shangji;
    @BindView(R.id.vx_code_img)
    ImageView vx_code_img;
    /**
     * Handle from ButterKnife.bind, unbound once in onDestroy; unbinding it again would throw.
     */
    private Unbinder bind;

    @Override
    public void initView(View view) {
        // The views must be bound before the observer and long-press listener below touch them.
        bind = ButterKnife.bind(this, view);
        // This key differs from the one used for the partner card, so each fragment only receives
        // beans posted for it, and only referee_user is read here.
        LiveDataBusX.get().with("NewHotlineActivity_VipHosSetFragment2", HotlinDataBean.class)
                .observe(this, hotlinDataBean -> {
                    // Posts lacking a bean or a referee_user are ignored, leaving the views
                    // unchanged.
                    if (hotlinDataBean != null && hotlinDataBean.getReferee_user() != null) {
                        vx.setEnabled(false);
                        // A null or empty slogan hides the slogan field and its label shangji;
                        // they are never shown again by this code, even if a later post carries a
                        // slogan.
                        if (hotlinDataBean.getReferee_user().getW_content() == null || TextUtils.isEmpty(hotlinDataBean.getReferee_user().getW_content().toString())) {
                            slogan.setVisibility(View.GONE);
                            shangji.setVisibility(View.GONE);
                        }
                        // A null name shows as an empty string; slogan is also disabled, making
                        // both fields display-only.
                        vx.setText(hotlinDataBean.getReferee_user().getW_name() != null ? hotlinDataBean.getReferee_user().getW_name().toString() : "");
                        slogan.setEnabled(false);
                        slogan.setText(hotlinDataBean.getReferee_user().getW_content() != null ? hotlinDataBean.getReferee_user().getW_content().toString() : "");
                        // fileUrl and the image change only for a non-empty code URL; otherwise
                        // the previous ones stay.
                        if (hotlinDataBean.getReferee_user().getW_code() != null && !TextUtils.isEmpty(hotlinDataBean.getReferee_user().getW_code().toString())) {
                            fileUrl = hotlinDataBean.getReferee_user().getW_code().toString();
                            IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), fileUrl, vx_code_img);
                        }
                    }
                });
        // Long press opens a confirm dialog; confirming downloads the image at fileUrl and saves a
        // copy.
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
                        // Every outcome below hides this progress dialog: save done, save
                        // throwing, or onErr.
                        showProgressDialog();
                        String picFileName;
                        // The file type is picked by a substring test on the URL, so ".../b.png"
                        // becomes "<millis>.png" and a URL without "png" becomes "<millis>.jpg".
                        if (fileUrl.contains("png")) {
                            picFileName = System.currentTimeMillis() + ".png";
                        } else {
                            picFileName = System.currentTimeMillis() + ".jpg";

                        }
                        // Copied into a variable assigned once, because picFileName is set in two
                        // branches and the anonymous listener can only capture an effectively
                        // final local.
                        String finalPicFileName = picFileName;
                        // The same timestamped name is used for the download and for saveFileToSD
                        // in onDone.
                        new FileRequest().requestDownload("downloadPic",
                                picFileName,
                                fileUrl,
                                new FileRequest.FileDownLoadListener() {

                                    // Download progress is not reported; only the dialog shows
                                    // that work is running.
                                    @Override
                                    public void onProgress(Progress progress) {
                                    }

                                    @Override
                                    public void onDone(File file) {
                                        // The downloaded file is read whole into a byte array and
                                        // written under finalPicFileName, and the media scanner is
                                        // then given the downloaded file's path.
                                        byte[] mContent = ZPConverUtils.File2Bytes(file);
                                        try {
                                            ZPSaveUtils.saveFileToSD(XiangChengApplication.getInstance().getApplicationContext(), finalPicFileName, mContent);
                                            new SingleMediaScanner(XiangChengApplication.getInstance().getApplicationContext(), file.getAbsolutePath(), () -> {
                                            });
                                            // The dialog is hidden on success, and also when the
                                            // save throws.
                                            hideProgressDialog();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            hideProgressDialog();
                                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "保存图片失败");
                                        }
                                    }

                                    @Override
                                    public void onErr() {
                                        // On a failed download the dialog is hidden, a toast
                                        // reports it, and nothing is saved.
                                        hideProgressDialog();
                                        ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "下载图片失败");
                                    }
                                });
                        // The confirm dialog closes once requestDownload returns; results arrive
                        // only through the listener.
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, whichButton) -> dialog.dismiss())
                    .create()
                    .show();
            // Returning false leaves the long press unconsumed, so other handlers on the view
            // still get it.
            return false;
        });
    }

    /**
     * Last non-empty code URL from the bus, null until one arrives; read only when a save is
     * confirmed.
     */
    private String fileUrl;

    /**
     * The binding class calls this for send_img through a debouncing click listener.
     */
    @OnClick({R.id.send_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.send_img:
                // With an empty name it returns early: no copy, no toast and no Utils.syartWixi
                // call.
                if (TextUtils.isEmpty(vx.getText().toString())) {
                    return;
                }
                // Copy, toast, then Utils.syartWixi, in that order.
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
        // bind is null if initView never ran, so the check skips unbind then.
        if (null != bind) {
            bind.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must provide vx, slogan, shangji, vx_code_img and send_img, since the binding
        // requires each of them.
        return R.layout.fragment_viphostset2;
    }
}
