/*
 * Shows a paged list of the user's orders and opens the matching goods page when a row is tapped.
 * The list can be filtered by settlement state, by date range and by values posted on three
 * LiveDataBus keys. The fragment keeps every filter field and the page counter itself, and passes
 * them all to NewMyOrderListFramentPresenter.getData on each request. The presenter answers
 * through getOrderData or onToast, and the isRefresh flag set before each request tells those
 * callbacks whether to replace the list or append to it. A filter change goes through refresh(),
 * which restarts at page 1, while pull and load-more gestures go through the SmartRefreshLayout
 * listeners.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.categoryGoods.CustomPopupWindow;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.goods.NewGoodsActivty;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.home.Loader.PDDLoader;
import com.evtazo.home.Loader.TaoBaoLoader;
import com.evtazo.mine.adapter.NewOrderAdapter;
import com.evtazo.mine.adapter.OrderBen;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class NewMyOrderListFrament extends BaseLazyLoadFragment implements NewMyOrderListFramentView {

    /**
     * isVisible gates refresh(), so only a visible fragment sends a request. onFragmentFirst sets
     * isFirst and the next onFragmentVisble clears it, so that call does not start a second load.
     */
    private boolean isFirst,isVisible;
    private NewMyOrderListFramentPresenter myOrderListFramentPresenter;
    //默认下拉刷新
    private boolean isRefresh = true;
    /**
     * Settlement filter sent as the request's type parameter, set from the status popup: "0" all,
     * "1" unsettled, "2" settled, "3" expired.
     */
    private String type = "0";
    private NewOrderAdapter orderAdapter1;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;
    @BindView(R.id.null_goods)
    LinearLayout null_goods;
    @BindView(R.id.select_time)
    AppCompatTextView select_time;
    @BindView(R.id.order_type)
    AppCompatTextView order_type_view;
    private Unbinder bind;
    //初始页数
    private int page = 1;

    /**
     * Remaining request filters. my, order_type and order_sn are replaced from LiveDataBus, and
     * order_type also starts from the "type" argument. sdays and edays stay empty strings and are
     * sent that way unless the arguments or the date picker supply dates.
     */
    private String my = "0";
    private String order_type = "1";
    private String sdays = "";
    private String edays = "";
    private String order_sn = "";
    private CustomPopupWindow customPopupWindow;

    /**
     * Packs the three values under the keys "type", "start" and "end" that initView reads back. If
     * reflective creation throws, the stack trace is printed and null is returned.
     */
    public static NewMyOrderListFrament getInstance(String type, String sdays, String edays) {
        NewMyOrderListFrament myOrderListFrament = null;
        try {
            myOrderListFrament = NewMyOrderListFrament.class.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("start", sdays);
            bundle.putString("end", edays);
            myOrderListFrament.setArguments(bundle);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return myOrderListFrament;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frament_myorderlist;
    }

    //布局初始化完成
    @Override
    public void initView(View view) {
        try {
            bind = ButterKnife.bind(this, view);
            //订单类型
            order_type = getArguments().getString("type");
            // The "type" argument lands in order_type, not in type. A date replaces its empty
            // default only when present, and the range label is filled only when both dates are
            // non-empty.
            if (getArguments().getString("start") != null) {
                sdays = getArguments().getString("start");
            }
            if (getArguments().getString("end") != null) {
                edays = getArguments().getString("end");
            }
            if (!TextUtils.isEmpty(sdays) && !TextUtils.isEmpty(edays)) {
                String text = String.format("%s 至 %s", sdays, edays);
                select_time.setText(text);
            }

            // The presenter keeps this fragment as its view until onDestroy calls onDetach.
            myOrderListFramentPresenter = new NewMyOrderListFramentPresenter();
            myOrderListFramentPresenter.onAttach(this);
            // Throws when the fragment has no context; the catch below then skips all of the list,
            // listener and bus setup that follows.
            Objects.requireNonNull(getContext());
            recyler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            recyler_view.addItemDecoration(new MyDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            orderAdapter1 = new NewOrderAdapter(R.layout.new_order_item);
            recyler_view.setAdapter(orderAdapter1);
            // A maximum of 0 for view type 0 means rows of that type that scroll off are not kept
            // in the shared pool for reuse.
            recyler_view.getRecycledViewPool().setMaxRecycledViews(0, 0);
            //刷新
            refresh_layout.setOnRefreshListener(refreshLayout -> {
                // Ends any pending load-more first, then restarts from page 1 with isRefresh set,
                // so getOrderData replaces the list.
                refresh_layout.finishLoadMore();
                isRefresh = true;
                page = 1;
                myOrderListFramentPresenter.getData(getContext(), type
                        , sdays, edays, String.valueOf(page),my,order_type,order_sn);
            });
            //加载更多
            refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                // isRefresh=false makes getOrderData append the page instead of replacing the
                // list. If the request fails, onToast steps the page back.
                isRefresh = false;
                page++;
                myOrderListFramentPresenter.getData(getContext(), type
                        , sdays, edays, String.valueOf(page),my,order_type,order_sn);
            });
            intOnclick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the three bus filters, Glide pausing during scrolls and row taps. It must run after
     * orderAdapter1 is created, since it registers the item listener on it.
     */
    private void intOnclick() {
        // Each bus value overwrites one filter field and reloads from page 1 through refresh().
        // The observers are bound to this fragment's lifecycle.
        LiveDataBus.get().with("NewMyOrderListFragment_my", String.class).observe(this, my -> {
            this.my = my;
            refresh();
        });
        LiveDataBus.get().with("NewMyOrderListFragment_type", String.class).observe(this, order_type -> {
            this.order_type = order_type;
            refresh();
        });
        LiveDataBus.get().with("NewMyOrderListFragment_EditText", String.class).observe(this, order_sn -> {
            this.order_sn = order_sn;
            refresh();
        });
        recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads pause while the list is dragged or settling and resume once it
                // stops. A destroyed activity is skipped so Glide is not called for it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getActivity() != null && getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).resumeRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (getActivity() != null && getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });

        // Picks the detail screen from the row's order_from. 0 opens GoodsActivity, 1 opens a web
        // page built from the base host and skuId, and 2 and 3 open NewGoodsActivty with goodtype
        // 2 or 3. Any other value does nothing.
        orderAdapter1.setOnItemClickListener((adapter, view, position) -> {
            if (orderAdapter1.getData() != null) {
                OrderBen.ListBean bean = orderAdapter1.getData().get(position);
                if (bean != null) {
                    if (bean.getOrder_from() == 0) {
                        // PreLoader starts loading the detail before the activity opens. The
                        // returned id goes into the intent so the activity can collect that
                        // result.
                        NewGoodaMainFragmentLoader loader = new NewGoodaMainFragmentLoader(String.valueOf(bean.getSkuId()));
                        int preLoaderId = PreLoader.preLoad(loader);
                        Intent toGoodsIntent = new Intent(getContext(), GoodsActivity.class);
                        toGoodsIntent.putExtra("preLoaderId", preLoaderId);
                        toGoodsIntent.putExtra("goods_id", String.valueOf(bean.getSkuId()));
                        startActivity(toGoodsIntent);
                    } else if (bean.getOrder_from() == 1) {
                        String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + bean.getSkuId();
                        Intent intent;
                        // Above API 28 (P) the page opens in WebviewActivity28; otherwise it opens
                        // in WebviewActivity.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            intent = new Intent(getContext(), WebviewActivity28.class);
                        } else {
                            intent = new Intent(getContext(), WebviewActivity.class);
                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (bean.getOrder_from() == 2) {
                        PDDLoader pddLoader = new PDDLoader(String.valueOf(bean.getSkuId()));
                        int preLoaderId = PreLoader.preLoad(pddLoader);
                        //拼多多商品详情
                        Intent pddIntent = new Intent(getContext(), NewGoodsActivty.class);
                        pddIntent.putExtra("goodtype", 2);
                        pddIntent.putExtra("preLoaderId", preLoaderId);
                        pddIntent.putExtra("id", bean.getSkuId());
                        startActivity(pddIntent);
                    } else if (bean.getOrder_from() == 3) {
                        //淘宝
                        TaoBaoLoader taoBaoLoader = new TaoBaoLoader(String.valueOf(bean.getSkuId()));
                        int preLoaderId = PreLoader.preLoad(taoBaoLoader);
                        Intent taobaoIntent = new Intent(getContext(), NewGoodsActivty.class);
                        taobaoIntent.putExtra("preLoaderId", preLoaderId);
                        taobaoIntent.putExtra("goodtype", 3);
                        taobaoIntent.putExtra("id", bean.getSkuId());
                        startActivity(taobaoIntent);
                    }
                }
            }
        });

    }

    //绑定事件
    @OnClick({R.id.select_time,R.id.order_type})
    public void OnClick(View view) {
        // An exception from either button is printed and swallowed.
        try {
            switch (view.getId()) {
                case R.id.select_time:
                    showCustomTimePicker();
                    break;
                case R.id.order_type:
                    // The popup is built and its four items wired only on the first tap. Later
                    // taps reshow the same instance, so the highlighted item stays the same
                    // between openings.
                    if (customPopupWindow == null) {
                        customPopupWindow = new CustomPopupWindow.Builder()
                                .setContext(getActivity())
                                .setContentView(R.layout.new_order_type_list_item)
                                .setwidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                                .setheight(LinearLayout.LayoutParams.WRAP_CONTENT)
                                .setFouse(true)
                                .setOutSideCancel(true)
                                .builder()
                                .showAsLaction(order_type_view, Gravity.BOTTOM, 0, 0);
                        AppCompatTextView all_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.all_type);
                        AppCompatTextView no_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.no_type);
                        AppCompatTextView yes_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.yes_type);
                        AppCompatTextView null_type = (AppCompatTextView) customPopupWindow.getItemView(R.id.null_type);

                        // Each item follows one pattern: set the label, disable the chosen item
                        // and give it white text, enable the others in #333333, store its type
                        // code, reload from page 1 and close the popup.
                        all_type.setOnClickListener(v -> {
                            order_type_view.setText("全部状态");
                            all_type.setEnabled(false);
                            no_type.setEnabled(true);
                            yes_type.setEnabled(true);
                            null_type.setEnabled(true);
                            null_type.setTextColor(Color.parseColor("#333333"));
                            all_type.setTextColor(Color.parseColor("#ffffffff"));
                            no_type.setTextColor(Color.parseColor("#333333"));
                            yes_type.setTextColor(Color.parseColor("#333333"));
                            //全部
                            type = "0";
                            refresh();
                            customPopupWindow.dismiss();
                        });
                        no_type.setOnClickListener(v -> {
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
                            //未结算
                            type = "1";
                            refresh();
                            customPopupWindow.dismiss();
                        });
                        yes_type.setOnClickListener(v -> {
                            order_type_view.setText("已结算");
                            all_type.setEnabled(true);
                            no_type.setEnabled(true);
                            yes_type.setEnabled(false);
                            null_type.setEnabled(true);
                            null_type.setTextColor(Color.parseColor("#333333"));
                            all_type.setTextColor(Color.parseColor("#333333"));
                            no_type.setTextColor(Color.parseColor("#333333"));
                            yes_type.setTextColor(Color.parseColor("#ffffffff"));
                            //已结算
                            type = "2";
                            refresh();
                            customPopupWindow.dismiss();
                        });
                        null_type.setOnClickListener(v -> {
                            order_type_view.setText("已失效");
                            all_type.setEnabled(true);
                            no_type.setEnabled(true);
                            yes_type.setEnabled(true);
                            null_type.setEnabled(false);
                            all_type.setTextColor(Color.parseColor("#333333"));
                            no_type.setTextColor(Color.parseColor("#333333"));
                            yes_type.setTextColor(Color.parseColor("#333333"));
                            null_type.setTextColor(Color.parseColor("#ffffffff"));
                            //失效
                            type = "3";
                            refresh();
                            customPopupWindow.dismiss();
                        });
                    } else {
                        customPopupWindow.showAsLaction(order_type_view, Gravity.BOTTOM, 0, 0);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every filter change goes through here. When visible, it empties the list and cancels
     * requests tagged "getData", so an older page cannot land after the reset; it then asks for
     * page 1 with isRefresh set. When hidden, it only empties the list, which makes
     * onFragmentVisble auto-refresh once the fragment is shown.
     */
    private void refresh() {
        try {
            if (isVisible) {
                if (orderAdapter1 != null) {
                    orderAdapter1.getData().clear();
                    orderAdapter1.notifyDataSetChanged();
                }
                OkGo.getInstance().cancelTag("getData");
                showProgressDialog();
                isRefresh = true;
                page = 1;
                myOrderListFramentPresenter.getData(getContext(), type
                        , sdays, edays, String.valueOf(page),my,order_type,order_sn);
            } else {
                if (orderAdapter1 != null) {
                    orderAdapter1.getData().clear();
                    orderAdapter1.notifyDataSetChanged();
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

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        try {
            isVisible = true;
            // Reloads on showing only if the list is empty, for example after refresh() cleared it
            // while hidden. A call that follows onFragmentFirst sees isFirst set and skips this
            // step, since that first request may still be running; isFirst is then cleared for
            // later showings.
            if (!isFirst) {
                if (orderAdapter1 != null) {
                    if (orderAdapter1.getData().size() <= 0) {
                        refresh_layout.autoRefresh();
                    }
                }
            }
            isFirst = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            // Loads page 1 with the current filters. isRefresh keeps its value, true by default,
            // so the reply replaces the list.
            showProgressDialog();
            page = 1;
            myOrderListFramentPresenter.getData(getContext(), type
                    , sdays, edays, String.valueOf(page),my,order_type,order_sn);
            isFirst = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds the views, drops the adapter and detaches the presenter, so a reply that
            // arrives later finds no view and is ignored by the presenter's null checks.
            if (bind != null) {
                bind.unbind();
            }
            if (orderAdapter1 != null) {
                orderAdapter1.getData().clear();
                orderAdapter1 = null;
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
        // The message is not shown; only the progress dialog appears.
        showProgressDialog();
    }

    /**
     * Called for both empty and failed replies. The empty view is shown only after a refresh; a
     * failed load-more keeps the current items and steps the page back.
     */
    @Override
    public void onToast(String s, int type) {
        hideProgressDialog();
        ToastUtils.showToast(getContext(), s);
        if (isRefresh) {
            refresh_layout.finishRefresh();
            null_goods.setVisibility(View.VISIBLE);
        } else {
            page--;
            refresh_layout.finishLoadMore();
            null_goods.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOrderData(List<OrderBen.ListBean> list) {
        hideProgressDialog();
        // An empty or null list is handled like onToast but without a toast: after a refresh the
        // empty view shows, and after a load-more it is hidden and the current rows stay.
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                refresh_layout.finishRefresh();
                if (null_goods.getVisibility() == View.VISIBLE) {
                    null_goods.setVisibility(View.GONE);
                }
                // setNewData replaces all rows with this first page.
                orderAdapter1.setNewData(list);
            } else {
                refresh_layout.finishLoadMore();
                // The range covers the newly appended rows. For example, 10 items plus 10 new
                // gives start 10 and end 20, so the count is end minus start.
                int start = orderAdapter1.getData().size();
                orderAdapter1.getData().addAll(list);
                int end = orderAdapter1.getData().size();
                orderAdapter1.notifyItemRangeInserted(start, end - start);
            }
        } else {
            if (isRefresh) {
                refresh_layout.finishRefresh();
                null_goods.setVisibility(View.VISIBLE);
            } else {
                refresh_layout.finishLoadMore();
                null_goods.setVisibility(View.GONE);
            }
        }
    }

    private DoubleDateSelectDialog mDoubleTimeSelectDialog;

    private void showCustomTimePicker() {
        // The dialog is built only once. Its dates can be picked from 1939-01-01 to today, and
        // today, formatted as yyyy-MM-dd, is preselected.
        if (mDoubleTimeSelectDialog == null) {
            Calendar beginCalendar = Calendar.getInstance();
            DateFormat Format = new SimpleDateFormat("yyyy-MM-dd");
            String dateFormat = Format.format(beginCalendar.getTime());
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(getActivity(), "1939-01-01", dateFormat, dateFormat, true);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String start, String end) {
                    // A finished pick stores the range, shows it as "start 至 end" and reloads from
                    // page 1.
                    sdays = start;
                    edays = end;
                    String text = String.format("%s 至 %s", start, end);
                    select_time.setText(text);
                    refresh();
                }

                @Override
                public void oNcanale(String start, String end) {
                    // Cancelling stores whatever range the dialog passes, resets the label to its
                    // prompt and reloads.
                    sdays = start;
                    edays = end;
                    select_time.setText("选择日期");
                    refresh();
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(dialogInterface -> {
                dialogInterface.dismiss();
            });
        }

        // On reopening, the stored range is preselected when both ends are set.
        if (!TextUtils.isEmpty(sdays) && !TextUtils.isEmpty(edays)) {
            mDoubleTimeSelectDialog.setMSelectStartTime(sdays, edays);
        }

        // The isShowing check keeps a second tap from showing the dialog again while it is open.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();

        }
    }

}
