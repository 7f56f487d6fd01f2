/*
 * Base fragment for paged lists built on a SmartRefreshLayout, a RecyclerView and an empty-state
 * view. onCreateView wires these up, and subclasses supply the layout manager, the adapter and the
 * fetch in getData. The first visible call, each pull-to-refresh and each load-more request a page
 * through getData. Subclasses report the outcome with onRequestListDone, onRequestListErr or
 * onDataEmpty. Each of these switches between the list and the empty view and finishes the
 * indicator that isRefresh names; only success advances index. The inflated layout must contain
 * fn_refresh_layout, fn_nothing_parent and fn_recycler, or onCreateView fails on a null view.
 */
package com.evtazo.before.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseEmptyListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private Object TAG;

    private SmartRefreshLayout mRefreshLayout;

    private View emptyParent;

    private RecyclerView recycler;

    /**
     * Next page to request, one-based. It starts at 1, is reset to 1 by reSet and onRefresh, and
     * is incremented only by onRequestListDone, so a failed or empty load retries the same page.
     */
    protected int index = 1;

    /**
     * Tells stopLoading which indicator to finish: true after a refresh, false after a load-more.
     * It starts true, so the first load from onFragmentFirstVisible closes the refresh indicator.
     */
    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public void setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(getViewLayoutID(), container, false);
        mRefreshLayout = parent.findViewById(R.id.fn_refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Blocks touches on the content while either a refresh or a load-more is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        emptyParent = parent.findViewById(R.id.fn_nothing_parent);
        TextView tvNoData = emptyParent.findViewById(R.id.fn_nothing_tv);
        if (tvNoData != null) tvNoData.setText(getNoDataHint());
        // initOthers runs before recycler is looked up, so getRecycler still returns null inside
        // it, though the inflated parent is available.
        initOthers(parent);
        recycler = parent.findViewById(R.id.fn_recycler);
        recycler.setHasFixedSize(true);
        // 关闭item动画
        if (recycler.getItemAnimator() != null) {
            recycler.getItemAnimator().setChangeDuration(0);
            recycler.getItemAnimator().setAddDuration(0);
            recycler.getItemAnimator().setMoveDuration(0);
            recycler.getItemAnimator().setRemoveDuration(0);
        }
        recycler.setLayoutManager(getLayoutManager());
        // The adapter is attached only after the layout manager has been set.
        setAdapter(recycler);

        // 滚动时暂停图片加载，停止后恢复
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Marks that a drag or fling has happened, so an idle state reached without scrolling
            // does not resume requests; it is never reset, so every later idle state resumes them.
            private boolean slsScrolling;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Glide rejects loads for a destroyed activity, so both branches return before
                    // calling it.
                    if (getActivity() != null && getActivity().isDestroyed()) {
                        return;
                    }
                    if (slsScrolling) {
                        Glide.with(BaseEmptyListFragment.this.getActivity()).resumeRequests();
                    }
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    slsScrolling = true;
                    if (getActivity() != null && getActivity().isDestroyed()) {
                        return;
                    }
                    // Image requests pause while the list is dragged or settling and resume once
                    // it comes to rest.
                    Glide.with(BaseEmptyListFragment.this.getActivity()).pauseRequests();
                }
            }
        });

        TAG = getRequestTag();
        return parent;
    }




    /**
     * Default layout; an override must keep the view ids looked up in onCreateView.
     */
    protected int getViewLayoutID() {
        return R.layout.layout_fmg_empty_common;
    }

    /**
     * fragment初始化的其他操作
     */
    protected abstract void initOthers(View parent);

    /**
     * 设置recycler的adapter
     */
    protected abstract void setAdapter(RecyclerView recycler);

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * 重置数据 index = 1
     */
    protected void reSet() {
        // Clears subclass data before resetting the page, as onRefresh does, but without fetching
        // or touching isRefresh.
        clearData();
        index = 1;
    }

    protected abstract void clearData();

    /**
     * 获取数据
     */
    protected abstract void getData(int index);

    /**
     * 首次可见时加载数据
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads the current index, which is 1 unless something advanced it before first
        // visibility.
        getData(index);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Drops the old rows and restarts at page 1 before fetching; setting isRefresh makes the
        // result close the refresh indicator.
        clearData();
        index = 1;
        isRefresh = true;
        getData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page index already points to. For example, after pages 1 and 2 succeed,
        // index is 3 and load-more asks for page 3.
        isRefresh = false;
        getData(index);
    }

    private void stopLoading() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides a showing custom toast when the fragment leaves the foreground; the toast may not
        // have been set yet, hence the null check.
        if (SAppDataHolder.getInstance().getCusToast() != null)
            SAppDataHolder.getInstance().getCusToast().cancel();
    }

    /**
     * Success path: shows the list, hides the empty view, closes the active indicator and advances
     * the page. After a refresh loads page 1, index becomes 2 for the next load-more.
     */
    public void onRequestListDone() {
        if (emptyParent.getVisibility() != View.GONE) {
            emptyParent.setVisibility(View.GONE);
        }
        if (mRefreshLayout.getVisibility() != View.VISIBLE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        stopLoading();
        index++;
    }

    /**
     * Error path leaves index unchanged so the same page is retried, and shows a non-empty message
     * as a centered toast.
     */
    public void onRequestListErr(String errMessage) {
        if (emptyParent.getVisibility() != View.GONE) {
            emptyParent.setVisibility(View.GONE);
        }
        if (mRefreshLayout.getVisibility() != View.VISIBLE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        stopLoading();
        if (!TextUtils.isEmpty(errMessage)) {
            SAppDataHolder.getInstance().getCusToast().showCenterToast(getActivity(), errMessage);
            // When the message equals the literal checked here, the adapter is also told to redraw
            // all rows.
            if (TextUtils.equals("网络错误", errMessage) && recycler.getAdapter() != null) {
                recycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty path hides the refresh layout and shows the empty view without advancing index.
     * Pull-to-refresh stays unreachable until a done or error call makes the layout visible again.
     */
    public void onDataEmpty() {
        if (mRefreshLayout.getVisibility() != View.GONE) {
            mRefreshLayout.setVisibility(View.GONE);
        }
        stopLoading();
        if (emptyParent.getVisibility() != View.VISIBLE) {
            emptyParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses override this to change the empty-state text; it is read once, in onCreateView.
     */
    protected String getNoDataHint() {
        return "暂无数据";
    }

    /**
     * 获取请求的tag
     */
    protected abstract Object getRequestTag();


}
