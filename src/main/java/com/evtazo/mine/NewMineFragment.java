/*
 * Renders the user's profile page: identity, invitation code, income totals, earnings tabs, banner
 * and a grid of service shortcuts. initView binds the views, registers with EventBus, builds the
 * grid and the four period tabs, and attaches a presenter. The first lazy load, pull-to-refresh,
 * login events and refresh events all call the presenter's getMineBean, whose result returns
 * through getMineData and fills the page plus several fields that later click handlers read.
 * Today's and yesterday's figures are cached from that result and shown locally when their tab is
 * chosen. The seven- and thirty-day tabs ask the presenter for a date range, and the answer comes
 * back through getMoreBean. onResume separately fetches the unread-message count for the badge,
 * and onDestroy undoes the presenter attachment, the EventBus registration and the view binding.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.adView.IntegralActivity;
import com.evtazo.before.core.rv.SpacesItemDecoration;
import com.evtazo.before.core.util.SPUtils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.loader.GlideImageLoaderRounde;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.common.view.CircleTextView;
import com.evtazo.dialogframent.ExclusiveCustomerServiceDialogFrament;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.MessageActivity;
import com.evtazo.home.NewHomDialogFrament;
import com.evtazo.income.EstimatedEarningsActivity;
import com.evtazo.mine.adapter.MineIconBen;
import com.evtazo.mine.adapter.MoreBen;
import com.evtazo.mine.adapter.MoreView;
import com.evtazo.mine.adapter.NewMineconAdapter;
import com.evtazo.mine.fans.FansMainActivity;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.mine.msg.MineRefreshMsg;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.ObservableScrollView;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;
import com.evtazo.xchelper.XCHelperActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the presenter contract: the presenter calls getMineData, getMoreBean, onToast and
 * the loading-dialog methods, and this class turns their data into view state and into fields that
 * the click handlers read later.
 */
public class NewMineFragment extends BaseLazyLoadFragment implements NewMineFragmentView {
    /**
     * Handle returned by ButterKnife.bind in initView; it is released in onDestroy, after which
     * the bound view fields are no longer valid.
     */
    private Unbinder unbinder;
    @BindView(R.id.message_btn)
    ImageButton message_btn;
    @BindView(R.id.setting_btn)
    ImageButton setting_btn;
    //        页面主布局
    @BindView(R.id.nest_scroll_view)
    ObservableScrollView nest_scroll_view;
    //        头像
    @BindView(R.id.avatar)
    CircleImageView avatar;
    //        昵称
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    //    邀请人
    @BindView(R.id.inviter_name)
    AppCompatTextView inviter_name;
    //        专属客服，企业合作，关于我们，平台资质，意见反馈
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;
    /**
     * Opens IncomeNextDetailsActivity when clicked.
     */
    @BindView(R.id.tobe_settled)
    AppCompatTextView tobe_settled;
    //    邀请
    @BindView(R.id.yaoqing)
    LinearLayout yaoqing;
    //    邀请码
    @BindView(R.id.invitation)
    AppCompatTextView invitation;

    @BindView(R.id.copy)
    AppCompatTextView copy;

