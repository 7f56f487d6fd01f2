/*
 * Presents a new-version prompt as a dialog and acts on the user's choice. onCreateView reads
 * "content", "newVersion" and "url" from the arguments into fields and fills the title and
 * scrollable body. ButterKnife routes the three button clicks to OnClick, which uses the stored
 * version and url: remind later just closes, skip saves the version through SPUtil, and update
 * starts a download. onActivityCreated attaches the view to the dialog itself, and show adds the
 * fragment with a commit that tolerates state loss. Exceptions in these steps are printed and
 * swallowed, not thrown.
 */
package com.evtazo.home;

import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.download.DownloadUtils;

import java.lang.reflect.Field;
import java.util.List;

public class UpdateDialogFragment extends DialogFragment {
    /**
     * Body, version and url default to empty so the title and handlers still work when an argument
     * is missing.
     */
    private String conunt = "";

    @BindView(R.id.count)
    AppCompatTextView counts;
    @BindView(R.id.title)
    AppCompatTextView title;
    private String newVersion = "";
    private String url = "";

    private Unbinder bind;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = null;
        try {
            // Window feature 1 is the no-title feature, and a color of 0 is fully transparent, so
            // only the layout's own background shows.
            getDialog().requestWindowFeature(1);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            view = layoutInflater.inflate(R.layout.fragment_update_dialog, null);
            this.bind = ButterKnife.bind(this, view);
            // Arguments must be set; if they are null, the exception is caught after inflation and
            // the view is returned with its texts unset.
            if (getArguments().getString("content") != null) {
                this.conunt = getArguments().getString("content");
            }
            if (getArguments().getString("newVersion") != null) {
                this.newVersion = getArguments().getString("newVersion");
            }
            if (getArguments().getString("url") != null) {
                this.url = getArguments().getString("url");
            }


            this.counts.setMovementMethod(ScrollingMovementMethod.getInstance());
            // With an empty version the title shows the prompt with nothing appended.
            title.setText(String.format("发现新版本%s", this.newVersion));
            counts.setText(this.conunt);

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.bind != null)
            this.bind.unbind();
    }


    @OnClick({R.id.update, R.id.no_update, R.id.next_data})
    public void OnClick(View v) {
        try {
            // Each case dismisses only after its own work succeeds; if saving or starting the
            // download throws, the dialog stays open.
            switch (v.getId()) {

                case R.id.next_data:
                    dismiss();
                    return;
                case R.id.no_update:
                    // An empty version is never saved.
                    if (!TextUtils.isEmpty(this.newVersion)) {
                        SPUtil.savenewVersion(this.newVersion);
                    }
                    dismiss();
                    return;
                case R.id.update:
                    DownloadUtils.download(url, newVersion);
                    dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super and writes nothing, so no dialog state is put in the bundle.
     */
    public void onSaveInstanceState(Bundle bundle) {
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mydialog;
            // showsDialog is off during the super call and back on after it, while the steps below
            // set up the content view, owner activity and saved dialog state themselves.
            if (getShowsDialog()) {
                setShowsDialog(false);
            }
            super.onActivityCreated(bundle);
            setShowsDialog(true);
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    // A view that already has a parent cannot also become the dialog's content.
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                getDialog().setContentView(view);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getDialog().setOwnerActivity(activity);
            }
            if (bundle != null) {
                Bundle bundle2 = bundle.getBundle("SAVED_DIALOG_STATE_TAG");
                if (bundle2 != null) {
                    getDialog().onRestoreInstanceState(bundle2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isMobile_spExist() {
        try {
            List<PackageInfo> installedPackages = getActivity().getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public void show(FragmentManager fragmentManager, String str) {
        try {
            Class cls = Class.forName("androidx.fragment.app.DialogFragment");

            Object newInstance = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
            Field declaredField = cls.getDeclaredField(" mDismissed");
            declaredField.setAccessible(true);
            declaredField.set(newInstance, false);
            Field declaredField2 = cls.getDeclaredField("mShownByMe");
            declaredField2.setAccessible(true);
            declaredField2.set(newInstance, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the reflective block above failed. commitAllowingStateLoss lets the dialog
        // be added after the host has saved its state, but this addition is not kept in that saved
        // state.
        if (fragmentManager != null && fragmentManager.beginTransaction() != null) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, str);
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
