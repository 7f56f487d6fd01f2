/*
 * Fragment base that delays data loading until its view has been created and it has been marked
 * visible to the user, then calls the subclass's loadData. Either callback may come first, and
 * whichever one completes the pair starts the load.
 */
package com.evtazo.common;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    private boolean isViewCreated;
    private boolean isUIVisible;

    public BaseFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();

        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        //只有Fragment  onCreateView好了也，也就是ui准备好了，且 Fragment显示给用户看了之后，在去加载数据
        if (isViewCreated && isUIVisible) {
            // Because both flags are cleared, loadData runs again only after a new onViewCreated
            // and a new visible hint.
            isUIVisible = false; //  避免重复加载数据
            isViewCreated = false;

            loadData();
        }
    }

    protected abstract void loadData();
}
