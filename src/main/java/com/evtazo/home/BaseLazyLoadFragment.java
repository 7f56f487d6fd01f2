package com.evtazo.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;

import java.util.Map;

/**
 * Base of the lazily loaded pages: the layout from getLayoutId is inflated into rootView and
 * handed to initView; onFragmentFirst runs once, on the first time the page is shown, and is
 * followed by onFragmentVisble; onFragmentInVisible runs when the page is hidden again. A page
 * counts as shown while it is resumed and its user-visible hint is set (ViewPager pages); hosts
 * that switch pages with hide/show call onFragmentVisble themselves.
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    protected View rootView;

    /**
     * Set once the layout is inflated; hint changes that arrive before it are only stored.
     */
    private boolean isViewCreated;
    /**
     * Cleared on the first visible dispatch and never reset, so onFragmentFirst runs once per
     * instance, even when the view is rebuilt.
     */
    private boolean isFirstVisible = true;
    /**
     * Last dispatched state; dispatchVisible ignores repeats, so onResume and a hint change
     * together never fire onFragmentVisble twice.
     */
    private boolean currentVisibleState;
    private AppCompatDialog mDialog;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onResume dispatches it.
        if (isViewCreated && isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page hidden with hide() stays invisible on resume.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that was dispatched as visible reports becoming invisible.
        if (currentVisibleState) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hints arriving after this wait for the next onResume; isFirstVisible keeps its value, so
        // a rebuilt view does not trigger onFragmentFirst again.
        isViewCreated = false;
        rootView = null;
    }

    /**
     * Visible runs onFragmentFirst first on the first call, then onFragmentVisble; invisible runs
     * onFragmentInVisible.
     */
    private void dispatchVisible(boolean visible) {
        if (currentVisibleState == visible) {
            return;
        }
        currentVisibleState = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirst();
            }
            onFragmentVisble();
        } else {
            onFragmentInVisible();
        }
    }

    /**
     * 第一次可见时调用，只调用一次
     */
    public void onFragmentFirst() {
    }

    /**
     * 每次可见时调用
     */
    public void onFragmentVisble() {
    }

    /**
     * 每次不可见时调用
     */
    public void onFragmentInVisible() {
    }

    /**
     * Shows the shared loading dialog; a detached page shows nothing.
     */
    public void showProgressDialog() {
        try {
            // One dialog per fragment, created on first use and reused afterwards.
            if (mDialog == null) {
                mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
                mDialog.setContentView(R.layout.lay_dialog_loading);
            }
            mDialog.setCancelable(true);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request through the hosting BaseActivity, with its handling of failures and of the
     * login redirect.
     */
    public void request(String url, Map sign, int sendType, BaseActivity.OnSuccessListener listner,
                        BaseActivity.OnErrorListener errorListner, BaseActivity.OnFailureListener failureListener) {
        ((BaseActivity) getActivity()).request(url, sign, sendType, listner, errorListner, failureListener);
    }

    /**
     * Requires the page to be attached to a BaseActivity.
     */
    public boolean isHttpSuccess(Map res) {
        return ((BaseActivity) getActivity()).isHttpSuccess(res);
    }
}
