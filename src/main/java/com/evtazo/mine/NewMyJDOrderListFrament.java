/*
 * Shows a paged, filterable list of the user's orders inside a lazily loaded fragment, and acts as
 * the view for a presenter that fetches each page. The filters are settlement status (type), date
 * range, my, order_type and order number; a change to any of them goes through refresh, which
 * clears the list, resets to page 1 and reloads. Pull-to-refresh, load-more and the first load all
 * make the same presenter call. Results arrive in getOrderData or onToast, where the shared
 * isRefresh and page fields decide whether rows are replaced or appended. Rows render either in an
 * expandable grouped list or in a flat RecyclerView, and isnew remembers which one is in use.
 * initView binds the views and creates the adapters and presenter that the other methods rely on.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.billy.android.preloader.PreLoader;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.categoryGoods.CustomPopupWindow;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.mine.adapter.NewOrderAdapter;
import com.evtazo.mine.adapter.OrderBen;
import com.evtazo.mine.adapter.OrderListAdapter;
import com.evtazo.utils.CustomerExpandableListView;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * 我的京东订单
 */
public class NewMyJDOrderListFrament extends BaseLazyLoadFragment implements NewMyOrderListFramentView {


    /**
     * Pull-to-refresh container around both lists; its refresh and load-more listeners drive
     * paging, and its enabled state follows the grouped list's scroll position.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Grouped list, used when the first row of a refreshed page carries a goods list.
     */
    @BindView(R.id.recyler_view)
    CustomerExpandableListView recyler_view;
    /**
     * Flat list, used when the first row of a refreshed page has no goods list; getOrderData shows
     * one list and hides the other.
     */
    @BindView(R.id.recyler_view1)
    RecyclerView recyler_view1;
    /**
     * Empty-state placeholder: shown when a refresh returns no rows or fails, and hidden when rows
     * arrive or a load-more ends.
     */
    @BindView(R.id.null_goods)
    LinearLayout null_goods;
    @BindView(R.id.select_time)
    AppCompatTextView select_time;
    @BindView(R.id.order_type)
    AppCompatTextView order_type_view;

    /**
     * True while the pending request is a refresh, so its response replaces the rows; false for
     * load-more, so rows are appended and a failure steps page back.
     */
    private boolean isRefresh = true;
    private String type = "0"; //0全部 1未结算 2已结算 3已失效
    /**
     * 1-based page number, sent as a string; every refresh path resets it to 1 and load-more
     * raises it.
     */
    private int page = 1;
    /**
     * Replaced by the NewMyOrderListFragment_my bus message and sent unchanged with every request.
     */
    private String my = "0";
    /**
     * Starts as the "type" argument from getInstance, not as the type field, and the
     * NewMyOrderListFragment_type bus message can replace it.
     */
    private String order_type = "1";
    private NewMyOrderListFramentPresenter myOrderListFramentPresenter;
    private OrderListAdapter orderListAdapter;
    private NewOrderAdapter orderAdapter1;
    private CustomPopupWindow customPopupWindow;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;

    /**
     * Set by onFragmentFirst so that the next onFragmentVisble skips its auto-refresh; that call
     * then clears it.
     */
    private boolean isFirst;
    /**
     * Whether the fragment is showing; refresh sends a request only while this is true.
     */
    private boolean isVisible;
    /**
     * True when the last refreshed page had goods lists; selects the grouped list and its adapter
     * for later clears and appends.
     */
    private boolean isnew;

    /**
     * Date bounds as yyyy-MM-dd strings from the arguments or the picker; they stay empty until
     * one of those supplies them and are sent as they are with every request.
     */
    private String sdays = "";
    private String edays = "";
    private String order_sn = ""; //搜索订单号

