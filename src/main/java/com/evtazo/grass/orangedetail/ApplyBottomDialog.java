/*
 * Shows a bottom sheet of actions for one comment. A host builds it with newInstance, sets a
 * listener and shows it. onCreateView picks the mode from the nickname argument and relabels the
 * second button to match. The listener therefore gets the same index 2 for delete and for report,
 * and has to remember which mode it opened. onClick only forwards an index and does not dismiss
 * the sheet. The dialog window is a CusMenuDialog created with the fragment's theme.
 */
package com.evtazo.grass.orangedetail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;
import com.evtazo.before.core.custom.CusMenuDialog;

/**
 * Bottom sheet for one comment. With an empty nickname (the viewer's own comment) it offers
 * delete and cancel; otherwise it shows the comment and offers reply, report and cancel. Taps are
 * reported as 1 reply, 2 delete or report, 3 cancel.
 */
public class ApplyBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Null until setOnApplyBottomDialogClickListener is called. Clicks made while it is null are
     * ignored.
     */
    private OnApplyBottomDialogClickListener onApplyBottomDialogClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the custom dialog in place of the default bottom sheet dialog, passing the theme
        // the fragment resolves through getTheme().
        return new CusMenuDialog(getActivity(), getTheme());
    }

    /**
     * The values go into the fragment arguments, so they survive recreation, unlike the listener.
     * A null or empty nickname selects delete mode, and title is the comment text.
     */
    public static ApplyBottomDialog newInstance(String nickname, String title) {
        Bundle args = new Bundle();
        args.putString("nickname", nickname);
        args.putString("title", title);
        ApplyBottomDialog fragment = new ApplyBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_apply, container, false);
        // Relies on the arguments that newInstance sets. A fragment made with the bare constructor
        // has none, and getArguments() returns null.
        String nickname = getArguments().getString("nickname");
        String title = getArguments().getString("title");

        TextView contentTv = view.findViewById(R.id.apply_content_tv);
        TextView replyTv = view.findViewById(R.id.apply_reply_tv);
        TextView secondTv = view.findViewById(R.id.apply_second_tv);
        TextView cancelTv = view.findViewById(R.id.apply_cancel_tv);
        replyTv.setOnClickListener(this);
        secondTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        // TextUtils.isEmpty is true for both null and "", so either one selects delete mode.
        if (TextUtils.isEmpty(nickname)) {
            // In delete mode only the second button ("删除", delete) and cancel remain visible.
            contentTv.setVisibility(View.GONE);
            replyTv.setVisibility(View.GONE);
            secondTv.setText("删除");
        } else {
            contentTv.setVisibility(View.VISIBLE);
            // For nickname a and title b, the line shows "a:b".
            contentTv.setText(String.format("%s:%s", nickname, title));
            replyTv.setVisibility(View.VISIBLE);
            // In reply mode the second button reads "举报" (report).
            secondTv.setText("举报");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (onApplyBottomDialogClickListener == null) {
            return;
        }
        // The reply button is hidden in delete mode, so index 1 only arrives in reply mode.
        switch (v.getId()) {
            case R.id.apply_reply_tv:
                onApplyBottomDialogClickListener.onApplyBottomClick(1);
                break;
            case R.id.apply_second_tv:
                onApplyBottomDialogClickListener.onApplyBottomClick(2);
                break;
            case R.id.apply_cancel_tv:
                onApplyBottomDialogClickListener.onApplyBottomClick(3);
                break;
            default:
                break;
        }
    }

    /**
     * Not kept in the arguments, so it must be set again after the fragment is recreated.
     */
    public void setOnApplyBottomDialogClickListener(OnApplyBottomDialogClickListener onApplyBottomDialogClickListener) {
        this.onApplyBottomDialogClickListener = onApplyBottomDialogClickListener;
    }

    public interface OnApplyBottomDialogClickListener {
        void onApplyBottomClick(int index);
    }
}
