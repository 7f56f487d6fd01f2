/*
 * Same layout and flow as the images notice but with video wording: cancel closes it, the other
 * button launches WeChat through the application's shared API object.
 */
package com.evtazo.dialogframent;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.utils.ToastUtils;

/**
 * Says that the material video was saved to the album and the text copied; the button opens
 * WeChat to post it.
 */
public class ShareVideoDialogFrament extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs before the view is returned, so the dialog shows with no title bar and
        // a transparent background around the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("视频已保存到相册");
        ((TextView) view.findViewById(R.id.tv_content)).setText("文案已复制，打开微信，选择相册中的视频并粘贴文案即可分享。");
        ((TextView) view.findViewById(R.id.tv_ok)).setText("打开微信");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // iwxapi is a static field on the application and has to be set before this click, or
            // the call throws; a false result shows the install prompt, and the dialog is
            // dismissed in both cases.
            if (!XiangChengApplication.iwxapi.openWXApp()) {
                ToastUtils.showToast(getContext(), "请先安装微信");
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