    /**
     * Opens IncomeDetailsActivity when clicked.
     */
    @BindView(R.id.settled)
    AppCompatTextView settled;
    //        下月预计结算的金额
    @BindView(R.id.next_month_price)
    AppCompatTextView next_month_price;
    //        下月预估结算收益
    @BindView(R.id.next_month)
    AppCompatTextView next_month;
    //        本月预估结算收益、本月结算收益
    @BindView(R.id.this_month)
    AppCompatTextView this_month;
    //        可提现余额
    @BindView(R.id.reflect_income)
    AppCompatTextView reflect_income;
    //        本月预估结算/本月结算收益
    @BindView(R.id.this_month_price)
    AppCompatTextView this_month_price;
    //        可提现金额
    @BindView(R.id.reflect_income_price)
    AppCompatTextView reflect_income_price;
    //        提现
    @BindView(R.id.cash_withdrawal)
    AppCompatTextView cash_withdrawal;
    //        今日、昨日、近7天、近30天
    @BindView(R.id.tabs)
    TabLayout tabs;
    //        预估收益
    @BindView(R.id.estimate)
    AppCompatTextView estimate;
    //        有效订单量
    @BindView(R.id.valid_orders)
    AppCompatTextView valid_orders;
    //        有效订单金额
    @BindView(R.id.valid_price)
    AppCompatTextView valid_price;
    //        刷新layout
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    //        等级
    @BindView(R.id.level)
    AppCompatTextView level;
    //    横幅
    @BindView(R.id.banner_view)
    Banner banner_view;
    /**
     * Shown when the loaded small_shop_code is 1 and hidden when it is 0; its click target depends
     * on small_shop_id.
     */
    @BindView(R.id.xc_xiaodian)
    LinearLayout xc_xiaodian;
    //    更多数据
    @BindView(R.id.more_data)
    AppCompatTextView more_data;
    @BindView(R.id.top_liner)
    LinearLayout top_liner;
    /**
     * Unread-message badge, updated by the request made in onResume.
     */
    @BindView(R.id.red_point_tv)
    CircleTextView red_point_tv;
    /**
     * This layout and the next two are wrapped together in a MoreView, which getMineData posts on
     * the bus when the stored "savenIsHowMIne" flag is true.
     */
    @BindView(R.id.monery_constraintLayout)
    ConstraintLayout monery_constraintLayout;
    @BindView(R.id.constrain_more)
    ConstraintLayout constrain_more;
    @BindView(R.id.more_monery)
    ConstraintLayout more_monery;
    @BindView(R.id.upgrade_queries)
    AppCompatTextView upgrade_queries;
    /**
     * Shown for level 2 and hidden for level 3; level 1 leaves it as the layout set it.
     */
    @BindView(R.id.update_money)
    LinearLayout updateMoney;// 升级提佣
    /**
     * Animated with a GIF resource at the end of initView.
     */
    @BindView(R.id.img_rocket)
    ImageView imgRocket;
    /**
     * Hidden when user_info reports is_card equal to 1, otherwise visible, including when
     * user_info is missing; a click opens the same card-detail page as rl_wishdraw.
     */
    @BindView(R.id.tv_show_tip)
    TextView tvShowTip;
    @BindView(R.id.rl_wish_draw)
    RelativeLayout rl_wishdraw;
    /**
     * Hidden when isactivation is 1 and shown otherwise; a click opens activation_url.
     */
    @BindView(R.id.no_active_relative)
    RelativeLayout no_active_relativel;
    /**
     * Banner entries from the last load. The indexes match the banner images because the image
     * list is built from this list in the same order, so the click listener can look up the tapped
     * entry by position.
     */
    private List<NewMineBen.SlideBean.ListBean> listBeans;
    /**
     * Created and attached in initView and detached in onDestroy; every data request goes through
     * it.
     */
    private NewMineFragmentPtesenter mineFragmentPtesenter;
    /**
     * Selects the small-shop destination on click: 0 opens the store login page, 1 opens the store
     * index with the saved user id, and any other value does nothing.
     */
    private int small_shop_id;
    private int settle;//0是未结算，1是结算
    /**
     * Status-bar color, parsed once in initView and reapplied every time the fragment becomes
     * visible.
     */
    private int i4;
    /**
     * Last loaded user level, also pushed to SPUtil and Auth; the values 1, 2 and 3 choose the
     * level label.
     */
    private int mlevel;
    /**
     * When non-empty, the invite shortcut routes here instead of opening XCHelperActivity.
     * getMineData only overwrites it with a non-null value, so a later null leaves the old URL in
     * place.
     */
    private String assistantUrl = "";
    /**
     * Target of the upgrade-query web page. The button is hidden when the loaded value is empty,
     * but this field then keeps its previous string.
     */
    private String up_select = "";
    /**
     * Copied to the clipboard by the copy button; an empty code makes that click do nothing.
     */
    private String referee_code = "";


    @Override
    public int getLayoutId() {
        return R.layout.frament_newmine;
    }

    /**
     * Opened when the not-activated row is tapped. It is replaced on every successful load, so it
     * may become null.
     */
    private String activation_url;


