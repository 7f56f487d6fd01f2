/*
 * Shows a dialog with no title bar and a transparent window background. Its layout has two
 * buttons, sure and cancel, and either one only dismisses the dialog. onCreateView inflates the
 * layout and binds the click handler through ButterKnife. onActivityCreated redoes
 * DialogFragment's setup with the show-dialog flag switched off during the super call. show adds
 * the fragment with a commit that tolerates state loss. Nothing is saved across recreation, and
 * the binding is released in onDestroy.
 */
package com.evtazo.dialogframent.spinchain;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtazo.R;

import java.lang.reflect.Field;

public class LinkagefailureDialogFrament extends DialogFragment {

    /**
     * Handle returned by ButterKnife.bind. It stays null if inflation or binding threw, which is
     * why onDestroy checks it.
     */
    private Unbinder bind;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null when any step below throws. The exception is only printed, and a null view is
        // returned.
        View view = null;
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Inflated with a null parent because the view is placed into the dialog window in
            // onActivityCreated, not into a container.
            view = inflater.inflate(R.layout.frament_linkagefailuredialog, null);
            bind = ButterKnife.bind(this,view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mydialog;
            // While showsDialog is false, the super call skips the base class's dialog handling
            // for this step. The statements after it do that work themselves: attach the view, set
            // the owner activity and restore the dialog state.
            if (getShowsDialog()) {
                setShowsDialog(false);
            }
            super.onActivityCreated(savedInstanceState);
            // Set back to true so the fragment still acts as a dialog once shown.
            setShowsDialog(true);
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    // A view that already has a parent cannot become the dialog's content. The
                    // exception is caught below and printed, so the dialog gets no content view.
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                getDialog().setContentView(view);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getDialog().setOwnerActivity(activity);
            }
            if (savedInstanceState != null) {
                // onSaveInstanceState writes nothing, so this key is only found if something else
                // stored a bundle under it.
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

    /**
     * Both ids route to this one handler, and both cases end in dismiss().
     */
    @OnClick({R.id.sure,R.id.cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;

        }
    }
    //通过反射重置对话框状态，并以允许状态丢失的方式提交
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Builds a separate DialogFragment instance and tries to reset two fields on it by
            // name. Any lookup or access failure is printed, and the method goes on to the
            // transaction.
            Class cls = Class.forName("androidx.fragment.app.DialogFragment");
            java.lang.reflect.Constructor localConstructor = cls.getConstructor();
            Object localObject = localConstructor.newInstance();
            Field field = cls.getDeclaredField(" mDismissed");
            field.setAccessible(true);
            field.set(localObject, false);
            Field field1 = cls.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field1.set(localObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null manager nothing is added and no error is raised, so the dialog never
        // appears.
        if(manager != null){
            if (manager.beginTransaction() != null) {
                FragmentTransaction beansTransaction = manager.beginTransaction();
                beansTransaction.add(this, tag);
                // commitAllowingStateLoss lets the add go through even after the host saved its
                // state, where a plain commit would throw. The add can then be lost if the host is
                // recreated.
                beansTransaction.commitAllowingStateLoss();
            }
        }

    }
}
