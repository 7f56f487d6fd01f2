/*
 * Shows a paged, filterable order list and sends every load to NewMyOrderListFramentPresenter,
 * which answers through getOrderData on success or onToast on failure. The filters live in fields
 * (type, sdays, edays, my, order_type, order_sn). They are changed by the settlement popup, the
 * date dialog and three LiveDataBus keys, and each change goes through refresh(), which clears the
 * list and reloads page 1. Pull-to-refresh and load-more share the page counter and the isRefresh
 * flag, and the reply handlers read that flag to decide whether to replace or append rows. Tapping
 * a row opens a goods screen or a web page, chosen by the row's order_from value.
 */
package com.evtazo.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class NewMyOtherOrderListFragment extends BaseLazyLoadFragment implements NewMyOrderListFramentView {

    /**
     * isFirst is true only between onFragmentFirst and the next onFragmentVisble, so that first
     * showing does not start a second load on top of the one onFragmentFirst began.
     */
    private boolean isFirst;
    /**
     * Decides whether refresh() reloads now or only empties the list; false until onFragmentVisble
     * runs and again after onFragmentInVisible.
     */
    private boolean isVisible;
    /**
     * Tells getOrderData and onToast whether the pending reply belongs to a page-1 load (replace
     * rows) or a load-more (append rows); it starts true because onFragmentFirst loads page 1
     * without setting it.
     */
    private boolean isRefresh = true;

    /**
     * 列表刷新控件
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * 列表
     */
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;

    /**
     * 无数据
     */
    @BindView(R.id.null_goods)
    LinearLayout null_goods;

    /**
     * 选择日期
     */
    @BindView(R.id.select_time)
    AppCompatTextView select_time;

    /**
     * 订单 类型
     */
    @BindView(R.id.order_type)
    AppCompatTextView order_type_view;

    private NewOrderAdapter orderAdapter1;
    private Unbinder bind;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private NewMyOrderListFramentPresenter myOrderListFramentPresenter;

    //订单 类型弹窗
    private CustomPopupWindow customPopupWindow;
    //订单类型
    private String type = "0";
    /**
     * Page number sent with each request; refresh, pull-to-refresh and onFragmentFirst reset it to
     * 1, and load-more advances it.
     */
    private int page = 1;
    /**
     * my and order_type keep their starting values "0" and "5" until a value is posted on the
     * LiveDataBus keys observed in intOnclick.
     */
    private String my = "0";

    private String order_type = "5";
    /**
     * An empty sdays or edays sends no bound for that side; initView fills them from the arguments
     * and the date dialog callbacks replace them.
     */
    private String sdays = "";//开始时间
    private String edays = "";//结束时间
    private String order_sn = "";//订单搜索


    /**
     * Creates the fragment by reflection and stores start and end in its arguments, which initView
     * later copies into sdays and edays; a null start or end leaves that bound empty.
     */
    public static NewMyOtherOrderListFragment getInstance(String start, String end) {
        NewMyOtherOrderListFragment seckillViewPagerFragment = null;
        try {
            seckillViewPagerFragment = NewMyOtherOrderListFragment.class.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("start", start);
            bundle.putString("end", end);
            seckillViewPagerFragment.setArguments(bundle);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return seckillViewPagerFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_myorderlist;
    }

    @Override
    public void initView(View view) {
        try {
            bind = ButterKnife.bind(this, view);
            if (getArguments().getString("start") != null) {
                sdays = getArguments().getString("start");
            }
            if (getArguments().getString("end") != null) {
                edays = getArguments().getString("end");
            }

            // The label changes only when both bounds are present; with either one missing it
            // keeps the text from the layout.
            if (!TextUtils.isEmpty(sdays) && !TextUtils.isEmpty(edays)) {
                select_time.setText(String.format("%s 至 %s", sdays, edays));
            }

            myOrderListFramentPresenter = new NewMyOrderListFramentPresenter();
            myOrderListFramentPresenter.onAttach(this);
            recyler_view.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext())));
            recyler_view.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext())
                    , LinearLayoutManager.VERTICAL));
            orderAdapter1 = new NewOrderAdapter(R.layout.new_order_item);
            orderAdapter1.showIcon(false);
            recyler_view.setAdapter(orderAdapter1);
            // View type 0 keeps no recycled views, so rows of that type are inflated fresh rather
            // than reused from the pool.
            recyler_view.getRecycledViewPool().setMaxRecycledViews(0, 0);

            // Pull-to-refresh first stops any running load-more, then marks the reply as a
            // replacement and asks again for page 1 with the current filters.
            refresh_layout.setOnRefreshListener(refreshLayout -> {
                refresh_layout.finishLoadMore();
                isRefresh = true;
                page = 1;
                myOrderListFramentPresenter.getData(getContext(), type, sdays, edays
                        , String.valueOf(page), my, order_type, order_sn);
            });
            // A failed load-more rolls page back in onToast, so the next load-more asks for it again.
            refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                // Moves page forward before the request, e.g. from 2 to 3, and clears isRefresh so
                // getOrderData appends the returned rows.
                isRefresh = false;
                page++;
                myOrderListFramentPresenter.getData(getContext(), type, sdays, edays
                        , String.valueOf(page), my, order_type, order_sn);
            });

            // Must run after the adapter and RecyclerView are set up above, because it attaches
            // listeners to both.
            intOnclick();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the filter observers, the scroll listener and the row click handler; it is called
     * once from initView.
     */
    private void intOnclick() {
        // Each key is observed with this fragment as lifecycle owner, replaces one filter and
        // calls refresh, which reloads page 1 only while the fragment is visible.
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

        recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests for the activity are paused while the list is dragged or settling
                // and resumed when scrolling goes idle; once the activity is destroyed nothing is
                // changed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != getActivity() && getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(Objects.requireNonNull(getActivity())).resumeRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (null != getActivity() && getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(Objects.requireNonNull(getActivity())).pauseRequests();
                }
            }
        });

        orderAdapter1.setOnItemClickListener((adapter, view, position) -> {
            if (orderAdapter1.getData() != null) {
                // order_from picks the destination: 0 opens GoodsActivity, 1 a web page built from
                // the base host and skuId, 2 and 3 open NewGoodsActivty with goodtype 2 or 3; any
                // other value does nothing.
                OrderBen.ListBean listBean = orderAdapter1.getData().get(position);
                if (listBean != null) {
                    if (listBean.getOrder_from() == 0) {
                        // PreLoader.preLoad starts loading the goods data right away and returns
                        // an id, which travels with the intent as preLoaderId.
                        int integer = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(listBean.getSkuId())));
                        Intent intent = new Intent(getContext(), GoodsActivity.class);
                        intent.putExtra("preLoaderId", integer);
                        intent.putExtra("goods_id", String.valueOf(listBean.getSkuId()));
                        startActivity(intent);
                    } else if (listBean.getOrder_from() == 1) {
                        //网址
                        String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + listBean.getSkuId();
                        Intent intent;
                        // SDK_INT above 28 means API 29 or newer, which opens WebviewActivity28;
                        // API 28 and below use WebviewActivity.
                        if (Build.VERSION.SDK_INT > 28) {
                            intent = new Intent(getContext(), WebviewActivity28.class);
                        } else {
                            intent = new Intent(getContext(), WebviewActivity.class);
                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (listBean.getOrder_from() == 2) {
                        int integer = PreLoader.preLoad(new PDDLoader(String.valueOf(listBean.getSkuId())));
                        Intent intent = new Intent(getContext(), NewGoodsActivty.class);
                        intent.putExtra("goodtype", 2);
                        intent.putExtra("preLoaderId", integer);
                        intent.putExtra("id", listBean.getSkuId());
                        startActivity(intent);
                    } else if (listBean.getOrder_from() == 3) {
                        int integer = PreLoader.preLoad(new TaoBaoLoader(String.valueOf(listBean.getSkuId())));
                        Intent intent = new Intent(getContext(), NewGoodsActivty.class);
                        intent.putExtra("preLoaderId", integer);
                        intent.putExtra("goodtype", 3);
                        intent.putExtra("id", listBean.getSkuId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.select_time, R.id.order_type})
    public void OnClick(View view) {
        try {
            switch (view.getId()) {
                // 切换 订单类型
                case R.id.order_type:
                    // The popup is built and its four option listeners are attached only on the
                    // first tap; later taps show the same instance again below the label, so it
                    // keeps the last chosen option disabled.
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

                        // Each option follows the same steps: set the label text, disable the
                        // chosen option and enable the rest, give the chosen one the highlight
                        // text colour, set type, reload through refresh and dismiss the popup.
                        all_type.setOnClickListener(v -> {
                            //全部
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

                        no_type.setOnClickListener(v -> {
                            //未结算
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

                        yes_type.setOnClickListener(v -> {
                            //已结算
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

                        null_type.setOnClickListener(v -> {
                            //已失效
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
                    break;
                case R.id.select_time:
                    showCustomTimePicker();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新列表
     */
    private void refresh() {
        // Both branches empty the list first. Only a visible fragment also reloads; a hidden one
        // is left with zero rows, so onFragmentVisble calls autoRefresh when it is shown again.
        try {
            // isRefresh is set here, so the reply replaces the list as a refresh.
            if (isVisible) {
                if (orderAdapter1 != null) {
                    orderAdapter1.getData().clear();
                    orderAdapter1.notifyDataSetChanged();
                }
                // Cancelling OkGo requests tagged getData before the new request keeps a reply
                // carrying that tag and the old filters from landing in the list that was just
                // cleared.
                OkGo.getInstance().cancelTag("getData");
                showProgressDialog();
                isRefresh = true;
                page = 1;
                myOrderListFramentPresenter.getData(getContext(), type, sdays, edays
                        , String.valueOf(page), my, order_type, order_sn);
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
            showProgressDialog();
            page = 1;
            myOrderListFramentPresenter.getData(getContext(), type, sdays, edays
                    , String.valueOf(page), my, order_type, order_sn);
            isFirst = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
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
    public void onShowLoadingDialog(String message) {
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int code) {
        hideProgressDialog();
        ToastUtils.showToast(getContext(), msg);
        if (isRefresh) {
            refresh_layout.finishRefresh();
            null_goods.setVisibility(View.VISIBLE);
        } else {
            refresh_layout.finishLoadMore();
            null_goods.setVisibility(View.GONE);
            page--;
        }
    }

    @Override
    public void getOrderData(List<OrderBen.ListBean> orderBen) {
        hideProgressDialog();
        if (orderBen != null && orderBen.size() > 0) {
            if (isRefresh) {
                refresh_layout.finishRefresh();
                if (null_goods.getVisibility() == View.VISIBLE) {
                    null_goods.setVisibility(View.GONE);
                }
                orderAdapter1.setNewData(orderBen);
            } else {
                refresh_layout.finishLoadMore();
                int data = orderAdapter1.getData().size();
                orderAdapter1.getData().addAll(orderBen);
                int data_end = orderAdapter1.getData().size();
                orderAdapter1.notifyItemRangeInserted(data, data_end - data);
            }
        } else {
            // A null or empty reply on page 1 shows the empty view; on load-more it only ends the
            // spinner and keeps the rows already shown.
            if (isRefresh) {
                refresh_layout.finishRefresh();
                null_goods.setVisibility(View.VISIBLE);
            } else {
                refresh_layout.finishLoadMore();
                null_goods.setVisibility(View.GONE);
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    private void showCustomTimePicker() {
        if (mDoubleTimeSelectDialog == null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String data = simpleDateFormat.format(calendar.getTime());
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(getActivity(), "1939-01-01", data, data, true);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String s, String s1) {
                    // Confirming stores the chosen range, writes it into the label and reloads
                    // through refresh.
                    sdays = s;
                    edays = s1;
                    select_time.setText(String.format("%s 至 %s", s, s1));
                    refresh();
                }

                @Override
                public void oNcanale(String s, String s1) {
                    // The cancel callback still stores the range the dialog hands back, resets the
                    // label text and reloads, so the filter follows the callback values rather
                    // than the previous range.
                    sdays = s;
                    edays = s1;
                    select_time.setText("选择日期");
                    refresh();
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(dialog -> {
                dialog.dismiss();
            });
        }

        if (!TextUtils.isEmpty(sdays) && !TextUtils.isEmpty(edays)) {
            mDoubleTimeSelectDialog.setMSelectStartTime(sdays, edays);
        }

        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }

    }
}