    /**
     * One-time setup. Everything up to the LiveDataBus observer runs inside one try, so an
     * exception partway through leaves the later steps undone and is only printed.
     */
    @Override
    public void initView(View view) {
        try {
            unbinder = ButterKnife.bind(this, view);
            // Paired with the unregister call in onDestroy; onLoginMessage and refreshLayout
            // receive posts only while this registration is active.
            EventBus.getDefault().register(this);
            List<View> views = new ArrayList<>();
            views.add(nest_scroll_view);
            // Kept in i4 so onFragmentVisble can set the same status-bar color again without
            // parsing it.
            i4 = Color.parseColor("#C01B25");
            // The scroll view is passed to the status-bar helper so it can adjust the view for a
            // translucent bar; the color is then set on the activity.
            StatusBarUtils.setTranslucentForImageViewInFragment(getActivity(), 0, views);
            StatusBarUtils.setColor(getActivity(), i4, 0);
            // Order matters: the item-click switch below maps positions 0 to 4 to these five
            // entries, so inserting or reordering entries means updating the switch too.
            List<MineIconBen> mineIconBens = new ArrayList<>();
            mineIconBens.add(new MineIconBen("专属客服", R.mipmap.kefurexian));
            mineIconBens.add(new MineIconBen("企业合作", R.mipmap.geren_dituiwuliao));
            mineIconBens.add(new MineIconBen("关于我们", R.mipmap.women));
            mineIconBens.add(new MineIconBen("平台资质", R.mipmap.zizhi));
            mineIconBens.add(new MineIconBen("意见反馈", R.mipmap.fankui));
            mineFragmentPtesenter = new NewMineFragmentPtesenter();
            // The presenter is attached before any request is made, so it has a view to call back.
            mineFragmentPtesenter.onAttach(this);
            // Five columns hold all five shortcuts on one row.
            myRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            myRecyclerView.addItemDecoration(new SpacesItemDecoration(10, 10));
            NewMineconAdapter newMineconAdapter = new NewMineconAdapter(R.layout.goods_min_items, mineIconBens);
            myRecyclerView.setAdapter(newMineconAdapter);
            // Position 0 uses an in-app route, positions 1 and 3 build page URLs on the configured
            // base host, 2 routes to a fixed external page and 4 starts FeedbackActivity; any
            // other position is ignored.
            newMineconAdapter.setOnItemClickListener((adapter, view1, position) -> {
                switch (position) {
                    case 0:
                        Router.route(getActivity(), "app://myservice");
                        break;
                    case 1:
                        Router.route(getActivity(), RequestConfig.getBaseHost() + "mobile/website/index.html");
                        //企业合作
                        break;
                    case 2:
                        //关于我们
                        Router.route(getContext(), "https://b.eqxiu.com/s/nQWLWCjU?bt=yxy");
                        break;
                    case 3:
                        //平台资质
                        Router.route(getContext(), RequestConfig.getBaseHost() + "mobile/index/prepare.html");
                        break;
                    case 4:
                        //意见反馈
                        startActivity(new Intent(getContext(), FeedbackActivity.class));
                        break;
                }
            });
            // The tab labels are also the strings the selection listener compares against, so a
            // label change must be mirrored there.
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    tabs.addTab(tabs.newTab().setText("今日"));
                } else if (i == 1) {
                    tabs.addTab(tabs.newTab().setText("昨日"));
                } else if (i == 2) {
                    tabs.addTab(tabs.newTab().setText("近7天"));
                } else if (i == 3) {
                    tabs.addTab(tabs.newTab().setText("近30天"));
                }
            }
            // Today's tab is selected before the listener is added, so this selection triggers no
            // request; today's numbers are filled later by getMineData.
            TabLayout.Tab tab = tabs.getTabAt(0);
            Objects.requireNonNull(tab);
            tab.select();
            // Pull-to-refresh reloads the whole page; getMineData and onToast end the refresh
            // animation.
            refresh_layout.setOnRefreshListener(refreshLayout -> {
                mineFragmentPtesenter.getMineBean(getContext());
            });
            // The null checks cover a missing list, entry or URL. A tap routes to the entry's URL
            // and then records the entry's desc, url, image, title and type under the
            // "mine_banner" statistics event.
            banner_view.setOnBannerListener(position -> {
                if (listBeans != null && listBeans.get(position) != null && listBeans.get(position).getUrl() != null) {
                    Router.route(getContext(), listBeans.get(position).getUrl() + "");
                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                    arrayMap.put("desc", listBeans.get(position).getDesc());
                    arrayMap.put("url", listBeans.get(position).getUrl());
                    arrayMap.put("image", listBeans.get(position).getImage());
                    arrayMap.put("title", listBeans.get(position).getTitle());
                    arrayMap.put("type", listBeans.get(position).getType());
                    DimensionStatisticsUtil.statistics(getActivity(), "mine_banner", arrayMap);
                }
            });