    /**
     * Creates the fragment and puts the three values in its arguments under the keys initView
     * reads back: type becomes order_type, and start and end become the date range.
     */
    public static NewMyJDOrderListFrament getInstance(String type, String start, String end) {
        NewMyJDOrderListFrament sf = null;
        try {
            sf = (NewMyJDOrderListFrament) NewMyJDOrderListFrament.class.newInstance();
            Bundle args = new Bundle();
            args.putString("type", type);
            args.putString("start", start);
            args.putString("end", end);
            sf.setArguments(args);
            return sf;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return sf;
    }

    /**
     * Kept so that onDestroy can release the view bindings.
     */
    private Unbinder bind;

    @Override
    public void initView(View view) {
        try {
            // Binding must come first because every later step uses the injected views.
            bind = ButterKnife.bind(this, view);
            order_type = getArguments().getString("type");
            // A null argument leaves its date empty, and the label below and the picker
            // preselection are set only when both dates are non-empty.
            if (getArguments().getString("start") != null) {
                sdays = getArguments().getString("start");
            }
            if (getArguments().getString("end") != null) {
                edays = getArguments().getString("end");
            }
            if (!TextUtils.isEmpty(sdays) && !TextUtils.isEmpty(edays)) {
                select_time.setText(String.format("%s 至 %s", sdays, edays));
            }
            // Both adapters are created up front so that refresh and getOrderData can use either
            // list.
            orderListAdapter = new OrderListAdapter(getContext());
            recyler_view.setAdapter(orderListAdapter);
            recyler_view1.setLayoutManager(new LinearLayoutManager(getContext()));
            recyler_view1.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), 1));
            orderAdapter1 = new NewOrderAdapter(R.layout.new_order_item);
            recyler_view1.setAdapter(orderAdapter1);


            //数据处理逻辑
            myOrderListFramentPresenter = new NewMyOrderListFramentPresenter();
            // Attaches this fragment as the presenter's view; the view-interface callbacks further
            // down handle its results.
            myOrderListFramentPresenter.onAttach(this);

            refresh_layout.setOnRefreshListener((refreshLayout) -> {
                // Ends any load-more spinner that is still showing before the pull reloads page 1
                // with the current filters.
                refresh_layout.finishLoadMore();
                isRefresh = true;
                page = 1;
                myOrderListFramentPresenter.getData(getContext(), type, sdays, edays, String.valueOf(page), my, order_type, order_sn);
            });

