/*
 * Bottom sheet fragment with two share rows, one or two option rows and a cancel row, which
 * reports each click to a host-set listener as an int code. newInstance stores the two option
 * texts and a stored flag in the fragment arguments; onCreateView reads them back to set up the
 * rows. The fragment never dismisses itself, so closing it after a click is left to the listener.
 */
package com.evtazo.grass.orangecommunity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;
import com.evtazo.before.core.custom.CusMenuDialog;

public class MoreBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private OnMoreBottomDialogItemClickListener onMoreBottomDialogItemClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CusMenuDialog(getActivity(), getTheme());
    }

    /**
     * isStored is saved under the key isCollect, which onCreateView reads back.
     */
    public static MoreBottomDialog newInstance(String s1, String s2, boolean isStored) {
        Bundle args = new Bundle();
        args.putString("s1", s1);
        args.putString("s2", s2);
        args.putBoolean("isCollect", isStored);
        MoreBottomDialog fragment = new MoreBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_more, container, false);

        String s1 = getArguments().getString("s1");
        String s2 = getArguments().getString("s2");
        // Defaults to false when the key is absent.
        boolean isStored = getArguments().getBoolean("isCollect", false);
        RelativeLayout shareCircleLayout = view.findViewById(R.id.share_circle_layout);
        shareCircleLayout.setOnClickListener(this);

        RelativeLayout shareFriendLayout = view.findViewById(R.id.share_friend_layout);
        shareFriendLayout.setOnClickListener(this);

        TextView first = view.findViewById(R.id.first_tv);
        TextView secondTv = view.findViewById(R.id.second_tv);
        View second_line_view = view.findViewById(R.id.second_line_view);
        TextView cancel = view.findViewById(R.id.more_cancel_tv);
        cancel.setOnClickListener(this);
        first.setText(s1);
        first.setOnClickListener(this);
        // With s2 empty, the second option and its divider are hidden and the first row shows s1.
        // With s2 present, the first row's text is replaced by one of two fixed labels chosen by
        // isStored, so s1 is never shown in that case.
        if(TextUtils.isEmpty(s2)){
            secondTv.setVisibility(View.GONE);
            second_line_view.setVisibility(View.GONE);
        }else {
            secondTv.setText(s2);
            secondTv.setOnClickListener(this);

            if (isStored) {
                first.setText("取消收藏");
            } else {
                first.setText("收藏");
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing, not even closing the sheet.
        if (onMoreBottomDialogItemClickListener == null) {
            return;
        }

        // Codes by view: share_circle_layout 0, share_friend_layout 1, first_tv 2, second_tv 3,
        // more_cancel_tv 4. For example, tapping cancel passes 4. The initial 0 is always
        // overwritten, because an unknown id returns before the listener is called.
        int type = 0;
        switch (v.getId()) {
            case R.id.share_circle_layout: {
                type = 0;
                break;
            }
            case R.id.share_friend_layout: {
                type = 1;
                break;
            }
            case R.id.first_tv: {
                type = 2;
                break;
            }
            case R.id.second_tv: {
                type = 3;
                break;
            }
            case R.id.more_cancel_tv: {
                type = 4;
                break;
            }
            default:
                return;
        }

        onMoreBottomDialogItemClickListener.onMoreItemClick(type);
    }

    /**
     * May be called before or after the sheet is shown, since onClick reads the field on each
     * click.
     */
    public void setOnMoreBottomDialogItemClickListener(OnMoreBottomDialogItemClickListener onMoreBottomDialogItemClickListener) {
        this.onMoreBottomDialogItemClickListener = onMoreBottomDialogItemClickListener;
    }

    public interface OnMoreBottomDialogItemClickListener {
        /**
         * Receives one of the codes 0 to 4 set in onClick.
         */
        void onMoreItemClick(int type);
    }


}
