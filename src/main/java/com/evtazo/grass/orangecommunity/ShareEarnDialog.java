/*
 * Bottom sheet offering three share targets. It inflates dialog_earn_share, sets itself as the
 * click listener on the three row layouts, and forwards a tap to a host-supplied listener as a
 * numeric type. The listener is read at click time, so it may be set before or after the sheet is
 * shown. Taps are ignored while it is null.
 */
package com.evtazo.grass.orangecommunity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;
import com.evtazo.before.core.custom.CusMenuDialog;

/**
 * 分享赚钱弹窗
 */
@Deprecated
public class ShareEarnDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnOrangeItemShareClickListener onOrangeItemShareClickListener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses CusMenuDialog with the fragment's theme in place of the dialog the superclass would
        // create.
        return new CusMenuDialog(getActivity(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_earn_share, container, false);
        RelativeLayout friendLayout = view.findViewById(R.id.friend_layout);
        RelativeLayout urlLayout = view.findViewById(R.id.url_layout);
        RelativeLayout albumLayout = view.findViewById(R.id.album_layout);
        friendLayout.setOnClickListener(this);
        urlLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (onOrangeItemShareClickListener == null) {
            return;
        }
        // friend_layout maps to 0, url_layout to 1 and album_layout to 2. The sheet does not
        // dismiss itself after a tap, so the listener must do that if it is wanted.
        switch (v.getId()) {
            case R.id.friend_layout:
                onOrangeItemShareClickListener.onOrangeShareClick(0);
                break;
            case R.id.url_layout:
                onOrangeItemShareClickListener.onOrangeShareClick(1);
                break;
            case R.id.album_layout:
                onOrangeItemShareClickListener.onOrangeShareClick(2);
                break;
        }
    }

    public void setOnOrangeItemShareClickListener(OnOrangeItemShareClickListener onOrangeItemShareClickListener) {
        this.onOrangeItemShareClickListener = onOrangeItemShareClickListener;
    }

    public interface OnOrangeItemShareClickListener {
        void onOrangeShareClick(int type);
    }
}