            // Today and yesterday are shown from the beans cached by the last load, with no
            // request. The two range tabs request aggregated data, and the answer comes back
            // through getMoreBean. Reselecting a tab does nothing, so tapping the current tab does
            // not refresh it.
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    CharSequence text = Objects.requireNonNull(tab.getText());
                    if (text.equals("今日")) {
                        if (todayIncomeBean != null) {
                            if (todayIncomeBean.getCommission() != null) {
                                // The commission string is parsed and rounded to two decimals, so
                                // "3.456" shows as ¥3.46; Double.parseDouble throws on a string
                                // that is not a number.
                                estimate.setText(String.format("预估收益\n\n¥%.2f", Double.parseDouble(todayIncomeBean.getCommission())));
                            } else {
                                estimate.setText(String.format("预估收益\n\n¥%s", 0.00));
                            }
                            // The order count is parsed as a double and printed with no decimals,
                            // so "12" shows as 12.
                            valid_orders.setText(String.format("有效订单量\n\n%.0f", Double.parseDouble(todayIncomeBean.getOrder_number())));
                            valid_price.setText(String.format("有效订单金额\n\n¥%.2f", Double.parseDouble(todayIncomeBean.getOrder_price())));
                        } else {
                            // No bean has been cached yet, so zeros are shown.
                            estimate.setText(String.format("预估收益\n\n¥%s", 0.00));
                            valid_orders.setText(String.format("有效订单量\n\n%s", 0));
                            valid_price.setText(String.format("有效订单金额\n\n¥%s", 0.00));

                        }
                    } else if (tab.getText().equals("昨日")) {
                        // Yesterday's bean is only cached when today's bean was also present in
                        // the last load.
                        if (yestodayIncomeBean != null) {
                            if (yestodayIncomeBean.getCommission() != null) {
                                estimate.setText(String.format("预估收益\n\n¥%.2f", Double.parseDouble(yestodayIncomeBean.getCommission())));
                            } else {
                                estimate.setText(String.format("预估收益\n\n¥%s", 0.00));
                            }
                            valid_orders.setText(String.format("有效订单量\n\n%s", yestodayIncomeBean.getOrder_number()));
                            valid_price.setText(String.format("有效订单金额\n\n¥%.2f", yestodayIncomeBean.getOrder_price()));
                        } else {
                            estimate.setText(String.format("预估收益\n\n¥%s", 0.00));
                            valid_orders.setText(String.format("有效订单量\n\n¥%s", 0));
                            valid_price.setText(String.format("有效订单金额\n\n¥%s", 0.00));

                        }

                    } else if (tab.getText().equals("近7天")) {
                        // Both ends are formatted as yyyy-MM-dd in the device's default time zone.
                        // Going back six days gives seven calendar days counting today, for
                        // example day 10 back to day 4.
                        String format;
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format2 = dateFormat.format(calendar.getTime());
                        calendar.add(Calendar.DATE, -6);
                        format = dateFormat.format(calendar.getTime());
                        // The start date comes before the end date in this call; the result
                        // arrives through getMoreBean.
                        mineFragmentPtesenter.getEffectdata(getContext(), format, format2);
                    } else if (tab.getText().equals("近30天")) {
                        String format1;
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format2 = dateFormat.format(calendar.getTime());
                        // Going back 29 days gives a thirty-day window including today, for
                        // example day 30 back to day 1.
                        calendar.add(Calendar.DATE, -29);

                        format1 = dateFormat.format(calendar.getTime());
                        mineFragmentPtesenter.getEffectdata(getContext(), format1, format2);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

//            需要监听这个内容变换
            LiveDataBus.get()
                    .with("newmineframent", Boolean.class)
                    .observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            // true puts the highlight background on the more-data button; false
                            // clears it and may open the exclusive-customer-service dialog. alert
                            // starts at -1 and only getMineData replaces it, so before the first
                            // load the dialog condition already holds.
                            if (aBoolean) {
                                more_data.setBackgroundResource(R.mipmap.mine_rect_img);
                            } else {
                                more_data.setBackgroundResource(R.color.transparent);
                                if (alert <= 1) {
                                    new ExclusiveCustomerServiceDialogFrament()
                                            .show(getChildFragmentManager(), "customerServiceDialogFrament");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is outside the try, so it runs even when an earlier setup step threw.
        Glide.with(this).asGif().load(R.drawable.icon_update_money).into(imgRocket);
        initAd();
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            showProgressDialog();
            mineFragmentPtesenter.getMineBean(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Each id listed here also needs a case below, otherwise its click reaches this method and
     * matches nothing. Ids such as tv_sign and uc_main_fans refer to views that are not bound as
     * fields.
     */
    @OnClick({R.id.setting_btn,
            R.id.message_btn, R.id.tobe_settled, R.id.settled,
            R.id.upgrade_queries, R.id.copy, R.id.next_month, R.id.this_month, R.id.reflect_income, R.id.cash_withdrawal,
            R.id.more_data, R.id.tv_sign, R.id.xiangcheng_withdraw, R.id.uc_main_invite, R.id.uc_main_fans, R.id.xc_xiaodian,
            R.id.uc_main_income, R.id.uc_main_order, R.id.no_active_relative, R.id.update_money, R.id.tv_show_tip,
            R.id.rl_wish_draw})
    public void OnClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.more_data:
                    startActivity(new Intent(getActivity(), EstimatedEarningsActivity.class));
                    break;
                // Settings and messages need a logged-in user; otherwise both buttons open
                // PassportActivity.
                case R.id.setting_btn:
                    if (Auth.isLogined(getContext())) {
                        startActivity(new Intent(getContext(), SettingsActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                    break;
                case R.id.message_btn:
                    if (Auth.isLogined(getContext())) {
                        startActivity(new Intent(getContext(), MessageActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                    break;
                case R.id.settled:
                    startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
                    break;
                case R.id.tobe_settled:
                    startActivity(new Intent(getActivity(), IncomeNextDetailsActivity.class));
                    break;
                case R.id.upgrade_queries:
                    if (up_select != null && !TextUtils.isEmpty(up_select)) {
                        Intent intent;
                        // API levels above 28 use WebviewActivity28, and older ones use
                        // WebviewActivity.
                        if (Build.VERSION.SDK_INT > 28) {
                            intent = new Intent(getContext(), WebviewActivity28.class);
                        } else {
                            intent = new Intent(getContext(), WebviewActivity.class);
                        }
                        intent.putExtra("url", up_select);
                        intent.putExtra("title", "升级查询");
                        startActivity(intent);
                    }
                    break;
                case R.id.copy:
                    if (!TextUtils.isEmpty(referee_code)) {
                        Utils.copyToClipboard(getContext(), referee_code);
                        ToastUtils.showToast(getContext(), "邀请码已复制到剪切板");
                    }
                    break;
                case R.id.this_month:
                    // The explanation dialog depends on settle from the last load, and values
                    // other than 0 or 1 show nothing. The first text states settlement on the 25th
                    // with a 9% tax deduction.
                    if (settle == 0) {
                        NewHomDialogFrament newHomDialogFrament = new NewHomDialogFrament();
                        Bundle bundle = new Bundle();
                        bundle.putString("count", "上个自然月中，即上月1日到月底最后一天已结算订单的预估收益之和，预计本月25号结算，结算时扣除9%税费。");
                        bundle.putString("titles", "本月预估结算收益");
                        newHomDialogFrament.setArguments(bundle);
                        newHomDialogFrament.show(getFragmentManager(), "newHomDialogFrament");
                    } else if (settle == 1) {
                        NewHomDialogFrament newHomDialogFrament = new NewHomDialogFrament();
                        Bundle bundle = new Bundle();
                        bundle.putString("count", "上个自然月中，即上月1日到月底最后一天已结算订单的收益之和");
                        bundle.putString("titles", "本月结算收益");
                        newHomDialogFrament.setArguments(bundle);
                        newHomDialogFrament.show(getFragmentManager(), "newHomDialogFrament");
                    }
                    break;
                case R.id.next_month:
                    // next_month and reflect_income show the same dialog class with fixed text,
                    // under the same tag "newHomDialogFrament".
                    NewHomDialogFrament newHomDialogFrament = new NewHomDialogFrament();
                    Bundle bundle = new Bundle();
                    bundle.putString("count", "预计下月结算的金额");
                    bundle.putString("titles", "下月预估结算收益");
                    newHomDialogFrament.setArguments(bundle);
                    newHomDialogFrament.show(getFragmentManager(), "newHomDialogFrament");
                    break;
                case R.id.reflect_income:
                    NewHomDialogFrament newHomDialogFrames = new NewHomDialogFrament();
                    Bundle bundles = new Bundle();
                    bundles.putString("count", "已结算可提现余额");
                    bundles.putString("titles", "可提现余额");
                    newHomDialogFrames.setArguments(bundles);
                    newHomDialogFrames.show(getFragmentManager(), "newHomDialogFrament");
                    break;
                case R.id.cash_withdrawal:
                    // Both withdrawal buttons open WebviewActivity on a path under the base host,
                    // with a fixed title, and do not check the API level.
                    String wishDrawUrl = RequestConfig.getBaseHost() + "mobile/user/index/income_withdrawnew.html";
                    startActivity(new Intent(getContext(), WebviewActivity.class)
                            .putExtra("url", wishDrawUrl)
                            .putExtra("title", "示例商城"));
                    break;
                case R.id.xiangcheng_withdraw:
                    String orangeDrawUrl = RequestConfig.getBaseHost() + "mobile/user/index/xc_income_withdrawal.html";
                    startActivity(new Intent(getContext(), WebviewActivity.class)
                            .putExtra("url", orangeDrawUrl)
                            .putExtra("title", "示例钱包提现"));
                    break;
                case R.id.tv_sign:
                    startActivity(new Intent(getContext(), IntegralActivity.class));
                    break;
                case R.id.uc_main_fans:
                    startActivity(new Intent(getContext(), FansMainActivity.class));
                    break;
                case R.id.uc_main_income:
                    startActivity(new Intent(getContext(), InviteActivity.class));
                    break;
                case R.id.uc_main_order:
                    startActivity(new Intent(getContext(), NewMyOrderListActivity.class));
                    break;
                // Uses the server-supplied assistant URL when one has been loaded, otherwise the
                // built-in helper screen.
                case R.id.uc_main_invite:
                    if (!TextUtils.isEmpty(assistantUrl)) {
                        Router.route(getActivity(), assistantUrl);
                    } else {
                        startActivity(new Intent(getContext(), XCHelperActivity.class));
                    }
                    break;
                case R.id.xc_xiaodian:
                    // For small_shop_id 1 the store index URL embeds the user id that getMineData
                    // saved; for id 42 it ends in "cooperation/index.html#/storeIndex?id=42".
                    if (small_shop_id == 0) {
                        Router.route(getContext(), String.format("%scooperation/index.html#/storeLogin", RequestConfig.getBaseHost()));
                    } else if (small_shop_id == 1) {
                        Router.route(getContext(), String.format("%scooperation/index.html#/storeIndex?id=%s", RequestConfig.getBaseHost(), SPUtil.getUserId()));
                    }
                    break;
                case R.id.no_active_relative:
                    // Nothing happens until a load has supplied a non-empty activation URL.
                    if (activation_url != null && !TextUtils.isEmpty(activation_url)) {
                        Router.route(getContext(), activation_url);
                    }
                    break;
                case R.id.update_money:
                    String wish_url = RequestConfig.getBaseHost() + "mobile/index/pull_new_active.html";
                    startActivity(new Intent(getContext(), WebviewActivity.class)
                            .putExtra("url", wish_url)
                            .putExtra("title", "升级提佣"));
                    break;
                // The tip and the withdrawal row both open the card-detail page.
                case R.id.tv_show_tip:
                case R.id.rl_wish_draw:
                    WebviewActivity28.startWithUrl(getContext(), RequestConfig.getBaseHost() + "mobile/user/card/detail.html");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Alert level from the last load; it is -1 until the first load. Values up to 1 allow the
     * exclusive-customer-service dialog, both in getMineData and in the LiveDataBus observer.
     */
    private int alert = -1;

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        isvisble = false;
    }

    /**
     * True between onFragmentVisble and onFragmentInVisible; onLoginMessage also clears it before
     * reloading.
     */
    private boolean isvisble;

    @Override
    public void onFragmentVisble() {
        // Publishes false on "onFragmentVisble" and reapplies the status-bar color and light mode
        // on every show, not only once.
        super.onFragmentVisble();
        isvisble = true;
        try {
            LiveDataBus.get()
                    .with("onFragmentVisble", Boolean.class)
                    .setValue(false);
            StatusBarUtils.setColor(getActivity(), i4, 0);
            StatusBarUtil.StatusBarLightMode(getActivity());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMineData(NewMineBen ben) {
        hideProgressDialog();
        refresh_layout.finishRefresh();
        if (ben != null) {
            tvShowTip.setVisibility(ben.getUser_info() != null && ben.getUser_info().getIs_card() == 1 ? View.GONE : View.VISIBLE);
            small_shop_id = ben.getSmall_shop_id();
            // Codes other than 0 and 1 leave the visibility unchanged.
            if (ben.getSmall_shop_code() == 0) {
                xc_xiaodian.setVisibility(View.GONE);
            } else if (ben.getSmall_shop_code() == 1) {
                xc_xiaodian.setVisibility(View.VISIBLE);
            }
            // settle is kept for the this_month click, which picks its explanation text from it.
            settle = ben.getSettle();//0是未结算，1是结算
            if (settle == 0) {
                this_month.setText("本月预估结算收益");
            } else if (settle == 1) {
                this_month.setText("本月结算收益");
            }
            if (ben.getRefer() != null) {
                inviter_name.setText(String.format("邀请人：%s(%s)", ben.getRefer().getNickname(), ben.getRefer().getMobile()));
            } else {
                inviter_name.setVisibility(View.GONE);
            }
            if (ben.getAssistant_url() != null) {
                assistantUrl = ben.getAssistant_url();
            }
            if (ben.getUser_info() != null) {
                // Privacy values other than 0 or 1 leave the saved flag unchanged.
                if (ben.getUser_info().getPrivacy() == 1) {
                    SPUtil.savePrivacy(true);
                } else if (ben.getUser_info().getPrivacy() == 0) {
                    SPUtil.savePrivacy(false);
                }
                if (ben.getUser_info().getIsactivation() == 1) {
                    no_active_relativel.setVisibility(View.GONE);
                } else {
                    no_active_relativel.setVisibility(View.VISIBLE);
                }
                if (ben.getUser_info().getNickname() != null) {
                    nickname.setVisibility(View.VISIBLE);
                    // Names longer than nine characters get a fixed width of 300 pixels, for
                    // example a ten-character name.
                    if (ben.getUser_info().getNickname().length() > 9) {
                        nickname.setWidth(300);
                    }
                    nickname.setText(ben.getUser_info().getNickname());
                } else {
                    nickname.setVisibility(View.GONE);
                }
                // The copy button is only made visible here, together with the invitation row.
                if (ben.getUser_info().getReferee_code() != null && !TextUtils.isEmpty(ben.getUser_info().getReferee_code())) {
                    yaoqing.setVisibility(View.VISIBLE);
                    referee_code = ben.getUser_info().getReferee_code();
                    invitation.setText(String.format("邀请码：%s", referee_code));
                    copy.setVisibility(View.VISIBLE);
                } else {
                    yaoqing.setVisibility(View.GONE);
                }
                if (ben.getUser_info().getMobile() != null) {
                    SPUtil.saveMoblie(ben.getUser_info().getMobile());
                }
                if (ben.getUser_info().getNickname() != null) {
                    SPUtil.savenickname(ben.getUser_info().getNickname());
                }
                // The level is stored in SPUtil and Auth as well as in mlevel, which picks the
                // label below.
                SPUtil.saveUserLevel(ben.getUser_info().getLevel());
                mlevel = ben.getUser_info().getLevel();
                Auth.setUser_level(getActivity(), mlevel);
                SPUtil.saveUserId(String.valueOf(ben.getUser_info().getId()));
                Auth.setXcMember(getContext(), String.valueOf(ben.getXc_member()));
                // A missing avatar URL is passed to the loader as an empty string.
                IvLoadHelper.getInstance().loadNormalNetworkImage(getContext(), ben.getUser_info().getHeadimgurl() != null ? ben.getUser_info().getHeadimgurl() : "", avatar);
                level.setVisibility(View.VISIBLE);
                // Level 1 leaves updateMoney as it was, and any level outside 1 to 3 keeps the
                // previous label text.
                if (mlevel == 1) {
                    level.setText("会员");
                } else if (mlevel == 2) {
                    level.setText("VIP");
                    updateMoney.setVisibility(View.VISIBLE);
                } else if (mlevel == 3) {
                    level.setText("合伙人");
                    updateMoney.setVisibility(View.GONE);
                }
            }

            // up_select is only replaced when the loaded value is non-empty.
            if (ben.getUp_select() != null && !TextUtils.isEmpty(ben.getUp_select())) {
                upgrade_queries.setVisibility(View.VISIBLE);
                up_select = ben.getUp_select();
            } else {
                upgrade_queries.setVisibility(View.GONE);
            }
            // This repeats the call made inside the user_info block, so the member flag is saved
            // even when user_info is null.
            Auth.setXcMember(getContext(), String.valueOf(ben.getXc_member()));
            // If today's tab is already selected, this counts as a reselect, which the listener
            // ignores, so today's figures are written directly below. If another tab was selected,
            // the listener first runs with the old cached beans, and the lines below then
            // overwrite its output.
            TabLayout.Tab tab = tabs.getTabAt(0);
            Objects.requireNonNull(tab);
            tab.select();
            // Totals are shown as the server string prefixed with ¥. A missing value shows ¥0.0,
            // because %s prints the double 0.00 that way.
            if (ben.getBalance() != null) {
                reflect_income_price.setText(String.format("¥%s", ben.getBalance()));
            } else {
                reflect_income_price.setText(String.format("¥%s", 0.00));
            }
            if (ben.getMoth_settle_income() != null) {
                this_month_price.setText(String.format("¥%s", ben.getMoth_settle_income()));
            } else {
                this_month_price.setText(String.format("¥%s", 0.00));
            }
            if (ben.getNext_moth_settle_income() != null) {
                next_month_price.setText(String.format("¥%s", ben.getNext_moth_settle_income()));
            } else {
                next_month_price.setText(String.format("¥%s", 0.00));
            }
            // Yesterday's bean is only cached when today's bean is present; otherwise both caches
            // keep their previous values.
            if (ben.getToday_income() != null) {
                todayIncomeBean = ben.getToday_income();
                if (ben.getYestoday_income() != null) {
                    yestodayIncomeBean = ben.getYestoday_income();
                }
                if (todayIncomeBean.getCommission() != null) {
                    estimate.setText(String.format("预估收益\n\n¥%.2f", Double.parseDouble(todayIncomeBean.getCommission())));
                } else {
                    estimate.setText(String.format("预估收益\n\n%s", 0.00));
                }
                valid_orders.setText(String.format("有效订单量\n\n%.0f", Double.parseDouble(todayIncomeBean.getOrder_number())));
                valid_price.setText(String.format("有效订单金额\n\n¥%.2f", Double.parseDouble(todayIncomeBean.getOrder_price())));
            }
            // Missing slide data or an empty list hides the banner; otherwise listBeans is
            // replaced and the images are extracted in the same order.
            if (ben.getSlide() != null) {
                List<String> stringList = new ArrayList<>();
                listBeans = new ArrayList<>();
                if (ben.getSlide().getList() != null && ben.getSlide().getList().size() > 0) {
                    listBeans = ben.getSlide().getList();
                    // fromIterable without a scheduler emits synchronously, so stringList is
                    // complete before the banner starts and the subscription can be disposed right
                    // after.
                    Disposable subscribe = Observable.fromIterable(listBeans)
                            .filter(new Predicate<NewMineBen.SlideBean.ListBean>() {
                                @Override
                                public boolean test(NewMineBen.SlideBean.ListBean listBean) throws Exception {
                                    return listBean instanceof NewMineBen.SlideBean.ListBean;
                                }
                            }).map(new Function<NewMineBen.SlideBean.ListBean, String>() {
                                @Override
                                public String apply(NewMineBen.SlideBean.ListBean listBean) throws Exception {
                                    return listBean.getImage();
                                }
                            }).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    stringList.add(s);
                                }
                            });
                    // Images rotate every 5000 ms.
                    banner_view.setImageLoader(new GlideImageLoaderRounde())
                            .setDelayTime(5000)
                            .setBannerStyle(1)
                            .setImages(stringList)
                            .start();
                    subscribe.dispose();
                } else {
                    banner_view.setVisibility(View.GONE);
                }
            } else {
                banner_view.setVisibility(View.GONE);
            }
            // activation_url and alert are replaced on every non-null load, even with null or
            // default values.
            this.activation_url = ben.getActivation_url();
            alert = ben.getAlert();
            // The dialog needs alert at most 1, the page visible, and the stored "savenIsHowMIne"
            // flag false; that flag defaults to true when it was never saved.
            if (alert <= 1) {
                if (isvisble) {
                    Boolean booleandraw = (Boolean) SPUtils.getSp(XiangChengApplication.getInstance(), "savenIsHowMIne", true);
                    if (!booleandraw) {
                        new ExclusiveCustomerServiceDialogFrament()
                                .show(getChildFragmentManager(), "customerServiceDialogFrament");
                    }
                }
            }
        }

        // Runs even for a null bean. When the flag is true, which is also the default, the three
        // money layouts are wrapped in a MoreView and posted to listeners of
        // "newminefragment_view".
        Object booleandraw = SPUtils.getSp(XiangChengApplication.getInstance(), "savenIsHowMIne", true);
        if (booleandraw instanceof Boolean) {
            if ((Boolean) booleandraw) {
                MoreView moreView = new MoreView(monery_constraintLayout, constrain_more, more_monery);
                LiveDataBus.get().
                        with("newminefragment_view", MoreView.class)
                        .postValue(moreView);
            }
        }

    }

    /**
     * Cached by getMineData and read by the today and yesterday tabs.
     */
    private NewMineBen.TodayIncomeBean todayIncomeBean;
    private NewMineBen.YestodayIncomeBean yestodayIncomeBean;

    @Override
    public void getMoreBean(MoreBen ben) {
        if (ben != null) {
            estimate.setText(String.format("预估收益\n\n¥%.2f", ben.getCommission()));
            valid_orders.setText(String.format("有效订单量\n\n%s", ben.getOrder_number()));
            valid_price.setText(String.format("有效订单金额\n\n¥%s", ben.getOrder_price()));
        } else {
            estimate.setText(String.format("预估收益\n\n¥%s", 0.00));
            valid_orders.setText(String.format("有效订单量\n\n¥%s", 0));
            valid_price.setText(String.format("有效订单金额\n\n¥%s", 0.00));
        }
    }

    private void showStatus(String string) {
        Log.i("NewMineFragment", "NewMineFragment" + string);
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
    public void onToast(String toast, int type) {
        ToastUtils.showToast(getContext(), toast);
        hideProgressDialog();
        refresh_layout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mineFragmentPtesenter != null) {
                mineFragmentPtesenter.onDetach();
            }
            EventBus.getDefault().unregister(this);
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginMessage loginMessage) {
        if (mineFragmentPtesenter != null) {
            isvisble = false;
            mineFragmentPtesenter.getMineBean(getContext());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(MineRefreshMsg mineRefreshMsg) {
        if (mineFragmentPtesenter != null) {
            mineFragmentPtesenter.getMineBean(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Auth.isLogined(getContext())) {
                (((BaseActivity) getActivity())).get("index/UserMessageRead", null, (Call call, Map data) -> {
                    ALog.e(data);
                    Map<String, Object> datamap = (Map) data.get("data");
                    if (datamap.containsKey("read")) {
                        String readcontent = String.valueOf(datamap.get("read"));
                        if (!TextUtils.isEmpty(readcontent) && readcontent.equals("1")) {
                            // The null checks cover a response that arrives after unbind has
                            // cleared the bound view fields.
                            if (red_point_tv != null) {
                                red_point_tv.setVisibility(View.GONE);
                            }
                        } else if (datamap.containsKey("num")) {
                            String num = String.valueOf(datamap.get("num"));
                            if (!TextUtils.isEmpty(num)) {
                                int intcontent = Integer.valueOf(num);
                                if (intcontent <= 0) {
                                    if (red_point_tv != null) {
                                        red_point_tv.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (red_point_tv != null) {
                                        red_point_tv.setVisibility(View.VISIBLE);
                                        red_point_tv.setText(String.valueOf(intcontent));
                                    }
                                }
                            } else {
                                if (red_point_tv != null) {
                                    red_point_tv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (red_point_tv != null) {
                                red_point_tv.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initAd() {
    }
}
