/*
 * Shows an untitled custom dialog with a count, a title and one button; both texts come from the
 * arguments bundle under "count" and "title". onCreateView builds the view and chooses the
 * button's label and click behaviour from the title. onActivityCreated replaces DialogFragment's
 * own setup so the view is placed into the dialog with a custom window animation.
 * onSaveInstanceState stores nothing.
 */
package com.evtazo.income;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evtazo.R;

import java.util.Objects;

/*
 * 提现提交成功
 * */
public class NewGetMoneryDialogFrament extends DialogFragment {
    /**
     * Kept in a field because the click listener compares it after onCreateView has returned.
     */
    private String title1 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = null;

        try {
            // The window is set up before inflation: a touch outside does not cancel the dialog,
            // and the background is transparent so only the inflated layout is drawn.
            Dialog dialog = Objects.requireNonNull(getDialog());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            v = inflater.inflate(R.layout.fragment_newgetmonerydialog, null);
            // getArguments() must be non-null here. Any exception in this block is printed, and
            // the view built so far is returned, or null if inflation itself failed.
            String count = getArguments().getString("count");
            title1 = getArguments().getString("title");
            ((AppCompatTextView) v.findViewById(R.id.count)).setText(count);
            ((AppCompatTextView) v.findViewById(R.id.title)).setText(title1);
            AppCompatTextView btnOk = (AppCompatTextView) v.findViewById(R.id.button_ok);
            // The button label depends on an exact match with this title literal; any other title
            // gets the second label.
            if (title1.equals("提示")) {
                btnOk.setText("我知道了");
            } else {
                btnOk.setText("确认");
            }
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only for this exact title literal is the host activity finished as well as
                    // the dialog; every other title just dismisses.
                    if (title1.equals("提现申请提交成功")) {
                        dismiss();
                        getActivity().finish();
                    } else {
                        dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        try {
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes().windowAnimations = R.style.mydialog;
            // showsDialog is turned off while super runs so the base class skips its own
            // content-view and state handling. It is then turned back on, and those steps are done
            // here instead.
            if (getShowsDialog()) {
                setShowsDialog(false);
            }
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(true);
            final View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    // The view must not already have a parent, because the dialog becomes its
                    // parent.
                    throw new IllegalStateException(
                            "DialogFragment can not be attached to a container view");
                }
                getDialog().setContentView(view);
            }
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                getDialog().setOwnerActivity(activity);
            }
            // Restores the dialog's state only when the bundle holds it under this key.
            if (savedInstanceState != null) {
                final Bundle dialogState =
                        savedInstanceState.getBundle("SAVED_DIALOG_STATE_TAG");
                if (dialogState != null) {
                    getDialog().onRestoreInstanceState(dialogState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes nothing and does not call super, so neither this fragment nor its dialog adds state
     * to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
