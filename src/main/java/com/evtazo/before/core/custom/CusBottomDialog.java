/*
 * Bottom-sheet menu with one or two text options and a cancel view, reporting the chosen option as
 * index 0 or 1. newInstance stores the two labels as arguments, onCreateView reads them back to
 * fill the layout, and onClick maps the tapped view to an index for the listener set by
 * setOnItemClickListener. Every tap, cancel included, dismisses the sheet after any callback.
 */
package com.evtazo.before.core.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evtazo.R;

public class CusBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private onDialogItemClickListener mClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CusMenuDialog(getActivity(), getTheme());
    }

    /**
     * 快捷创建Fragment类
     * */
    public static CusBottomDialog newInstance(String s1, String s2){
        CusBottomDialog fragment =new CusBottomDialog();
        Bundle bundle =new Bundle();
        bundle.putString("s1", s1);
        bundle.putString("s2", s2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_bottom_dialog, container, false);
        // Relies on the bundle set by newInstance, whose "s1" and "s2" keys are read back here.
        Bundle bundle = getArguments();     //获取设置的参数
        String s1 = bundle.getString("s1");
        String s2 = bundle.getString("s2");
        TextView text1TV = (TextView) view.findViewById(R.id.dialog_tv1);
        TextView text2TV = (TextView) view.findViewById(R.id.dialog_tv2);
        View dialogCancel = view.findViewById(R.id.dialog_cancel);
        dialogCancel.setOnClickListener(this);
        text1TV.setText(s1);
        text1TV.setOnClickListener(this);
        // An empty or null second label turns the menu into a single option: the second text and
        // its divider are hidden and get no click listener.
        if (TextUtils.isEmpty(s2)) {
            text2TV.setVisibility(View.GONE);
            view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        } else {
            text2TV.setText(s2);
            text2TV.setOnClickListener(this);
        }
        return view;
    }

    public interface onDialogItemClickListener {
        void onDialogItemClick(int index);
    }

    public void setOnItemClickListener(onDialogItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mClickListener != null) {
            switch (view.getId()) {
                case R.id.dialog_tv1:
                    mClickListener.onDialogItemClick(0);
                    break;
                case R.id.dialog_tv2:
                    mClickListener.onDialogItemClick(1);
                    break;
                // The cancel view lands here, so it closes the sheet without calling the listener.
                default:
                    break;
            }
        }
        dismiss();
    }
}
