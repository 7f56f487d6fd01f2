/*
 * Base fragment for a paged list inside a SmartRefreshLayout, with a loading overlay and an
 * empty-state view. Subclasses supply the layout manager, the adapter and getData(int).
 * Pull-to-refresh and load-more both call getData with the current page. The subclass then reports
 * back through onRequestListDone, onRequestListErr or onDataEmpty, which hide the overlay, finish
 * the matching refresh or load animation, and choose whether the list or the empty view is shown.
 */
package com.evtazo.before.core.custom.pics.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.custom.pics.core.custom.OnceClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseEmptyListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private View emptyParent;
    private View loading;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request, starting at 1; only onRequestListDone advances it, and onRefresh and
     * reSet return it to 1. For example, the first load asks for page 1, success makes it 2, and
     * load-more then asks for page 2.
     */
    private int index = 1;
    /**
     * Tells stopLoading whether to finish the pull-down refresh or the load-more footer; onRefresh
     * and onLoadMore set it.
     */
    private boolean isRefresh = true;
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
    /**
     * 当前列表对象
     **/
    private RecyclerView recycler;

    public RecyclerView getRecycler() {
        return recycler;
    }

    public void setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
    }

    /**
     * 布局ID,适用于特殊情况
     **/
    protected int getViewLayoutID() {
        return R.layout.layout_fmg_empty_common;
    }

    /**
     * RecyclerView的LayoutManage,必须实现
     **/
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract Object getRequestTag();

    /**
     * 设置列表适配器,必须实现
     **/
    protected abstract void setAdapter(RecyclerView recycler);


    /**
     * 添加其他初始化Ui操作
     **/
    protected abstract void initOthers(View rootView);

    /**
     * 获取指定页的数据
     **/
    protected abstract void getData(int index);

    /**
     * 清理RecyclerView数据
     **/
    protected abstract void clearData();

    /**
     * 清理数据并重置页码
     **/
    protected void reSet() {
        clearData();
        index = 1;
    }

    private Object TAG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getViewLayoutID(), container, false);
        this.loading = rootView.findViewById(R.id.fn_loading);

        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.fn_refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);

        emptyParent = rootView.findViewById(R.id.fn_nothing_parent);
        ((TextView) emptyParent.findViewById(R.id.fn_nothing_tv)).setText(getNoDataHint());
        // Tapping the empty view shows the loading overlay and reloads from page 1;
        // OnceClickListener drops taps that come within 800 ms of the last accepted one.
        emptyParent.setOnClickListener(new OnceClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                loading.setVisibility(View.VISIBLE);
                onRefresh(null);
            }
        });

        // initOthers runs before recycler is assigned, so getRecycler() here returns null on first
        // creation unless a subclass has called setRecycler.
        initOthers(rootView);

        recycler = (RecyclerView) rootView.findViewById(R.id.fn_recycler);
        recycler.setHasFixedSize(true);
        if (recycler.getItemAnimator() != null) {
            // A zero change duration redraws changed items without the change crossfade.
            recycler.getItemAnimator().setChangeDuration(0);
        }
        recycler.setLayoutManager(getLayoutManager());
        setAdapter(recycler);

        TAG = getRequestTag();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first fetch waits until the base class reports that the fragment is first visible,
        // and asks for the current page, which is 1 by default.
        getData(index);
    }

    /**
     * 下拉刷新,从第一页重新加载
     **/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        clearData();
        index = 1;
        isRefresh = true;
        getData(index);
    }

    /**
     * 上拉加载下一页
     **/
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // index already points past the last page that loaded, so this requests the next one;
        // after a failed load it requests the same page again.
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
        // 关闭提示框
        SAppDataHolder.getInstance().getCusToast().cancel();
    }

    /**
     * 接口请求获取数据成功，并且有数据
     */
    public void onRequestListDone() {
        if (loading.getVisibility() != View.GONE) loading.setVisibility(View.GONE);
        if (emptyParent.getVisibility() != View.GONE) emptyParent.setVisibility(View.GONE);
        if (mRefreshLayout.getVisibility() != View.VISIBLE) mRefreshLayout.setVisibility(View.VISIBLE);
        stopLoading();
        // Incremented after the UI update, so the next load-more asks for the following page.
        index++;
    }

    /**
     * 请求数据失败
     */
    public void onRequestListErr(String msg) {
        if (loading.getVisibility() != View.GONE) loading.setVisibility(View.GONE);
        if (emptyParent.getVisibility() != View.GONE) emptyParent.setVisibility(View.GONE);
        if (mRefreshLayout.getVisibility() != View.VISIBLE) mRefreshLayout.setVisibility(View.VISIBLE);
        stopLoading();
        if (!TextUtils.isEmpty(msg)) {
            // The shared CusToast must already have been given to SAppDataHolder.setCusToast
            // before any error or pause reaches this fragment.
            SAppDataHolder.getInstance().getCusToast().showCenterToast(getActivity(), msg);
            // The adapter is told to redraw its current items only for this exact error text.
            // Other messages only show the toast, and an empty message shows nothing.
            if (TextUtils.equals("网络错误", msg) && recycler.getAdapter() != null) {
                recycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 接口请求获取数据成功，但是没有数据
     */
    public void onDataEmpty() {
        if (loading.getVisibility() != View.GONE) loading.setVisibility(View.GONE);
        // Hides the whole refresh layout, list included, and shows the empty view in its place;
        // index is left unchanged.
        if (mRefreshLayout.getVisibility() != View.GONE) mRefreshLayout.setVisibility(View.GONE);
        stopLoading();
        if (emptyParent.getVisibility() != View.VISIBLE) emptyParent.setVisibility(View.VISIBLE);
    }

    protected String getNoDataHint() {
        return "暂无数据";
    }

}
