/*
 * Fills dialog_notice with the saved-image count and a hint, optionally shows a link, and makes
 * the main button share the saved files through ShareFileUtils. Everything is read from the
 * arguments when the view is built, but the File list is made only when the button is tapped. The
 * title uses counts while the share uses the path list, so the two can differ if the caller passes
 * values that do not match.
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
import com.evtazo.common.route.Router;
import com.evtazo.utils.ShareFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shown after several goods images were saved for a share to WeChat friends: "counts" images,
 * their saved paths in "mediaBeanList", and "go_to_url" (shown as a link when not empty). The
 * button sends the saved images to WeChat.
 */
public class NewShareGoodsDialogFrament extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        // When no arguments exist an empty Bundle is read: counts is 0, and paths and goToUrl are
        // null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int counts = args.getInt("counts");
        // Null when the arguments have no "mediaBeanList" entry; the click handler checks for
        // that.
        ArrayList<String> paths = args.getStringArrayList("mediaBeanList");
        String goToUrl = args.getString("go_to_url");

        ((TextView) view.findViewById(R.id.tv_title)).setText(String.format("已保存%s张图片到相册", counts));
        ((TextView) view.findViewById(R.id.tv_content)).setText("文案已复制，发送图片给微信好友后粘贴文案即可。");
        TextView link = view.findViewById(R.id.tv_link);
        if (!TextUtils.isEmpty(goToUrl)) {
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(v -> Router.route(getActivity(), goToUrl));
        }
        ((TextView) view.findViewById(R.id.tv_ok)).setText("分享给好友");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // A null path list gives an empty file list; for paths "a.jpg" and "b.jpg" two File
            // objects are made and passed in one call.
            List<File> files = new ArrayList<>();
            if (paths != null) {
                for (String path : paths) {
                    files.add(new File(path));
                }
            }
            // With no files the share call is skipped, yet the dialog still dismisses below.
            if (files.size() > 0) {
                ShareFileUtils.shareImageToWeChat(getContext(), files);
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