            refresh_layout.setOnLoadMoreListener((refreshLayout) -> {
                // The page goes up before the request; onToast steps it back if the load fails.
                isRefresh = false;
                page++;
                myOrderListFramentPresenter.getData(getContext(), type, sdays, edays, String.valueOf(page), my, order_type, order_sn);
            });
            // Listeners are wired only after the adapters exist, because intOnclick sets one on
            // orderAdapter1.
            intOnclick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_myjdorderlist;
    }

    private void intOnclick() {

        //表格滑动
        recyler_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops on the last row, the refresh layout is enabled again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    if (view.getLastVisiblePosition() == (view.getCount() - 1))
                        refresh_layout.setEnabled(true);
            }

            // Pull-to-refresh is enabled only when the list sits at its very top; the child is
            // used only when firstVisibleItem is 0, where child 0 is the top row, and a null child
            // counts as being at the top.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //获取第一个子条目
                View mCurriewChildrenView = view.getChildAt(firstVisibleItem);
                //当第一个item的top值为0的时候才将下拉刷新设为可用
                if (firstVisibleItem == 0 && (mCurriewChildrenView == null || mCurriewChildrenView.getTop() == 0)) {
                    refresh_layout.setEnabled(true);
                } else {
                    refresh_layout.setEnabled(false);
                }

            }
        });

        // Each of these three bus channels replaces one filter value and then reloads through
        // refresh.
        LiveDataBus.get().with("NewMyOrderListFragment_my", String.class).observe(this, s -> {
            my = s;
            refresh();
        });

        LiveDataBus.get().with("NewMyOrderListFragment_type", String.class).observe(this, s -> {
            order_type = s;
            refresh();
        });

        LiveDataBus.get().with("NewMyOrderListFragment_EditText", String.class).observe(this, s -> {
            order_sn = s;
            refresh();
        });

        // Only rows with order_from 0 open goods detail; tapping any other row does nothing.
        orderAdapter1.setOnItemClickListener((adapter, view, position) -> {
            if (orderAdapter1.getData() != null) {
                OrderBen.ListBean ben = orderAdapter1.getData().get(position);
                if (ben != null) {
                    if (ben.getOrder_from() == 0) {
                        // Starts preloading the goods page by skuId before the activity opens; the
                        // preload id goes into the intent as preLoaderId, with the same skuId as
                        // goods_id.
                        final int preId = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(ben.getSkuId())));
                        Intent goodsDetailIntent = new Intent(getContext(), GoodsActivity.class);
                        goodsDetailIntent.putExtra("preLoaderId", preId);
                        goodsDetailIntent.putExtra("goods_id", String.valueOf(ben.getSkuId()));
                        startActivity(goodsDetailIntent);
                        return;
                    }
                }
            }
        });

    }


    /**
     * Shared handler for the date label and the status label, reached through the click listeners
     * that the view binding installs.
     */
    @OnClick({R.id.select_time, R.id.order_type})
    public void OnClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.order_type) {
                // The status popup is built and wired only on the first tap and is shown below the
                // label; later taps just show it again, so the option states persist between
                // openings.
                if (customPopupWindow == null) {
                    customPopupWindow = new CustomPopupWindow.Builder()
                            .setContext(getActivity())
                            .setContentView(R.layout.new_order_type_list_item)
                            .setwidth(WindowManager.LayoutParams.WRAP_CONTENT)
                            .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                            .setFouse(true)
                            .setOutSideCancel(true)
                            .builder()
                            .showAsLaction(order_type_view, Gravity.BOTTOM,0,0);
                    // The four option views are looked up once from the popup content and captured
                    // by the listeners below.
                    AppCompatTextView all_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.all_type);
                    AppCompatTextView no_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.no_type);
                    AppCompatTextView yes_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.yes_type);
                    AppCompatTextView null_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.null_type);
                    // Each option writes its name on the label, disables itself and turns its own
                    // text white, resets the other three to enabled with grey text, sets type to
                    // its code, then reloads and closes the popup.
                    all_type.setOnClickListener(view1 ->{
                        order_type_view.setText("全部状态");
                        all_type.setEnabled(false);
                        no_type.setEnabled(true);
                        yes_type.setEnabled(true);
                        null_type.setEnabled(true);
                        null_type.setTextColor(Color.parseColor("#333333"));
                        all_type.setTextColor(Color.parseColor("#ffffffff"));
                        no_type.setTextColor(Color.parseColor("#333333"));
                        yes_type.setTextColor(Color.parseColor("#333333"));
                        type = "0";
                        refresh();
                        customPopupWindow.dismiss();
                     });


                    no_type.setOnClickListener(view12 -> {
                        order_type_view.setText("未结算");
                        all_type.setEnabled(true);
                        no_type.setEnabled(false);
                        yes_type.setEnabled(true);
                        null_type.setEnabled(true);
                        null_type.setTextColor(Color.parseColor("#333333"));
                        all_type.setTextColor(Color.parseColor("#333333"));
                        no_type.setTextColor(Color.parseColor("#ffffffff"));
                        yes_type.setTextColor(Color.parseColor("#333333"));
                        null_type.setTextColor(Color.parseColor("#333333"));
                        type = "1";
                        refresh();
                        customPopupWindow.dismiss();
                    });

                    yes_type.setOnClickListener(view13 -> {
                        order_type_view.setText("已结算");
                        all_type.setEnabled(true);
                        no_type.setEnabled(true);
                        yes_type.setEnabled(false);
                        null_type.setEnabled(true);
                        null_type.setTextColor(Color.parseColor("#333333"));
                        all_type.setTextColor(Color.parseColor("#333333"));
                        no_type.setTextColor(Color.parseColor("#333333"));
                        yes_type.setTextColor(Color.parseColor("#ffffffff"));
                        type = "2";
                        refresh();
                        customPopupWindow.dismiss();
                    });

                    null_type.setOnClickListener(view14 ->{
                        order_type_view.setText("已失效");
                        all_type.setEnabled(true);
                        no_type.setEnabled(true);
                        yes_type.setEnabled(true);
                        null_type.setEnabled(false);
                        all_type.setTextColor(Color.parseColor("#333333"));
                        no_type.setTextColor(Color.parseColor("#333333"));
                        yes_type.setTextColor(Color.parseColor("#333333"));
                        null_type.setTextColor(Color.parseColor("#ffffffff"));
                        type = "3";
                        refresh();
                        customPopupWindow.dismiss();
                    });
                } else {
                    customPopupWindow.showAsLaction(order_type_view, Gravity.BOTTOM, 0, 0);

                }
            } else if (id == R.id.select_time) {
                showCustomTimePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties the adapter for the current mode. Only while the fragment is visible does it also
     * cancel pending requests and reload page 1 behind a progress dialog. When hidden, the list is
     * just emptied, so onFragmentVisble later finds it empty and auto-refreshes unless isFirst is
     * set.
     */
    private void refresh() {
        try {
            if (isVisible) {
                if (isnew) {
                    if (orderListAdapter != null) {
                        orderListAdapter.getData().clear();
                        orderListAdapter.notifyDataSetChanged();
                    }
                } else {
                    orderAdapter1.getData().clear();
                    orderAdapter1.notifyDataSetChanged();
                }
                // Cancels any OkGo request carrying the getData tag before the new request is
                // issued.
                OkGo.getInstance().cancelTag("getData");
                showProgressDialog();
                page = 1;
                // isRefresh is set so this result replaces the list, even after a load-more.
                isRefresh = true;
                myOrderListFramentPresenter.getData(getContext(), type, sdays, edays, String.valueOf(page), my, order_type, order_sn);
            } else {
                // A null orderAdapter1 means initView has not got as far as creating the adapters,
                // so there is nothing to clear.
                if (orderAdapter1 != null) {
                    if (isnew) {
                        if (orderListAdapter != null) {
                            orderListAdapter.getData().clear();
                            orderListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        orderAdapter1.getData().clear();
                        orderAdapter1.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        isVisible = false;
    }

    /**
     * On becoming visible, auto-refreshes only if the list for the current mode is empty, and
     * skips this once right after onFragmentFirst has loaded.
     */
    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        try {
            isVisible = true;
            if (!isFirst) {
                if (isnew) {
                    if (orderListAdapter != null) {
                        if (orderListAdapter.getData().size() <= 0) {
                            refresh_layout.autoRefresh();
                        }
                    }
                } else {
                    if (orderAdapter1 != null) {
                        if (orderAdapter1.getData().size() <= 0) {
                            refresh_layout.autoRefresh();
                        }
                    }
                }
            }

            // Cleared so that the skip applies to a single visible call.
            isFirst = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first load calls the presenter directly rather than through refresh; it relies on
     * isRefresh still holding its initial true, so the response replaces the rows.
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            showProgressDialog();
            page = 1;
            myOrderListFramentPresenter.getData(getContext(), type, sdays, edays, String.valueOf(page), my, order_type, order_sn);
            isFirst = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the view bindings and detaches the presenter; both are null-checked because
     * initView may have stopped partway, with its catch logging the error.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (bind != null) {
                bind.unbind();
            }
            if (myOrderListFramentPresenter != null) {
                myOrderListFramentPresenter.onDetach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int code) {
        hideProgressDialog();
        ToastUtils.showToast(getContext(), msg);
        // An error during refresh shows the empty placeholder; an error during load-more hides it,
        // steps the page back and leaves the loaded rows in place.
        if (isRefresh) {
            refresh_layout.finishRefresh();
            null_goods.setVisibility(View.VISIBLE);
        } else {
            page--;
            refresh_layout.finishLoadMore();
            null_goods.setVisibility(View.GONE);
        }
    }

    /**
     * Handles one page of results. A refresh replaces the rows and picks the list widget from the
     * first row; a load-more appends to the widget already in use. An empty or null page only ends
     * the spinner and sets the placeholder, the same way onToast does.
     */
    @Override
    public void getOrderData(List<OrderBen.ListBean> listBeans) {

        hideProgressDialog();

        if (listBeans != null && listBeans.size() > 0) {
            if (isRefresh) {
                refresh_layout.finishRefresh();
                if (null_goods.getVisibility() == View.VISIBLE) {
                    null_goods.setVisibility(View.GONE);
                }
                // The first row decides the mode for the whole page: a non-null goods_list means
                // grouped data for the expandable list, otherwise the flat list is used.
                if (listBeans.get(0).getGoods_list() != null) {
                    recyler_view.setVisibility(View.VISIBLE);
                    recyler_view1.setVisibility(View.GONE);
                    isnew = true;
                    initExpandableListViewData(listBeans, true);
                } else {
                    isnew = false;

                    recyler_view.setVisibility(View.GONE);
                    recyler_view1.setVisibility(View.VISIBLE);
                    // setNewData replaces every row of the flat list with this page.
                    orderAdapter1.setNewData(listBeans);
                }

            } else {
                refresh_layout.finishLoadMore();
                // Appends follow the mode chosen by the last refresh, even if this page's rows
                // have a different shape.
                if (isnew) {
                    if (recyler_view.getVisibility() == View.GONE) {
                        recyler_view.setVisibility(View.VISIBLE);
                        recyler_view1.setVisibility(View.GONE);
                    }

                    initExpandableListViewData(listBeans, false);
                } else {
                    if (recyler_view1.getVisibility() == View.GONE) {
                        recyler_view1.setVisibility(View.VISIBLE);
                        recyler_view.setVisibility(View.GONE);
                    }
                    refresh_layout.finishLoadMore();
                    // For example, with 20 rows and 10 new ones, size is 20 and endsize 30; ten
                    // rows are reported as inserted at position 20.
                    int size = orderAdapter1.getData().size();
                    orderAdapter1.getData().addAll(listBeans);
                    int endsize = orderAdapter1.getData().size();
                    orderAdapter1.notifyItemRangeInserted(size, endsize - size);
                }

            }
        } else {
            // An empty page on load-more leaves page advanced and the loaded rows untouched.
            if (isRefresh) {
                refresh_layout.finishRefresh();
                null_goods.setVisibility(View.VISIBLE);
            } else {
                refresh_layout.finishLoadMore();
                null_goods.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 高级自定义时间选择器
     */

    private void showCustomTimePicker() {

        // The dialog is created only on the first call; later calls reuse it and its callbacks and
        // only update the preselected range.
        if (mDoubleTimeSelectDialog == null) {
            //当前时间
            Calendar time = Calendar.getInstance();
            // Today's date as yyyy-MM-dd, passed to the dialog together with a fixed earliest
            // date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = dateFormat.format(time.getTime());


            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(getActivity(), "1939-01-01", nowTime, nowTime, true);

            //设置时间选择事件回调
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String start, String end) {
                    // The picked range becomes the filter, appears as "start 至 end" on the label,
                    // and the list reloads from page 1.
                    sdays = start;
                    edays = end;
                    select_time.setText(String.format("%s 至 %s", start, end));
                    refresh();
                }

                @Override
                public void oNcanale(String start, String end) {
                    sdays = start;
                    edays = end;
                    select_time.setText("选择日期");
                    refresh();
                }
            });

            //设置dialog关闭事件
            mDoubleTimeSelectDialog.setOnDismissListener(dialog -> {
                dialog.dismiss();
            });
        }

        //设置默认选中的起始时间
        if (!TextUtils.isEmpty(sdays) && !TextUtils.isEmpty(edays)) {
            // When reopened, the dialog preselects the current range if both ends are set.
            mDoubleTimeSelectDialog.setMSelectStartTime(sdays, edays);
        }
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }


    /**
     * Feeds grouped rows to the expandable list; a null list is ignored.
     */
    private void initExpandableListViewData(List<OrderBen.ListBean> list, boolean isRefresh) {
        if (list == null)
            return;
        // A refresh replaces the groups with setData, while a load-more appends them with
        // setLoadData.
        if (isRefresh)
            orderListAdapter.setData(list);
        else
            orderListAdapter.setLoadData(list);
        // Every group is expanded after each load, and the group click listener below returns true
        // to consume taps, so groups cannot be collapsed.
        for (int i = 0; i < orderListAdapter.getGroupCount(); i++) {
            recyler_view.expandGroup(i);
        }

        //屏蔽分组点击事件
        recyler_view.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }


}
