/*
 * Fills dialog_notice with the saved-image count and a copy-paste hint, optionally shows a link,
 * and turns the main button into a WeChat launcher. Arguments are read once, when the view is
 * built, and the link is wired only when go_to_url is non-empty. Both buttons end by dismissing
 * with state loss allowed, so a tap after the host saved its state still closes the dialog.
 */
package com.evtazo.dialogframent.shopgoodsdialogframent;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evtazo.common.route.Router;
import com.evtazo.utils.ToastUtils;

/**
 * Shown after goods images were saved for a WeChat Moments post: "counts" images and "go_to_url"
 * (shown as a link when not empty). The button opens WeChat, where the user picks the images
 * from the album.
 */
public class NewShareCircleFriendsDialogFrament extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        // Without arguments an empty Bundle is read, so counts is 0 and goToUrl null rather than a
        // NullPointerException.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int counts = args.getInt("counts");
        String goToUrl = args.getString("go_to_url");

        ((TextView) view.findViewById(R.id.tv_title)).setText(String.format("已保存%s张图片到相册", counts));
        ((TextView) view.findViewById(R.id.tv_content)).setText("文案已复制，打开微信朋友圈，选择相册中的图片并粘贴文案即可发布。");
        TextView link = view.findViewById(R.id.tv_link);
        // TextUtils.isEmpty covers both null and "", and in either case the link keeps the
        // visibility set in the layout and gets no listener.
        if (!TextUtils.isEmpty(goToUrl)) {
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(v -> Router.route(getActivity(), goToUrl));
        }
        ((TextView) view.findViewById(R.id.tv_ok)).setText("打开微信");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Needs XiangChengApplication.iwxapi to be set before the tap; when openWXApp returns
            // false the install hint is shown, and the dialog closes either way.
            if (!XiangChengApplication.iwxapi.openWXApp()) {
                ToastUtils.showToast(getContext(), "请先安装微信");
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
