/*
 * Shows the "text" argument in a scrollable view and lets the user either search for it or close
 * the dialog. onCreateView inflates and binds the layout, gets the clipboard, reads the argument
 * and fills the text view. ok empties the clipboard, opens the search result screen with the text
 * as keywords, then dismisses. cancel only dismisses. The lifecycle overrides and show match the
 * package's other dialogs: setup is redone around the super call, no state is saved, and the add
 * uses a commit that tolerates state loss.
 */
package com.evtazo.dialogframent.spinchain;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.search.NewSearchResultActivity;

import java.lang.reflect.Field;

public class SerachGoodsDialogFrament extends DialogFragment {

    private Unbinder bind;
    /**
     * Taken from the application instance in onCreateView. OnClick uses it to overwrite the
     * clipboard.
     */
    private ClipboardManager clipboardManager;
    /**
     * Starts as the empty string, so the text view and the keywords extra get "" when the argument
     * is missing.
     */
    private String text = "";
    @BindView(R.id.serach_txt)
    AppCompatTextView serach_txt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            view = inflater.inflate(R.layout.serachgoods_dialog, null);
            bind = ButterKnife.bind(this,view);
            clipboardManager = (ClipboardManager) XiangChengApplication.getInstance().getSystemService(android.app.Service.CLIPBOARD_SERVICE);
            // Throws if no arguments bundle was set. The catch below prints it and returns the
            // bound view with its text left unset.
            if(getArguments().getString("text") != null){
                text = getArguments().getString("text");
            }
            serach_txt.setText(text);
            // Lets the text view scroll its content by drag when the text is longer than the view.
            serach_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            // Sets the enter and exit animation style on the dialog window before it is shown.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mydialog;
            if (getShowsDialog()) {
                setShowsDialog(false);
            }
            // showsDialog is false during this call, so the base class does not attach the view or
            // restore the dialog itself. The statements below do that.
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(true);
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    // A parented view cannot be the dialog's content. The catch below only prints
                    // this.
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                getDialog().setContentView(view);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getDialog().setOwnerActivity(activity);
            }
            if (savedInstanceState != null) {
                Bundle dialogState = savedInstanceState.getBundle("SAVED_DIALOG_STATE_TAG");
                if (dialogState != null) {
                    getDialog().onRestoreInstanceState(dialogState);
                }
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }
    //不保存实例状态
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    @OnClick({R.id.ok,R.id.cancel})
    public void OnClick(View view) {
        // An exception in either branch is printed and swallowed. Steps after the failing one,
        // including dismiss(), are skipped, so the dialog stays open.
        try {
            switch (view.getId()) {
                case R.id.ok:
                    // Overwrites the primary clip with an empty plain-text entry before leaving
                    // for the search screen.
                    ClipData mClipData = ClipData.newPlainText("Label", "");
                    clipboardManager.setPrimaryClip(mClipData);
                    Intent secarc = new Intent(getActivity(), NewSearchResultActivity.class);
                    // The search screen receives the shown text under the "keywords" extra, or ""
                    // if none was given.
                    secarc.putExtra("keywords",text);
                    startActivity(secarc);
                    dismiss();
                    break;
                case R.id.cancel:
                    dismiss();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //通过反射重置对话框状态，并以允许状态丢失的方式提交
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class cls = Class.forName("androidx.fragment.app.DialogFragment");
            java.lang.reflect.Constructor localConstructor = cls.getConstructor();
            Object localObject = localConstructor.newInstance();
            // Reflective reset on a separate DialogFragment instance. Failures are printed, and
            // the transaction below runs either way.
            Field field = cls.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(localObject, false);
            Field field1 = cls.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field1.set(localObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null manager nothing is added and no error is raised.
        if (manager != null) {
            if (manager.beginTransaction() != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                // Allows the add after the host has saved its state, instead of throwing as commit
                // would.
                transaction.commitAllowingStateLoss();
            }
        }

    }
}
