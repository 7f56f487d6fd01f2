package com.evtazo.before.core.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the community (before) fragments: onFragmentFirstVisible runs once, the first time the
 * fragment is resumed while visible to the user (also inside a ViewPager).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A recreated fragment starts true again, so the callback runs once per instance.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume checks it later.
        if (isResumed()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        if (isFirstVisible && getUserVisibleHint()) {
            // Cleared before the call, so a call back into this from inside it cannot run the
            // callback twice.
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * 首次可见
     */
    protected void onFragmentFirstVisible() {
    }
}
