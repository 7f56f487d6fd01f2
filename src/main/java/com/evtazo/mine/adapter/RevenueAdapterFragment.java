/*
 * Shows a list of income orders, one page at a time, for the month and type given in the fragment
 * arguments, asking the order income endpoint for ten rows per request. The first lazy showing,
 * pull-to-refresh and load-more all lead to getData, and they share the page field. Callers set or
 * advance page before the call, and the response callback reads it again to decide whether to
 * replace the list, append to it, or show the empty image. Tapping a row opens a product screen
 * picked by the row's order source. Glide loads are paused while the list scrolls.
 */
package com.evtazo.mine.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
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
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Objects;

public class RevenueAdapterFragment extends BaseLazyLoadFragment {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;

    @BindView(R.id.img)
    ImageView img;

    /**
     * One-based page number. The value 1 means the next response replaces the list and controls
     * the empty image instead of appending.
     */
    private int page = 1;
    private String months;//月份
    private String type;
    private NewOrderAdapter orderAdapter1;

    /**
     * Handle returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder bind;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_adapter;
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        // The dialog is shown only for this first load, and both callbacks hide it.
        showProgressDialog();
        page = 1;
        getData();
    }

    @Override
    public void initView(View view) {
        bind = ButterKnife.bind(this, view);
        // The fragment must be created with an arguments bundle, because a missing bundle makes
        // getArguments() null and this line throws. The "months" value is sent as the "month"
        // request parameter.
        months = getArguments().getString("months");
        type = getArguments().getString("type");
        recyler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull throws if the fragment is not attached to a context at this point.
        recyler_view.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
        orderAdapter1 = new NewOrderAdapter(R.layout.new_order_item);
        recyler_view.setAdapter(orderAdapter1);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the current rows rather than append to
                // them.
                page = 1;
                getData();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request and is rolled back on error, so the
                // next load-more asks for the failed page again. An empty reply leaves it advanced.
                page++;
                getData();
            }
        });
        // Glide is paused while the list is dragged or settling and resumed when it goes idle, so
        // image loading does not compete with scrolling.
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

        // Dispatches on getOrder_from: 0 opens GoodsActivity, 1 opens a web detail page, and 2 or
        // 3 open NewGoodsActivty with goodtype 2 or 3. Any other value does nothing. Any
        // exception, such as a failed cast or a stale position, is printed and swallowed, so a bad
        // row does not end the screen.
        orderAdapter1.setOnItemClickListener((adapter, view1, position) -> {
            try {
                OrderBen.ListBean usersBean = (OrderBen.ListBean) orderAdapter1.getData().get(position);
                if (usersBean != null) {

                    if (usersBean.getOrder_from() == 0) {
                        // PreLoader starts loading the product data before the activity launches
                        // and returns an id. The activity receives that id as "preLoaderId" to
                        // pick up the result.
                        int preLoaderId = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(usersBean.getSkuId())));
                        Intent transfer = new Intent(getContext(), GoodsActivity.class);
                        transfer.putExtra("preLoaderId", preLoaderId);
                        transfer.putExtra("goods_id", String.valueOf(usersBean.getSkuId()));
                        startActivity(transfer);
                    } else if (usersBean.getOrder_from() == 1) {
                        // For skuId 123 this gives the base host followed by
                        // "dist/index.html#/detail?id=123".
                        String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + usersBean.getSkuId();
                        Intent intent;
                        // Devices above API level P use WebviewActivity28, and P and below use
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
                        // Here "id" is put with getSkuId's own type, while case 0 converts it to a
                        // String under "goods_id", so each target must read the extra with the
                        // matching type.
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
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Cancels OkGo requests tagged "getData", the same tag getData passes to DataRequest.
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
        // Page size is fixed at 10 rows.
        params.put("limit", String.valueOf(10));
        new DataRequest<RevenueAdapterDataBen>().request(XiangChengApplication.getInstance(), "getData", RequestConfig.getBaseHost() + "mobile/user/order/get_new_order_list_income", params, RevenueAdapterDataBen.class, new RequestCallback<RevenueAdapterDataBen>() {
            @Override
            public void onDone(RevenueAdapterDataBen responseBean) {
                // Both indicators are finished whichever gesture started the request. The null
                // check covers views already cleared by unbind.
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }

                hideProgressDialog();
                // A code of 1 is treated as success, and every other code goes to the failure
                // branch.
                if (responseBean.getCode() == 1) {
                    if (responseBean.getData() != null) {
                        if (responseBean.getData().getList() != null && responseBean.getData().getList().size() > 0) {
                            if (page == 1) {
                                img.setVisibility(View.GONE);
                                orderAdapter1.setNewData(responseBean.getData().getList());
                            } else {
                                // Appending in place and notifying only the new range keeps the
                                // existing rows. With 10 old and 10 new rows, olds is 10, news is
                                // 20, and notifyItemRangeInserted(10, 10) is sent.
                                int olds = orderAdapter1.getData().size();
                                orderAdapter1.getData().addAll(responseBean.getData().getList());
                                int news = orderAdapter1.getData().size();
                                orderAdapter1.notifyItemRangeInserted(olds, news - olds);
                            }
                        } else {
                            // An empty list on page 1 shows the empty image. On later pages the
                            // current rows stay and no toast is shown.
                            if (page == 1)
                                img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Missing data counts as a failure. Later pages roll the page back so the
                        // next load-more retries it.
                        if (page == 1)
                            img.setVisibility(View.VISIBLE);
                        else
                            page--;
                        ToastUtils.showToast(getContext(), "数据加载失败！");
                    }
                } else {
                    // Handled like missing data: the empty image on page 1, a page rollback
                    // otherwise, plus a toast.
                    if (page == 1)
                        img.setVisibility(View.VISIBLE);
                    else
                        page--;
                    ToastUtils.showToast(getContext(), "数据加载失败！");
                }
            }

            @Override
            public void onErr(RevenueAdapterDataBen responseBean) {
                // The page is only lowered when it is above 1, so a failed first load or refresh
                // keeps it at 1.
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
}
