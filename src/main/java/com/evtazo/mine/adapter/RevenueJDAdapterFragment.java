/*
 * Shows the paged income order list for the month and type in the fragment arguments, but lets the
 * first page decide which of two views holds the rows. When the first item of page 1 carries a
 * goods list, rows go to an always-expanded CustomerExpandableListView through OrderListAdapter.
 * Otherwise they go to the RecyclerView through NewOrderAdapter. The isnew flag records that
 * choice so later pages append to the same view. First showing, pull-to-refresh and load-more
 * share the page field and all call getData, whose callback reads page again to replace or append.
 */
package com.evtazo.mine.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.goods.NewGoodsActivty;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.home.Loader.PDDLoader;
import com.evtazo.home.Loader.TaoBaoLoader;
import com.evtazo.utils.CustomerExpandableListView;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

public class RevenueJDAdapterFragment extends BaseLazyLoadFragment {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.customerExpandableListView)
    CustomerExpandableListView customerExpandableListView;


    /**
     * One-based page number. The value 1 means the response replaces the data and may switch which
     * view is shown.
     */
    private int page = 1;
    private String months;//月份
    private String type;
    /**
     * Flat-list adapter, whose rows are cast to OrderBen.ListBean when tapped.
     */
    private NewOrderAdapter orderAdapter1;
    /**
     * Grouped adapter behind the expandable list, filled only through initExpandableListViewData.
     */
    private OrderListAdapter orderListAdapter;

    private Unbinder bind;
    /**
     * Set only by a non-empty first page: true for the expandable list, false for the
     * RecyclerView. It starts false, so a load-more before any such page appends to the
     * RecyclerView.
     */
    private boolean isnew;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_adapter;
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        // Shown only for this first load, and both callbacks hide it.
        showProgressDialog();
        page = 1;
        getData();
    }

    @Override
    public void initView(View view) {
        bind = ButterKnife.bind(this, view);
        // Requires an arguments bundle. Without one, getArguments() is null and this line throws.
        months = getArguments().getString("months");
        type = getArguments().getString("type");
        recyler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recyler_view.addItemDecoration(new MyDividerItemDecoration(
                Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
        orderAdapter1 = new NewOrderAdapter(R.layout.new_order_item);
        recyler_view.setAdapter(orderAdapter1);
        orderListAdapter = new OrderListAdapter(getContext());
        // Both views get their adapters up front, and getData's callback only switches visibility
        // between them.
        customerExpandableListView.setAdapter(orderListAdapter);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the data and choose the view again.
                page = 1;
                getData();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                page++;
                getData();
            }
        });
        // Glide loads are paused while the RecyclerView scrolls and resumed when it stops. A
        // destroyed activity is skipped because Glide.with rejects it.
        recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /** 滑动停止 */
                    if (getActivity() != null && getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).resumeRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    /** 正在滑动 */
                    if (getActivity() != null && getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });

        // Opens a product screen by getOrder_from: 0 opens GoodsActivity with preloaded data, 1
        // opens a web detail page, and 2 or 3 open NewGoodsActivty with goodtype 2 or 3. Other
        // values do nothing.
        orderAdapter1.setOnItemClickListener((adapter, view1, position) -> {
            if (orderAdapter1.getData() != null) {
                OrderBen.ListBean usersBean = (OrderBen.ListBean) orderAdapter1.getData().get(position);
                if (usersBean != null) {

                    if (usersBean.getOrder_from() == 0) {
                        // PreLoader.preLoad starts loading before launch and returns the id passed
                        // as "preLoaderId", so the opened screen can pick up that result.
                        int preLoaderId = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(usersBean.getSkuId())));
                        Intent transfer = new Intent(getContext(), GoodsActivity.class);
                        transfer.putExtra("preLoaderId", preLoaderId);
                        transfer.putExtra("goods_id", String.valueOf(usersBean.getSkuId()));
                        startActivity(transfer);
                    } else if (usersBean.getOrder_from() == 1) {
                        // For skuId 123, the URL ends in "dist/index.html#/detail?id=123" after
                        // the base host.
                        String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + usersBean.getSkuId();
                        Intent intent;
                        // API levels above P use WebviewActivity28, and the others use
                        // WebviewActivity.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            intent = new Intent(getContext(), WebviewActivity28.class);
                        } else {
                            intent = new Intent(getContext(), WebviewActivity.class);
                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (usersBean.getOrder_from() == 2) {
                        int preLoaderId = PreLoader.preLoad(new PDDLoader(String.valueOf(usersBean.getSkuId())));
                        Intent transfer = new Intent(getContext(), NewGoodsActivty.class);
                        transfer.putExtra("goodtype", 2);
                        transfer.putExtra("preLoaderId", preLoaderId);
                        // "id" keeps getSkuId's own type, whereas case 0 sends a String under
                        // "goods_id", so the receiver must read it with the matching type.
                        transfer.putExtra("id", usersBean.getSkuId());
                        startActivity(transfer);
                    } else if (usersBean.getOrder_from() == 3) {
                        int preLoaderId = PreLoader.preLoad(new TaoBaoLoader(String.valueOf(usersBean.getSkuId())));
                        Intent transfer = new Intent(getContext(), NewGoodsActivty.class);
                        transfer.putExtra("preLoaderId", preLoaderId);
                        transfer.putExtra("goodtype", 3);
                        transfer.putExtra("id", usersBean.getSkuId());
                        startActivity(transfer);
                    }
                }
            }

        });
        // Switches pull-to-refresh off while the expandable list is scrolled away from its top, so
        // drags in the middle of the list go to the list rather than the refresh layout.
        customerExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 监听ListView的滑动状态
             * @param view
             * @param scrollState
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // When scrolling stops with the last row visible, the layout is enabled again so
                // load-more can fire at the bottom. The next onScroll call can switch it off again
                // if the first row is not at the top.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //最后一项可见，表示滑到最底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //设置刷新布局可用
                        refresh_layout.setEnabled(true);
                    }

                }

            }

            /**
             * 监听ListView的滑动，当第一个子项的索引等于0，也就是滑动到了最上一项，设置刷新布局可用，否则不可用
             * @param view
             * @param firstVisibleItem
             * @param visibleItemCount
             * @param totalItemCount
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt takes an index among attached children, not an adapter position. Its
                // result only matters when firstVisibleItem is 0, where it is the first attached
                // child. A first child with top 0 enables refresh, top -5 disables it, and an
                // empty list (null child) enables it.
                View firstChild = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    refresh_layout.setEnabled(true);
                } else {
                    refresh_layout.setEnabled(false);
                }
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        OkGo.getInstance().cancelTag("getData");
    }


    /**
     * 获取数据
     */
    private void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", type);
        params.put("month", months);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(10));
        new DataRequest<RevenueAdapterDataBen>().request(XiangChengApplication.getInstance(), "getData", RequestConfig.getBaseHost() + "mobile/user/order/get_new_order_list_income", params, RevenueAdapterDataBen.class, new RequestCallback<RevenueAdapterDataBen>() {
            @Override
            public void onDone(RevenueAdapterDataBen responseBean) {
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }

                hideProgressDialog();
                // Code 1 is success, and other codes fall to the failure branch.
                if (responseBean.getCode() == 1) {
                    if (responseBean.getData() != null) {
                        if (responseBean.getData().getList() != null && responseBean.getData().getList().size() > 0) {
                            if (page == 1) {
                                img.setVisibility(View.GONE);
                                // The first item of the first page decides the view. A non-null
                                // goods list selects the grouped expandable list, otherwise the
                                // flat RecyclerView is used, and isnew stores the result for later
                                // pages.
                                if (responseBean.getData().getList().get(0).getGoods_list() != null) {
                                    customerExpandableListView.setVisibility(View.VISIBLE);
                                    recyler_view.setVisibility(View.GONE);
                                    // Passing true replaces the grouped data rather than appending
                                    // to it.
                                    initExpandableListViewData(responseBean.getData().getList(),true);
                                    isnew = true;
                                } else {
                                    customerExpandableListView.setVisibility(View.GONE);
                                    recyler_view.setVisibility(View.VISIBLE);
                                    orderAdapter1.setNewData(responseBean.getData().getList());
                                    isnew = false;
                                }


                            } else {
                                if (isnew) {//当该集合为子条目集合时
                                    // Makes sure the grouped view is the visible one before
                                    // appending to it.
                                    if (customerExpandableListView.getVisibility() == View.GONE) {
                                        customerExpandableListView.setVisibility(View.VISIBLE);
                                        recyler_view.setVisibility(View.GONE);
                                    }
                                    initExpandableListViewData(responseBean.getData().getList(), false);

                                } else {
                                    // Makes sure the flat view is the visible one before appending
                                    // to it.
                                    if (recyler_view.getVisibility() == View.GONE) {
                                        recyler_view.setVisibility(View.VISIBLE);
                                        customerExpandableListView.setVisibility(View.GONE);
                                    }
                                    // Appends in place and notifies only the new range. With 20
                                    // rows shown and 10 received, olds is 20, news is 30, and
                                    // notifyItemRangeInserted(20, 10) is sent.
                                    int olds = orderAdapter1.getData().size();
                                    orderAdapter1.getData().addAll(responseBean.getData().getList());
                                    int news = orderAdapter1.getData().size();
                                    orderAdapter1.notifyItemRangeInserted(olds, news - olds);
                                }

                            }
                        } else {
                            // An empty first page shows the empty image but leaves isnew and the
                            // visible view as they were. An empty later page changes nothing and
                            // keeps the advanced page.
                            if (page == 1)
                                img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Missing data is a failure. Page 1 shows the empty image, and later pages
                        // roll back so the next load-more retries.
                        if (page == 1)
                            img.setVisibility(View.VISIBLE);
                        else
                            page--;
                        ToastUtils.showToast(getContext(), "数据加载失败！");
                    }
                } else {
                    if (page == 1)
                        img.setVisibility(View.VISIBLE);
                    else
                        page--;
                    ToastUtils.showToast(getContext(), "数据加载失败！");
                }
            }

            @Override
            public void onErr(RevenueAdapterDataBen responseBean) {
                // The page is lowered only when it is above 1, so it never goes below 1.
                if (page > 1)
                    page--;
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    hideProgressDialog();
                    ToastUtils.showToast(getContext(), "数据加载失败！");
                }

            }
        });
    }

    /**
     * Fills the grouped view: isreset true replaces the adapter data through setData, and false
     * appends through setLoadData. Null data changes nothing. Every group is then expanded, so
     * groups from this call and from earlier ones are all open.
     */
    private void initExpandableListViewData(List<OrderBen.ListBean> data,boolean isreset) {
        if (data != null) {
            // 设置数据
            if (isreset) {
                orderListAdapter.setData(data);
            } else {
                orderListAdapter.setLoadData(data);
            }
            //  通过循环全部展开 ExpandableListView
            for (int u = 0; u < orderListAdapter.getGroupCount(); u++) {
                customerExpandableListView.expandGroup(u);
            }
            // Returning true consumes group header clicks, so the default expand and collapse does
            // not run and the groups stay expanded.
            customerExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

        }
    }
}
