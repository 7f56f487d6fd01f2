/*
 * Bottom-sheet share menu with five option rows and a cancel text, each reporting a fixed position
 * to onDialogItemClickListener before the sheet dismisses itself. The Dialog comes from
 * CusMenuDialog with this fragment's theme. onCreateView inflates the share layout and makes this
 * fragment the click handler for all six views.
 */
package com.evtazo.before.core.custom.pics.core.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;

public class ArticleBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bottom sheet's window is a CusMenuDialog built from the host activity and this
        // fragment's theme instead of the default dialog.
        CusMenuDialog dialog = new CusMenuDialog(getActivity(), getTheme());
        return dialog;
    }

    public static ArticleBottomDialog newInstance(String s1) {
        ArticleBottomDialog dialog = new ArticleBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("s1", s1);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_share_bottom, container, false);

        RelativeLayout wechatCircleLayout = (RelativeLayout) view.findViewById(R.id.wechat_circle_layout);
        RelativeLayout wechatFriendLayout = (RelativeLayout) view.findViewById(R.id.wechat_friend_layout);
        RelativeLayout copyLayout = (RelativeLayout) view.findViewById(R.id.copy_layout);
        RelativeLayout safariLayout = (RelativeLayout) view.findViewById(R.id.safari_layout);
        RelativeLayout refreshLayout = (RelativeLayout) view.findViewById(R.id.refresh_layout);
        TextView shareCancelView = (TextView) view.findViewById(R.id.share_cancel_tv);

        // All six views share one handler, so onClick tells them apart by view id.
        wechatCircleLayout.setOnClickListener(this);
        wechatFriendLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        safariLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        shareCancelView.setOnClickListener(this);
        return view;
    }

    // 接口回调 分享弹窗item点击
    public interface onDialogItemClickListener {
        /**
         * Positions run from 0 to 5 in the order of the cases in onClick; callers act on these
         * numbers, so reordering the cases changes what each row does.
         */
        void onDialogItemClick(int position);
    }

    private onDialogItemClickListener mClickListener;

    public void setmClickListener(onDialogItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap only closes the sheet.
        if (mClickListener != null) {
            switch (v.getId()) {
                case R.id.wechat_circle_layout:
                    // 朋友圈
                    mClickListener.onDialogItemClick(0);
                    break;
                case R.id.wechat_friend_layout:
                    // 微信好友
                    mClickListener.onDialogItemClick(1);
                    break;
                case R.id.copy_layout:
                    // 复制链接
                    mClickListener.onDialogItemClick(2);
                    break;
                case R.id.safari_layout:
                    // 用Safari打开
                    mClickListener.onDialogItemClick(3);
                    break;
                case R.id.refresh_layout:
                    // 网页重新加载
                    mClickListener.onDialogItemClick(4);
                    break;
                // The cancel text also reports a position here, 5, before the sheet closes.
                case R.id.share_cancel_tv:
                    // 取消
                    mClickListener.onDialogItemClick(5);
                    break;
            }
        }
        // Dismissal follows the callback on every tap, including ids that the switch does not
        // match.
        dismiss();
    }

}
