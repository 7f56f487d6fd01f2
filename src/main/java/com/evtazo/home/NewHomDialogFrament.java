/*
 * A dialog fragment that inflates its layout, fills two text views from its arguments bundle and
 * closes when the OK view is tapped.
 */
package com.evtazo.home;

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

/**
 * Explanation dialog: shows the "titles" and "count" arguments as title and text, closed by its
 * button.
 */
public class NewHomDialogFrament extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is dropped and the window background is made transparent (colour 0) before
        // the view is returned, so only the layout's own drawing shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_new_hom, container, false);
        Bundle arguments = getArguments();
        // Without arguments, both text views keep whatever text the layout gives them.
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(arguments.getString("titles"));
            ((TextView) view.findViewById(R.id.tv_content)).setText(arguments.getString("count"));
        }
        // dismissAllowingStateLoss still closes the dialog after the host's state was saved, where
        // dismiss would throw.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
