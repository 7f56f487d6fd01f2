/*
 * Shows a bottom-sheet share menu with five actions and a cancel text, and reports which one was
 * tapped as an index. newInstance builds the fragment with an argument bundle, onCreateDialog
 * supplies a CusMenuDialog as the sheet's dialog, and onCreateView inflates the share layout and
 * sends every item's click to this fragment's onClick. onClick turns the tapped view id into an
 * index from 0 to 5 for the listener set through setmClickListener, then dismisses the sheet
 * whether or not a listener is set.
 */
package com.evtazo.before.core.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;

public class ArticleBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Receives the tapped index and may be null, in which case taps only close the sheet; onClick
     * reads it at tap time, so it must be set before the user can tap.
     */
    private onDialogItemClickListener mClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CusMenuDialog(getActivity(), getTheme());
    }

    /**
     * 快捷创建Fragment类
     * */
    public static ArticleBottomDialog newInstance(String s1){
        ArticleBottomDialog fragment =new ArticleBottomDialog();
        Bundle bundle =new Bundle();
        bundle.putString("s1", s1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All six clickable views must exist in this layout, because each result of findViewById
        // is used at once to attach this fragment as the click listener.
        View view = inflater.inflate(R.layout.layout_share_bottom, container, false);
        RelativeLayout circleLayout = (RelativeLayout) view.findViewById(R.id.wechat_circle_layout);
        RelativeLayout friendLayout = (RelativeLayout) view.findViewById(R.id.wechat_friend_layout);
        RelativeLayout copyLayout = (RelativeLayout) view.findViewById(R.id.copy_layout);
        RelativeLayout safariLayout = (RelativeLayout) view.findViewById(R.id.safari_layout);
        RelativeLayout refreshLayout = (RelativeLayout) view.findViewById(R.id.refresh_layout);
        TextView cancelTv = (TextView) view.findViewById(R.id.share_cancel_tv);
        circleLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        safariLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        return view;
    }

    /**
     * Index contract: 0 circle layout, 1 friend layout, 2 copy, 3 safari, 4 refresh, 5 cancel,
     * matching the switch in onClick.
     */
    public interface onDialogItemClickListener {
        void onDialogItemClick(int index);
    }

    public void setmClickListener(onDialogItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mClickListener != null) {
            switch (view.getId()) {
                case R.id.wechat_circle_layout:
                    mClickListener.onDialogItemClick(0);
                    break;
                case R.id.wechat_friend_layout:
                    mClickListener.onDialogItemClick(1);
                    break;
                case R.id.copy_layout:
                    mClickListener.onDialogItemClick(2);
                    break;
                case R.id.safari_layout:
                    mClickListener.onDialogItemClick(3);
                    break;
                case R.id.refresh_layout:
                    mClickListener.onDialogItemClick(4);
                    break;
                case R.id.share_cancel_tv:
                    mClickListener.onDialogItemClick(5);
                    break;
            }
        }
        // Runs after the callback for every tap, cancel included, so a listener cannot expect the
        // sheet to stay open.
        dismiss();
    }
}
