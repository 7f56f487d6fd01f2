/*
 * Bottom-sheet menu with one or two text options and a cancel view, built from the strings passed
 * to newInstance. onCreateView reads those strings back from the arguments, so the fragment must
 * be created through newInstance. onClick reports position 0 or 1 to the listener set with
 * setOnItemClickListener, then always dismisses.
 */
package com.evtazo.before.core.custom.pics.core.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;

public class CusBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public interface onDialogItemClickListener {
        void onDialogItemClick(int position);
    }

    private onDialogItemClickListener mClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet's window is a CusMenuDialog built from the host activity and this fragment's
        // theme.
        CusMenuDialog dialog = new CusMenuDialog(getActivity(), getTheme());
        return dialog;
    }

    public static CusBottomDialog newInstance(String s1, String s2) {
        CusBottomDialog dialog = new CusBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("s1", s1);
        bundle.putString("s2", s2);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_bottom_dialog, container, false);

        String s1 = getArguments().getString("s1");
        String s2 = getArguments().getString("s2");

        TextView tv1 = (TextView) view.findViewById(R.id.dialog_tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.dialog_tv2);
        View tvCancel = view.findViewById(R.id.dialog_cancel);

        tvCancel.setOnClickListener(this);
        tv1.setText(s1);
        tv1.setOnClickListener(this);
        // A null or empty second string hides the second option and its divider and leaves that
        // option without a click listener, so only position 0 can be reported.
        if (TextUtils.isEmpty(s2)) {
            tv2.setVisibility(View.GONE);
            view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        } else {
            tv2.setText(s2);
            tv2.setOnClickListener(this);
        }
        return view;
    }

    public void setOnItemClickListener(onDialogItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            // The cancel view has no case here, so it dismisses without calling the listener.
            switch (v.getId()) {
                case R.id.dialog_tv1:
                    mClickListener.onDialogItemClick(0);
                    break;
                case R.id.dialog_tv2:
                    mClickListener.onDialogItemClick(1);
                    break;
            }
        }
        dismiss();
    }
}
