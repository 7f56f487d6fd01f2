/*
 * Runs the app's home screen. It asks NewHomPresenter for page configuration, reward info,
 * activity items and a paged goods list, and the presenter answers through the NewHomPresenterView
 * callbacks getHomData, setIndexReward, setIndexActivityList, getHomRefreshData and
 * getHomLoadData. The goods grid has four tabs keyed by selectObject, and each tab keeps its own
 * cached list and page number, so a tab switch can show cached items instead of refetching. Banner
 * swipes and app-bar scrolling work out a header color that is shared through LiveDataBus under
 * the key NewHomeMainFragment. onFragmentFirst relies on the presenter and preLoaderId set up in
 * initView, and the EventBus registration made there is undone in onDestroy.
 */
package com.evtazo.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.evtazo.EventMessage;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.adView.IntegralPageDataBean;
import com.evtazo.before.core.rv.SpacesItemDecoration;
import com.evtazo.before.core.util.SPUtils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.loader.GlideImageLoaderRounde;
import com.evtazo.common.route.Router;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.common.view.DownTimeActivityView;
import com.evtazo.dialogframent.AuthorizationDialogFrament;
import com.evtazo.dialogframent.PrivacyProtocolDialogFragment1;
import com.evtazo.dialogframent.PrivacyProtocolDialogFrament;
import com.evtazo.dialogframent.UserPopUpNotActivatedDialogFrament;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.goods.NewGoodsActivty;
import com.evtazo.home.bean.HomBean;
import com.evtazo.home.bean.IndexRecommend;
import com.evtazo.home.bean.IndexRewardBean;
import com.evtazo.home.bean.ListBean;
import com.evtazo.home.bean.MidYearActivity;
import com.evtazo.home.bean.NewHomPresenter;
import com.evtazo.home.bean.NewHomPresenterView;
import com.evtazo.http.AsyncCall;
import com.evtazo.http.HttpCallbackCompat;
import com.evtazo.http.HttpUtils;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.Dp2pxUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;
import com.evtazo.utils.view.ArcHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeMainFragment extends BaseLazyLoadFragment  implements NewHomPresenterView {

    /**
     * Its vertical offset, compared against ssss, decides isVisble, which gates every header-color
     * broadcast.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Autoplay starts and stops with fragment visibility and app-bar position, and getHomData sets
     * its images from the slide list.
     */
    @BindView(R.id.banner_view)
    public Banner banner_view;

    @BindView(R.id.tbv_home_main)
    TextBannerView tbv_home_main;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.icon_recycle)
    public RecyclerView icon_recycle;

    @BindView(R.id.selected_recycle)
    public RecyclerView selected_recycle;

    @BindView(R.id.recommendation_recyvle)
    public RecyclerView recommendation_recyvle;

    /**
     * The four tab labels of the goods grid: the selected one gets text size 22 and the others 16,
     * with the hot tab selected at start to match selectObject 1.
     */
    @BindView(R.id.tv_recycle_hot)
    TextView tvHot;

    @BindView(R.id.tv_recycle_tb)
    TextView tvTaoBao;

    @BindView(R.id.tv_recycle_jd)
    TextView tvJingDong;

    @BindView(R.id.tv_recycle_pdd)
    TextView tvPDD;

    @BindView(R.id.new_person_img)
    ImageView new_person_img;//新人专享

    @BindView(R.id.new_comment_for_you)
    ImageView new_comment_for_you;//为你精选

    /**
     * Gets the banner color as both setColor arguments whenever the header is in view.
     */
    @BindView(R.id.view_top)
    public ArcHeaderView view_top;

    /**
     * Appears once the goods grid has scrolled past position 10; tapping it calls scrollToTop,
     * which hides it again.
     */
    @BindView(R.id.cire_img)
    ImageView cire_img;

    @BindView(R.id.img1)
    ImageView img1;

    @BindView(R.id.img2)
    ImageView img2;

    /**
     * Divider hidden together with img2 when the new-user area holds a single entry.
     */
    @BindView(R.id.view)
    View view;


    /**
     * loadMidActivity passes it the second mid-year activity entry with code 2.
     */
    @BindView(R.id.jd_activity)
    DownTimeActivityView jd;

    /**
     * loadMidActivity passes it the first mid-year activity entry with code 1.
     */
    @BindView(R.id.tb_activity)
    DownTimeActivityView tb;


    /**
     * Opens the reward page URL from indexReward for logged-in users.
     */
    @BindView(R.id.img_money_show)
    ImageView imgShowMoney;

    /**
     * Shown only while the reward status is 1; its image comes from the reward info.
     */
    @BindView(R.id.img_new_user)
    ImageView imgNewUser;

    /**
     * getHomData shows this or rlNewUserSelect, never both: status 1 of temporary_activities picks
     * this container.
     */
    @BindView(R.id.ll_activity_container)
    LinearLayout llActivityContainer;

    @BindView(R.id.rl_new_user_select)
    RelativeLayout rlNewUserSelect;

    /**
     * Hidden when the selected-area list is missing or empty.
     */
    @BindView(R.id.rl_recommend_for_u)
    FrameLayout rlRecommendForU;

    /**
     * Shown only when the recommendation entry has a non-empty image, and hidden on logout.
     */
    @BindView(R.id.img_hint_recommend)
    ImageView imgHintRecommend;

    /**
     * getHomData makes this visible if it is INVISIBLE at that point, so the top block appears
     * once home data arrives.
     */
    @BindView(R.id.top_relative_layout)
    LinearLayout top_relative_layout;


    @BindView(R.id.top_frameLayout)
    FrameLayout top_frameLayout;

    /**
     * Releases the ButterKnife bindings in onDestroy.
     */
    private Unbinder unbinder;
    private NewHomIconAdapter newHomIconAdapter;
    private NewHomSelectedAdapter newHomSelectedAdapter;
    private IndexV2GoodsAdapter recommendationAdapter;

    /**
     * Key of the PreLoader task for this screen, read from the fragment arguments with 0 as the
     * fallback; the task is destroyed once its data is consumed and again in onDestroy.
     */
    private int preLoaderId;
    /**
     * Target URLs for img1 and img2, empty until getHomData fills them from the new-user area
     * list.
     */
    private String new_url1="";
    private String new_url2="";

    private int selectObject=1;  //1.热销  2.淘宝  0.京东  3.拼多多
    /**
     * Page number of the tab now shown: refresh and a tab fetch reset it to 1, loadMore raises it
     * before each request, and tab switches save and restore it through tabPage.
     */
    private int page=1;
    // Page counter of each tab code, kept while another tab is shown.
    private final int[] tabPage = new int[]{1, 1, 1, 1};

    private NewHomPresenter homPresenter;
    /**
     * Activity items spliced into JD tab results at their weight positions; null until
     * setIndexActivityList runs.
     */
    List<ListBean> listActivityList;

    /**
     * Used only for the statistics sent when img1 or img2 is tapped.
     */
    private HomBean.NewSpecialAreaBean newSpecialAreaBean;

    /**
     * Number of banner slides; while 0, drag color blending is skipped, which also keeps the
     * modulo in that code from dividing by zero.
     */
    private int count=0;
    /**
     * True while the app bar offset is within ssss, so the banner header is on screen; color
     * changes are broadcast only then.
     */
    private boolean isVisble=true;
    /**
     * Last banner color as an ARGB int, 0 until a page is selected or dragged, and restored to the
     * header when it comes back into view.
     */
    private int colorstring;

    /**
     * Per-tab caches of loaded goods: a refresh replaces the cache of its type, a load-more
     * appends to it, and a tab switch shows a non-empty cache instead of refetching.
     */
    private List<ListBean> listHot;
    private List<ListBean> listTaoBao;
    private List<ListBean> listJD;
    private List<ListBean> listPDD;
    /**
     * Latest reward data, null until setIndexReward runs; the new-user and money images read their
     * URLs from it.
     */
    private IndexRewardBean indexReward;
    /**
     * Recommendation entry from the selected area, possibly null; imgHintRecommend opens its URL.
     */
    private IndexRecommend recommendBean;
    /**
     * Starts at 100 so the activation popup condition alert <= 3 stays false until getHomData
     * stores the server value.
     */
    private int alert=100;
    /**
     * Set only when alert is at most 3 and the user is logged in; both popup paths need it to be
     * non-empty.
     */
    private String activation_url;
    /**
     * Banner slides in display order; the click, drag-blend and page-select handlers all index
     * into it.
     */
    private List<HomBean.SlideBean.ListBeanX> list;

    /**
     * Stops banner autoplay while the fragment is hidden; onFragmentVisble below resumes it.
     */
    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (banner_view!=null)
            banner_view.stopAutoPlay();
    }

    /**
     * The null check covers calls made before ButterKnife has bound the banner.
     */
    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        if (banner_view!=null)
            banner_view.startAutoPlay();
    }

    /**
     * When the PreLoader holds no task for preLoaderId, data is fetched directly by refresh.
     * Otherwise a progress dialog is shown, and Listener1 receives the preloaded HomBean, hides
     * the dialog and destroys the task. Any exception is printed, not thrown.
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            if (!PreLoader.exists(preLoaderId)) {
                refresh();
            } else {
                showProgressDialog();
                PreLoader.listenData(preLoaderId, new Listener1());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. ButterKnife.bind must come before any field use, the presenter must
     * exist before the refresh listeners and initPageData call it, and the adapters must exist
     * before intOnclick attaches listeners to them. An exception inside the try skips the rest of
     * the setup, but initPageData still runs.
     */
    @Override
    public void initView(View view) {
        try {
            preLoaderId = getArguments().getInt("preLoaderId", 0);
            EventBus.getDefault().register(this);
            // #D84723 is the same default color used wherever a slide has no color.
            StatusBarUtils.setColor(getActivity(), Color.parseColor("#D84723"), 0);
            unbinder = ButterKnife.bind(this, view);
            homPresenter = new NewHomPresenter();
            homPresenter.onAttach(this);
            initRefreshWidget();
            // Goods grid in two columns; GridLayoutManager extends LinearLayoutManager, so it
            // passes the instanceof check in the scroll listener.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recommendation_recyvle.setLayoutManager(gridLayoutManager);
            // Five-column icon grid; its measured height later becomes the scroll threshold ssss.
            icon_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            icon_recycle.addItemDecoration(new SpacesItemDecoration(10,10));
            selected_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
            newHomIconAdapter = new NewHomIconAdapter(R.layout.goods_flash_items, getContext());
            newHomSelectedAdapter = new NewHomSelectedAdapter(R.layout.adapter_comment_for_you, getContext());
            recommendationAdapter = new IndexV2GoodsAdapter(R.layout.adaptet_index_v2_goods, getContext());
            icon_recycle.setAdapter(newHomIconAdapter);
            selected_recycle.setAdapter(newHomSelectedAdapter);
            recommendation_recyvle.setAdapter(recommendationAdapter);

            intOnclick();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPageData();




        // The starting label sizes mark the hot tab, matching selectObject 1.
        tvHot.setTextSize(22);
        tvTaoBao.setTextSize(16);
        tvJingDong.setTextSize(16);
        tvPDD.setTextSize(16);

    }

    /**
     * Sends three independent requests, answered through getHomData, setIndexReward and
     * setIndexActivityList. setIndexActivityList in turn refreshes the current goods tab, so this
     * call also reloads the grid. The agreement check runs only for logged-in users.
     */
    public void initPageData(){
        homPresenter.getPageBaseData(getContext());
        homPresenter.getIndexReward(getContext());
        homPresenter.getIndexActivityList(getContext());
        if (Auth.isLogined(KernelContext.context)) {
            getDialogInfo();
        }


    }

    /**
     * Pull-down maps to refresh and pull-up to loadMore; the presenter callbacks or onToast stop
     * the spinners.
     */
    private void initRefreshWidget() {

        smart_refresh_layout.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
        smart_refresh_layout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });
    }




    /**
     * Wires every click, page, scroll and LiveDataBus listener, and is called once from initView
     * after the adapters exist. The LiveDataBus observers use this fragment as their lifecycle
     * owner.
     */
    private void intOnclick() {

        // Jump type 0 routes directly, preferring app_url when it is non-empty and falling back to
        // url; any other jump type goes to homPresenter.navJumpCall.
        newHomIconAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (newHomIconAdapter.getData().get(position) != null) {
                HomBean.NavBean navBean1 = (HomBean.NavBean) newHomIconAdapter.getData().get(position);
                if (navBean1.getJump_type() == 0) {
                    if (navBean1.getApp_url() != null && navBean1.getApp_url().length() > 0) {
                        Router.route(getContext(), navBean1.getApp_url().trim());
                    } else {
                        Router.route(getContext(), navBean1.getUrl().trim());
                    }
                } else {
                    homPresenter.navJumpCall(KernelContext.context,navBean1);
                }


            }
        });

        // Logged-in users are routed to the entry's app link when it is non-empty, else to its
        // url; other users are sent to PassportActivity.
        newHomSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (newHomSelectedAdapter.getData().get(position) != null) {
                if (Auth.isLogined(KernelContext.getApplicationContext())) {
                    if (((HomBean.JinSpecialAreaBean.ListBeanXXXX) newHomSelectedAdapter.getData().get(position)).getApp() != null && ((HomBean.JinSpecialAreaBean.ListBeanXXXX) newHomSelectedAdapter.getData().get(position)).getApp().length() > 0) {
                        Router.route(getContext(), ((HomBean.JinSpecialAreaBean.ListBeanXXXX) newHomSelectedAdapter.getData().get(position)).getApp().trim());
                    } else {
                        Router.route(getContext(), ((HomBean.JinSpecialAreaBean.ListBeanXXXX) newHomSelectedAdapter.getData().get(position)).getUrl().trim());
                    }
                } else {
                    startActivity(new Intent(getContext(), PassportActivity.class));
                }
            }
        });

        // An item with a non-empty app field opens its url in a web view. Otherwise goods_from
        // picks the detail screen: 0 opens GoodsActivity, 2 and 3 open NewGoodsActivty with that
        // value as goodtype, and any other value does nothing. Logged-out users go to
        // PassportActivity.
        recommendationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recommendationAdapter != null) {
                ListBean listBean = (ListBean) recommendationAdapter.getData().get(position);
                if (Auth.isLogined(KernelContext.getApplicationContext())) {
                    if (listBean != null) {
                        if (listBean.getApp() != null && !listBean.getApp().equals(""))
                        {
                            Intent intent = null;
                            // SDK_INT above 28 means Android 10 (API 29) and later get
                            // WebviewActivity28.
                            if (Build.VERSION.SDK_INT > 28) {
                                intent = new Intent(getContext(), WebviewActivity28.class);
                            } else {
                                intent = new Intent(getContext(), WebviewActivity.class);
                            }
                            intent.putExtra("url", listBean.getUrl());
                            startActivity(intent);
                        } else {

                            if (listBean.getGoods_from() == 0) {
                                GoodsActivity.start(Objects.requireNonNull(getContext()), String.valueOf(listBean.getId()));
                            } else if(listBean.getGoods_from() == 2){
                                Intent intent = new Intent(getContext(), NewGoodsActivty.class);
                                intent.putExtra("goodtype", 2);
                                intent.putExtra("id", String.valueOf(listBean.getId()));
                                startActivity(intent);
                            } else if(listBean.getGoods_from() == 3){
                                Intent intent = new Intent(getContext(), NewGoodsActivty.class);
                                intent.putExtra("goodtype", 3);
                                intent.putExtra("id", String.valueOf(listBean.getId()));
                                startActivity(intent);
                            }

                        }
                    }
                } else {
                    startActivity(new Intent(getContext(), PassportActivity.class));
                }
            }
        });
        // Only the price_share child is handled: it opens the share screen with the goods id and
        // typri 1, then records a goodslist_clickshare event with sku_id and sku_name.
        recommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.price_share:
                    if (Auth.isLogined(KernelContext.getApplicationContext())) {
                        if (recommendationAdapter != null) {
                            recommendationAdapter.getData();
                            ListBean listBean = (ListBean) recommendationAdapter.getData().get(position);
                            if (listBean != null) {

                                Intent intent = new Intent(getContext(), NewGoodsShareActivity.class);

                                intent.putExtra("goods_id", String.valueOf(listBean.getId()));

                                intent.putExtra("typri", 1);

                                startActivity(intent);

                                Map<String, String> paramsGoodsList = new ArrayMap<>();
                                paramsGoodsList.put("sku_id", String.valueOf(listBean.getId()));
                                paramsGoodsList.put("sku_name", listBean.getSku_name());
                                DimensionStatisticsUtil.statistics(getActivity(), "goodslist_clickshare", paramsGoodsList);

                            }
                        }
                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                    break;
            }
        });

        banner_view.setOnBannerListener(new OnBannerListener() {
            // Routes to the tapped slide's URL, adding &topictype=topic for topic pages, so
            // topic/index.html?id=7 becomes topic/index.html?id=7&topictype=topic. A
            // home_top_banner event with the slide fields follows.
            @Override

            public void OnBannerClick(int position) {
                if (list != null && list.size()>0) {
                    HomBean.SlideBean.ListBeanX bean = list.get(position);
                    if (bean == null) return;
                    String url = bean.getUrl();
                    StringBuilder urlBuilder = new StringBuilder(url);
                    if (url.contains("topic/index.html?id=") || url.contains("topic/jdtopic.html?id=")) {
                        urlBuilder.append("&topictype=topic");
                    }
                    Router.route(getContext(), urlBuilder.toString());
                    Map<String,String > param = new ArrayMap<>();
                    param.put("desc",bean.getDesc());
                    param.put("image",bean.getImage());
                    param.put("title",bean.getTitle());
                    param.put("type",bean.getType());
                    param.put("url",bean.getUrl());
                    DimensionStatisticsUtil.statistics(getActivity(),"home_top_banner",param);
                }
            }
        });

        /**顶部切换banner 时 相应的颜色变化*/
        banner_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the latest ViewPager scroll state from onPageScrollStateChanged; the value 1
            // equals ViewPager.SCROLL_STATE_DRAGGING, so blending happens only while a finger
            // drags, not while the pager settles or autoplays.
            private int SCROLL_STATE_DRAGGING;
            // Blends the current slide's color toward the next one by the scroll offset. Positions
            // wrap by count: with 3 slides, position 4 blends slide 1 into slide 2, and position 2
            // blends the last slide into slide 0. An offset of 0.25 gives a color three quarters
            // current and one quarter next.
            @Override
            public void onPageScrolled(int positin, float positionoffset, int positionoffsetPixels) {
                if (count > 0) {
                    if (positionoffset > 1) {//出现这种unUsual the offset was 2227 情况 这里再判断下
                        return;
                    }
                    if (SCROLL_STATE_DRAGGING == 1) {//手动滑动
                        // A missing or empty color falls back to #D84723 before parsing.
                        int currentcolor = Color.parseColor(list.get(positin%count).getColor() == null||TextUtils.isEmpty(list.get(positin%count).getColor())?"#D84723":list.get(positin%count).getColor());
                        int nextcolor = Color.parseColor(list.get((positin+1)%count).getColor() == null||TextUtils.isEmpty(list.get((positin+1)%count).getColor())?"#D84723":list.get((positin+1)%count).getColor());
                        int result = (int) ColorUtils.blendARGB(currentcolor, nextcolor, positionoffset);
                        colorstring = result;
                        if (isVisble) {//处理tab 不可见时发送event 而在fragment不可见时 方法已调用 而isvisble 还未置为false 故在此判断
                            if (view_top!=null){
                                view_top.setColor(result, result);
                            }
                            // Observers of the NewHomeMainFragment key get the same color as
                            // view_top.
                            LiveDataBus.get().with("NewHomeMainFragment", Integer.class).setValue(result);
                        }
                    }
                }
            }

            // When a page settles, its color becomes colorstring, using the position without
            // wrapping, and goes to the header only while isVisble.
            @Override
            public void onPageSelected(int positin) {
                String color = list.get(positin).getColor();
                colorstring = Color.parseColor(TextUtils.isEmpty(color) ? "#D84723" : color);
                if (isVisble) {//专场，lazy banner有时未轮播也会来此方法 故加此值判断
                    if (view_top!=null){
                        view_top.setColor(colorstring, colorstring);
                    }
                    LiveDataBus.get().with("NewHomeMainFragment", Integer.class).setValue(colorstring);
                }
            }

            // Stores the state read by the next onPageScrolled call.
            @Override
            public void onPageScrollStateChanged(int state) {
                SCROLL_STATE_DRAGGING = state;
            }
        });

        // Passing ssss flips isVisble to false once, stopping autoplay and sending the default
        // color. Coming back within ssss flips it to true once and resends colorstring if one has
        // been computed. Further offsets on the same side send nothing. ssss is 0 until getHomData
        // measures it, so before that any nonzero offset counts as scrolled away.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (Math.abs(verticalOffset) > ssss) {
                if (isVisble) {
                    if ( banner_view!=null)
                        banner_view.stopAutoPlay();
                    LiveDataBus.get().with("NewHomeMainFragment", Integer.class).setValue(Color.parseColor("#D84723"));

                }
                isVisble = false;
            } else {
                if (!isVisble) {
                    if ( banner_view!=null)
                        banner_view.stopAutoPlay();
                    if (colorstring != 0) {
                        if (view_top!=null) {
                            view_top.setColor(colorstring, colorstring);
                        }
                        LiveDataBus.get().with("NewHomeMainFragment", Integer.class).setValue(colorstring);
                    }
                }
                isVisble = true;
            }
        });


        // Pauses Glide image requests while the grid drags or settles and resumes them once it
        // stops. When it stops, cire_img is shown if the last visible position is above 10, so
        // position 11 shows it and 10 hides it.
        recommendation_recyvle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean slsScrolling;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The isDestroyed check keeps Glide.with from being called for a destroyed
                // activity, which Glide rejects with an exception.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动
                    if (slsScrolling && getActivity() != null && !getActivity().isDestroyed()) {
                        Glide.with(Objects.requireNonNull(getActivity())).resumeRequests();
                    }

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        cire_img.setVisibility(lastVisibleItem > 10 ? View.VISIBLE : View.GONE);
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 拖动或者惯性滚动
                    slsScrolling = true;
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        Glide.with(Objects.requireNonNull(getActivity())).pauseRequests();
                    }
                }
            }
        });

        // An integer posted under this key opens a non-cancelable AuthorizationDialogFrament, with
        // the integer as fail, boolean false and type_show 1.
        LiveDataBus.get().with("WebviewActivity_key_test_hommain", Integer.class).observe(this,type -> {
            AuthorizationDialogFrament   userFragment = new AuthorizationDialogFrament();
            Bundle arguments = new Bundle();
            arguments.putBoolean("boolean",false);
            arguments.putInt("fail",type);
            arguments.putInt("type_show",1);
            userFragment.setArguments(arguments);
            userFragment.setCancelable(false);
            userFragment.show(getFragmentManager(), "AuthorizationDialogFrament");
        });




        // Second path to the activation popup: when true arrives, it opens if alert is at most 3,
        // the user is logged in and activation_url is set, all of which need getHomData to have
        // run. getHomData shows the same popup itself when SPUtil.getIsFirst() is false.
        LiveDataBus.get().with("isFrist", boolean.class).observe(this,isFrist -> {
            if (isFrist && alert <=3 && Auth.isLogined(getContext())) {
                if (activation_url!=null && !TextUtils.isEmpty(activation_url)) {
                    UserPopUpNotActivatedDialogFrament dialogFrament = new UserPopUpNotActivatedDialogFrament();
                    Bundle bundle = new Bundle();
                    bundle.putString("activation_url",activation_url);
                    dialogFrament.setArguments(bundle);
                    dialogFrament.show(getChildFragmentManager(), "userPopUpNotActivatedDialogFrament");
                }
            }

        });



    }
    /**
     * Limits the privacy dialog in getHomData to one showing per fragment instance.
     */
    private   boolean isShow=true;

    /**
     * ButterKnife routes every listed view here. The whole switch runs inside a try, so an
     * exception in any branch is printed and the click is dropped.
     */
    @OnClick({R.id.cire_img, R.id.img_money_show, R.id.img_new_user, R.id.img1, R.id.img2,R.id.tv_recycle_hot, R.id.tv_recycle_tb, R.id.tv_recycle_jd, R.id.tv_recycle_pdd, R.id.img_hint_recommend})
    public void OnClick(View view) {
        try {

            switch (view.getId()) {
                case R.id.cire_img:
                    scrollToTop();
                    break;
                // Opens new_url1 in the web view that matches the API level, then records
                // home_new_recommend with the first area entry once the area data has arrived.
                case R.id.img1:

                    Intent intent1 = null;
                    if (Build.VERSION.SDK_INT > 28) {
                        intent1 = new Intent(getContext(), WebviewActivity28.class);
                    } else {
                        intent1 = new Intent(getContext(), WebviewActivity.class);
                    }
                    intent1.putExtra("url", new_url1);
                    startActivity(intent1);

                    if (newSpecialAreaBean != null) {
                        Map<String, String> paramsRecommend = new ArrayMap<>();
                        paramsRecommend.put("num", String.valueOf(newSpecialAreaBean.getNum()));
                        paramsRecommend.put("img", newSpecialAreaBean.getList().get(0).getImg());
                        paramsRecommend.put("url", newSpecialAreaBean.getList().get(0).getUrl());
                        DimensionStatisticsUtil.statistics(getActivity(), "home_new_recommend", paramsRecommend);
                    }
                    break;
                // Same as img1, with new_url2 and the second area entry.
                case R.id.img2:

                    Intent intent2 = null;
                    if (Build.VERSION.SDK_INT > 28) {
                        intent2 = new Intent(getContext(), WebviewActivity28.class);
                    } else {
                        intent2 = new Intent(getContext(), WebviewActivity.class);
                    }
                    intent2.putExtra("url", new_url2);
                    startActivity(intent2);

                    if (newSpecialAreaBean != null) {
                        Map<String, String> paramsRecommend = new ArrayMap<>();
                        paramsRecommend.put("num", String.valueOf(newSpecialAreaBean.getNum()));
                        paramsRecommend.put("img", newSpecialAreaBean.getList().get(1).getImg());
                        paramsRecommend.put("url", newSpecialAreaBean.getList().get(1).getUrl());
                        DimensionStatisticsUtil.statistics(getActivity(), "home_new_recommend", paramsRecommend);
                    }
                    break;
                // Tab switch. Tapping the selected tab does nothing; otherwise the outgoing tab's
                // page goes into tabPage and the label sizes swap. An empty cache starts a fresh
                // page-1 fetch; a filled cache is shown and its page restored. Example: on hot at
                // page 3, switching to Taobao stores tabPage[1] = 3, and switching back sets page
                // to 3 again, so the next loadMore asks for page 4.
                case R.id.tv_recycle_hot:
                    if (selectObject == 1) {
                        return;
                    }
                    tabPage[selectObject] = page;
                    selectObject = 1;
                    tvHot.setTextSize(22);
                    tvTaoBao.setTextSize(16);
                    tvJingDong.setTextSize(16);
                    tvPDD.setTextSize(16);
                    if (listHot == null || listHot.isEmpty()) {
                        getIndexMainRecycle(selectObject);
                    } else {
                        if (recommendationAdapter != null) {
                            recommendationAdapter.getData().clear();
                            recommendationAdapter.notifyDataSetChanged();
                            // With the list just cleared, old reads 0, so the range covers every
                            // cached item.
                            int old= recommendationAdapter.getData().size();
                            page = tabPage[selectObject];
                            recommendationAdapter.getData().addAll(listHot);
                            int now = recommendationAdapter.getData().size();
                            recommendationAdapter.notifyItemRangeChanged(old,now);
                        }
                    }
                    break;
                case R.id.tv_recycle_tb:
                    if (selectObject == 2) {
                        return;
                    }
                    tabPage[selectObject] = page;
                    selectObject = 2;
                    tvHot.setTextSize(16);
                    tvTaoBao.setTextSize(22);
                    tvJingDong.setTextSize(16);
                    tvPDD.setTextSize(16);
                    if (listTaoBao == null || listTaoBao.isEmpty()) {
                        getIndexMainRecycle(selectObject);
                    } else {
                        if (recommendationAdapter != null) {
                            try {
                                recommendationAdapter.getData().clear();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            int old= recommendationAdapter.getData().size();
                            recommendationAdapter.notifyDataSetChanged();

                            page = tabPage[selectObject];
                            recommendationAdapter.getData().addAll(listTaoBao);
                            int now = recommendationAdapter.getData().size();
                            recommendationAdapter.notifyItemRangeChanged(old,now);
                        }
                    }
                    break;
                // The listJD cache already holds the activity items inserted by getHomRefreshData,
                // so they reappear when this tab is shown again.
                case R.id.tv_recycle_jd:
                    if (selectObject == 0) {
                        return;
                    }
                    tabPage[selectObject] = page;
                    selectObject = 0;
                    tvHot.setTextSize(16);
                    tvTaoBao.setTextSize(16);
                    tvJingDong.setTextSize(22);
                    tvPDD.setTextSize(16);
                    if (listJD == null || listJD.isEmpty()) {
                        getIndexMainRecycle(selectObject);
                    } else {
                        if (recommendationAdapter != null) {
                            try {
                                recommendationAdapter.getData().clear();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            int old= recommendationAdapter.getData().size();
                            recommendationAdapter.notifyDataSetChanged();
                            page = tabPage[selectObject];
                            recommendationAdapter.getData().addAll(listJD);
                            int now = recommendationAdapter.getData().size();
                            recommendationAdapter.notifyItemRangeChanged(old,now);
                        }
                    }
                    break;
                case R.id.tv_recycle_pdd:
                    if (selectObject == 3) {
                        return;
                    }
                    tabPage[selectObject] = page;
                    selectObject = 3;
                    tvHot.setTextSize(16);
                    tvTaoBao.setTextSize(16);
                    tvJingDong.setTextSize(16);
                    tvPDD.setTextSize(22);
                    if (listPDD == null || listPDD.isEmpty()) {
                        getIndexMainRecycle(selectObject);
                    } else {
                        if (recommendationAdapter != null) {
                            recommendationAdapter.getData().clear();
                            recommendationAdapter.notifyDataSetChanged();
                            int old= recommendationAdapter.getData().size();
                            page = tabPage[selectObject];
                            recommendationAdapter.getData().addAll(listPDD);
                            int now = recommendationAdapter.getData().size();
                            recommendationAdapter.notifyItemRangeChanged(old,now);
                        }
                    }
                    break;
                // Opens the reward page URL for logged-in users, else the login screen.
                case R.id.img_money_show:
                    if (Auth.isLogined(KernelContext.getApplicationContext())) {
                        WebviewActivity.startWithUrl(Objects.requireNonNull(getContext()), indexReward.getData().getUrl());
                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                    break;
                // Uses the info URL nested in the reward data; nothing happens before the reward
                // has arrived.
                case R.id.img_new_user:
                    if (indexReward != null) {
                        if (Auth.isLogined(KernelContext.getApplicationContext())) {
                            WebviewActivity.startWithUrl(Objects.requireNonNull(getContext()), indexReward.getData().getInfo().getUrl());
                        } else {
                            startActivity(new Intent(getContext(), PassportActivity.class));
                        }
                    }
                    break;
                // Uses WebviewActivity28 at every API level, and does nothing while recommendBean
                // is null.
                case R.id.img_hint_recommend:
                    if (recommendBean != null){
                        if (Auth.isLogined(KernelContext.getApplicationContext())) {
                            WebviewActivity28.startWithUrl(Objects.requireNonNull(getContext()), recommendBean.getUrl());
                        } else {
                            startActivity(new Intent(getContext(), PassportActivity.class));
                        }
                    }
                    break;

                default:
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Starts a tab from page 1; the answer arrives in getHomRefreshData, which replaces the grid
     * and that tab's cache. tabPage is not touched here; the next switch away saves page into it.
     */
    private void getIndexMainRecycle(int type_id) {
        page=1;
        homPresenter.refreshPageData(getContext(), type_id);
    }


    /**
     * Releases what initView set up: the view bindings, the presenter attachment, the preloader
     * task and the EventBus subscription. An exception stops the remaining steps and is printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            if (unbinder != null) {
                unbinder.unbind();
            }
            if (homPresenter != null) {
                homPresenter.onDetach();
            }
            PreLoader.destroy(preLoaderId);
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_main;
    }


    /**
     * page is raised before the request, so from page 1 the request asks for page 2 of the
     * selected tab; getHomLoadData appends the result.
     */
    private void loadMore() {
        if (homPresenter != null) {
            page++;
            Log.d("lodall","loadMore");
            homPresenter.onLoadMorePageData(getContext(), page, selectObject);

        }
    }

    /**
     * Pull-to-refresh entry: resets page to 1 and refetches the current tab, then the reward, then
     * the base data through initPageData, which reloads the tab once more through
     * setIndexActivityList.
     */
    private void refresh() {
        if (homPresenter != null) {
            page=1;
            homPresenter.refreshPageData(getContext(), selectObject);

        }
        homPresenter.getIndexReward(getContext());

        initPageData();
    }
    /**
     * Height in pixels of icon_recycle, measured at the end of getHomData; the app bar offset is
     * compared with it.
     */
    private int ssss;
    /**
     * Applies the home configuration: icon type bookkeeping, banner slides, nav icons, the
     * selected area, the new-user or activity area and the activation popup. It then measures ssss
     * and handles the guide or privacy dialog. A null bean skips straight to the measurement.
     */
    @Override
    public void getHomData(HomBean homBean) {
        if ( top_relative_layout.getVisibility() == View.INVISIBLE)
            top_relative_layout.setVisibility(View.VISIBLE);
        smart_refresh_layout.finishRefresh();

        if (homBean != null) {
            // When the server icon type differs from the stored one, false is stored under the old
            // type's name before the new type is saved; stored 2 and received 3 store false under
            // "2" and then save 3.
            int iconType = homBean.getIcon_type();
            if (iconType != SPUtil.getIconTypeName()) {
                SPUtil.savenIconBoolean(String.valueOf(SPUtil.getIconTypeName()), false);
            }
            SPUtil.savenIconTypeName(iconType);
            if (homBean.getSlide() != null && homBean.getSlide().getList() != null) {
                // count is updated with list, so the modulo in the drag handler matches the new
                // slides.
                list = homBean.getSlide().getList();
                count = list.size();
                List<String> stringList = new ArrayList<>();

                // With no scheduler set, the Observable runs synchronously, so stringList is
                // filled before the banner starts; the disposable is then released if still open.
                Disposable disposable = Observable.fromIterable(list)
                        .filter(x -> x instanceof HomBean.SlideBean.ListBeanX)
                        .map(bean -> bean.getImage())
                        .subscribe((image -> stringList.add(image)));
                // 5000 ms per slide with a circle indicator; start() shows the new image list.
                banner_view.setImageLoader(new GlideImageLoaderRounde()).setDelayTime(5000).isAutoPlay(true).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setImages(stringList).start();
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }


            /**首页功能模块*/
            if (homBean.getNav() != null)
                newHomIconAdapter.setNewData(homBean.getNav());


            /**为你精选*/
            if (homBean.getJin_special_area() != null && homBean.getJin_special_area() != null) {
                // The selected grid is shown only for a non-empty list. recommendBean is replaced
                // even with null, which hides the hint image and turns its click into a no-op.
                if (homBean.getJin_special_area().getList() != null && !homBean.getJin_special_area().getList().isEmpty()) {
                    rlRecommendForU.setVisibility(View.VISIBLE);
                    newHomSelectedAdapter.setNewData(homBean.getJin_special_area().getList());
                }else {
                    rlRecommendForU.setVisibility(View.GONE);
                }
                IndexRecommend listBeanNew= homBean.getJin_special_area().getList_new();
                recommendBean = listBeanNew;
                if (recommendBean != null  && !recommendBean.getImage().equals("")) {
                    IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl1(getContext(), recommendBean.getImage(), imgHintRecommend);
                    imgHintRecommend.setVisibility(View.VISIBLE);
                } else {
                    imgHintRecommend.setVisibility(View.GONE);
                }
            }

            // The same image fills both new_person_img and new_comment_for_you.
            if (homBean.getNew_special_area_img() != null)
                IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl1(getContext(), homBean.getNew_special_area_img(), new_person_img);
            if (homBean.getNew_special_area_img() != null)
                IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl1(getContext(), homBean.getNew_special_area_img(), new_comment_for_you);

            // Status 1 shows the activity container with the first two MidYearActivity entries and
            // hides the new-user area; any other status shows the new-user area. There a single
            // entry hides img2 and the divider, two entries fill both images and URLs, and longer
            // lists leave them as they were.
            if (homBean.getTemporary_activities().getStatus() == 1) {
                llActivityContainer.setVisibility(View.VISIBLE);
                rlNewUserSelect.setVisibility(View.GONE);
                loadMidActivity(homBean.getTemporary_activities().getList());
            } else {
                llActivityContainer.setVisibility(View.GONE);
                rlNewUserSelect.setVisibility(View.VISIBLE);
                if (homBean.getNew_special_area().getList() != null && homBean.getNew_special_area().getList().size() > 0) {
                    newSpecialAreaBean = homBean.getNew_special_area();
                    if (homBean.getNew_special_area().getList().size() == 1) {
                        img2.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        new_url1 = homBean.getNew_special_area().getList().get(0).getUrl();
                        IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl1(getContext(), homBean.getNew_special_area().getList().get(0).getImg(), img1);
                    } else if (homBean.getNew_special_area().getList().size() == 2) {
                        new_url1 = homBean.getNew_special_area().getList().get(0).getUrl();
                        new_url2 = homBean.getNew_special_area().getList().get(1).getUrl();
                        IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl1(getContext(), homBean.getNew_special_area().getList().get(0).getImg(), img1);
                        IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl1(getContext(), homBean.getNew_special_area().getList().get(1).getImg(), img2);
                    }
                }
            }

            // For a logged-in user, an alert of 3 or less stores activation_url. The popup opens
            // here only when SPUtil.getIsFirst() is false; otherwise the isFrist observer shows
            // it.
            alert = homBean.getAlert();

            if (alert <= 3 && Auth.isLogined(getContext())) {
                activation_url = homBean.getActivation_url();
                if (!SPUtil.getIsFirst()) {
                    if (activation_url!=null && !TextUtils.isEmpty(activation_url)) {
                        UserPopUpNotActivatedDialogFrament dialogFrament = new UserPopUpNotActivatedDialogFrament();
                        Bundle bundle = new Bundle();
                        bundle.putString("activation_url", activation_url);
                        dialogFrament.setArguments(bundle);
                        dialogFrament.show(getChildFragmentManager(), "userPopUpNotActivatedDialogFrament");
                    }
                }

            }
        }

        // Measured after the icons are set, so the threshold reflects the loaded grid.
        ssss = Dp2pxUtil.getMeasureHeight(icon_recycle);

        // savenIsHowHome defaults to true, and while it is true the fifth child of the icon grid
        // is posted under NewHomemainFragment_View. Once it is false, a first-run user sees
        // PrivacyProtocolDialogFrament, at most once per fragment through isShow.
        Object savenIsHowBoolean = SPUtils.getSp(XiangChengApplication.getInstance(), "savenIsHowHome", true);
        if (savenIsHowBoolean instanceof Boolean) {
            if ((Boolean) SPUtils.getSp(XiangChengApplication.getInstance(), "savenIsHowHome", true)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) icon_recycle.getLayoutManager();
                LiveDataBus.get().with("NewHomemainFragment_View", View.class).postValue(layoutManager.getChildAt(4));
            } else {
                if (SPUtil.getIsFirst()) {
                    if (isShow) {
                        isShow=false;
                        PrivacyProtocolDialogFrament dialogFrament = new PrivacyProtocolDialogFrament();
                        dialogFrament.show(getChildFragmentManager(), "privacyProtocolDialogFrament");
                    }
                }
            }
        }


    }

    /**
     * Asks the server for the agreement state with an empty parameter map. agress_detail 1 shows
     * PrivacyProtocolDialogFragment1, and a failure shows the server message as a toast.
     */
    private void getDialogInfo() {
        Map<String, String> map = new HashMap<>();
        HttpUtils.compat().getAgree(map).compose(new AsyncCall<IntegralPageDataBean>()).subscribe(new HttpCallbackCompat<IntegralPageDataBean>() {
            @Override
            public void onSuccess(IntegralPageDataBean bean, String msg) {
                if (bean.getAgress_detail() == 1) {
                    PrivacyProtocolDialogFragment1 fragment1 = new PrivacyProtocolDialogFragment1();
                    fragment1.show(getChildFragmentManager(), "PrivacyProtocolDialogFragment1");
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                ToastUtils.showToast(KernelContext.context, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reads indexes 0 and 1, so the list needs at least two entries.
     */
    private void loadActivity(List<HomBean.NewSpecialAreaBean.ListBeanXXX> list) {
        tb.setBaseData(1, list.get(0));
        jd.setBaseData(2, list.get(1));
    }

    /**
     * Same two-entry requirement; getHomData calls it with the temporary activity list.
     */
    private void loadMidActivity(List<MidYearActivity> list) {
        tb.setMidYearBaseData(1, list.get(0));
        jd.setMidYearBaseData(2, list.get(1));
    }

    /**
     * Appends a load-more page to the grid and to the tab cache of type_id; a null or empty page
     * changes nothing. The load-more spinner stops in every case. With 20 items shown and 10
     * arriving, notifyItemRangeInserted(20, 10) is sent.
     */
    @Override
    public void getHomLoadData(List<ListBean> gridDatas,int type_id) {
        if (gridDatas != null && gridDatas.size() > 0) {
            if (recommendationAdapter != null) {
                // Items are appended after the current end. notifyItemRangeInserted receives the
                // old size as the start and the number of appended items as the count.
                int old= recommendationAdapter.getData().size();
                recommendationAdapter.getData().addAll(gridDatas);

                int now = recommendationAdapter.getData().size();
                recommendationAdapter.notifyItemRangeInserted(old,now - old);
                // Load-more pages are appended to the matching tab cache. A cache that no refresh
                // of the same type has created yet is created here.
                if (type_id==1){
                    if (listHot == null) listHot = new ArrayList<>();
                    listHot.addAll(gridDatas);
                }
                if (type_id==2){
                    if (listTaoBao == null) listTaoBao = new ArrayList<>();
                    listTaoBao.addAll(gridDatas);
                }
                if (type_id==0){
                    if (listJD == null) listJD = new ArrayList<>();
                    listJD.addAll(gridDatas);
                }
                if (type_id==3){
                    if (listPDD == null) listPDD = new ArrayList<>();
                    listPDD.addAll(gridDatas);
                }
            }

        }
        smart_refresh_layout.finishLoadMore();
    }

    /**
     * Replaces the grid with a first page, after splicing activity items into JD results, and
     * stores a fresh copy as that tab's cache, a list separate from the adapter's data. Null or
     * empty results keep the current grid and cache; the refresh spinner stops either way.
     */
    @Override
    public void getHomRefreshData(List<ListBean> gridDatas, int type_id) {
        // For the JD tab (type 0), activity items from setIndexActivityList are inserted at their
        // weight index. Weights at or beyond the current size are skipped. Insertion happens in
        // list order, so each insert shifts later positions: with 10 goods and weights 2 and 5,
        // the second item lands at 5 of the already-grown list. While listActivityList has not
        // arrived, nothing is inserted. setIndexActivityList triggers this refresh itself.
        if (type_id==0 && listActivityList != null && gridDatas != null){//京东列表按 weight 插入活动项
            for (ListBean listBeanXx : listActivityList) {
                if (listBeanXx.getWeight()<gridDatas.size()){
                    gridDatas.add(listBeanXx.getWeight(),listBeanXx);
                }
            }

        }

        if (gridDatas != null && gridDatas.size() > 0) {
            if (recommendationAdapter != null) {
                recommendationAdapter.getData().clear();
                recommendationAdapter.notifyDataSetChanged();
                // old reads 0 after the clear, so the range spans all new items.
                int old= recommendationAdapter.getData().size();
                recommendationAdapter.getData().addAll(gridDatas);
                int now = recommendationAdapter.getData().size();
                recommendationAdapter.notifyItemRangeChanged(old,now);

                if (type_id==1){
                     listHot = new ArrayList<>();
                    listHot.addAll(gridDatas);
                }
                if (type_id==2){
                    listTaoBao = new ArrayList<>();
                    listTaoBao.addAll(gridDatas);
                }
                if (type_id==0){
                    listJD = new ArrayList<>();
                    listJD.addAll(gridDatas);
                }
                if (type_id==3){
                    listPDD = new ArrayList<>();
                    listPDD.addAll(gridDatas);
                }
            }

        }
        smart_refresh_layout.finishRefresh();
    }

    /**
     * No loading UI; refresh feedback comes only from the SmartRefreshLayout spinners.
     */
    @Override
    public void onShowLoadingDialog(String message) {

    }

    @Override
    public void onHideLoadingDialog() {

    }

    /**
     * Ends both spinners so a failed request does not leave them running; message and code are not
     * shown.
     */
    @Override
    public void onToast(String message, int code) {
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
    }

    /**
     * Stores the reward and shows imgNewUser only for status 1; when info is present, Glide loads
     * its image, tied to this fragment's lifecycle.
     */
    @Override
    public void setIndexReward(IndexRewardBean indexReward) {
        this.indexReward = indexReward;
        //位置显示和隐藏
        if (indexReward.getData().getStatus() == 1) {
            imgNewUser.setVisibility(View.VISIBLE);
        } else {
            imgNewUser.setVisibility(View.GONE);
        }
        if (indexReward != null && indexReward.getData().getInfo() != null) {
            Glide.with(this).load(indexReward.getData().getInfo().getImage()).into(imgNewUser);
        }
    }

    /**
     * Stores the activity items and refreshes the current tab, so the JD tab gets them spliced in;
     * this is how initPageData ends up reloading the grid.
     */
    @Override
    public void setIndexActivityList(List<ListBean> listBeans) {
        this.listActivityList = listBeans;
        homPresenter.refreshPageData(getContext(), selectObject);
    }

    /**
     * Opens the given URL in WebviewActivity28 at every API level.
     */
    @Override
    public void navJump(String string) {
        startActivity(new Intent(getContext(),  WebviewActivity28.class).putExtra("url",string));
    }

    /**
     * autoRefresh runs the refresh listener, so a login reloads everything through refresh; the
     * extra getPageBaseData call requests the base data once more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginMessage message) {
        smart_refresh_layout.autoRefresh();
        homPresenter.getPageBaseData(getContext());
    }

    /**
     * Only the logout event ID acts here: it reloads the page and hides the recommendation hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(EventMessage message) {
        if (message.eventID == R.string.event_message_logout) {
            smart_refresh_layout.autoRefresh();
            imgHintRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Any push status change reloads the page through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushStatusChange(PushStatusChange pushStatusChange) {
        smart_refresh_layout.autoRefresh();
    }


    /**
     * Restores the header to colorstring, which is 0 if no banner color was computed. A moved app
     * bar gets offset -1, one pixel short of fully expanded, and a drag callback that always
     * allows dragging. Autoplay restarts and the scroll-to-top button hides.
     */
    private void scrollToTop() {
        if (view_top != null) {
            view_top.setColor(colorstring, colorstring);
        }
        LiveDataBus.get().with("NewHomeMainFragment", Integer.class).setValue(colorstring);

        CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = clp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = ((AppBarLayout.Behavior) behavior);
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(-1);
                appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }
        banner_view.startAutoPlay();
        cire_img.setVisibility(View.GONE);
    }

    /**
     * Receives the preloaded HomBean for the NewHomeMainFragment key.
     */
    class Listener1 implements com.billy.android.preloader.interfaces.GroupedDataListener<HomBean> {
        /**
         * Hides the dialog opened in onFragmentFirst. A bean is applied through getHomData; a null
         * bean falls back to a live reload. Both paths destroy the preloader task, so its data is
         * used once.
         */
        @Override
        public void onDataArrived(HomBean bean) {
            hideProgressDialog();
            if (bean != null) {
                getHomData(bean);
                PreLoader.destroy(preLoaderId);
            } else {
                PreLoader.destroy(preLoaderId);
                smart_refresh_layout.autoRefresh();
                initPageData();
            }

        }

        /**
         * Key naming this listener within the preloader group.
         */
        @Override
        public String keyInGroup() {
            return "NewHomeMainFragment";
        }


    }

}
