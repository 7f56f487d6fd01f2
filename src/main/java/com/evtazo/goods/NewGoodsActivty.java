/*
 * Shows one product's detail page for one of two goods sources, chosen by the integer extra
 * "goodtype" (2 or 3), and handles its buy, share, coupon and group-push buttons. Data reaches the
 * single setData method by one of two paths. One is a result preloaded through PreLoader under the
 * "preLoaderId" extra. The other is a pull-to-refresh that asks NewGoodsActivtyPresenter, whose
 * results arrive through the NewGoodsActivtyView methods. The field type steers most branches, and
 * setData stores plan_status, skuname and, after the next layout pass, mHeight, which the click
 * handler, analytics and scroll listener later read.
 */
package com.evtazo.goods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.billy.android.preloader.PreLoader;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.loader.GlideImageLoader;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.dialogframent.AuthorizationDialogFrament;
import com.evtazo.goods.share.NewTbkBean;
import com.evtazo.home.Loader.PDDLoader;
import com.evtazo.home.Loader.TaoBaoLoader;
import com.evtazo.home.MainActivity;
import com.evtazo.home.PushStatusChange;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.ActivityUtil;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.FormatUtils;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ObservableScrollView;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own scroll listener, registered on nest_scroll_view in onCreate, so onScrollChange
 * drives the fading header, banner autoplay and the two tab highlights from the same scroll
 * position.
 */
public class NewGoodsActivty extends BaseActivity implements NewGoodsActivtyView, NestedScrollView.OnScrollChangeListener {
//    传过来的id
    private String id;
    @BindView(R.id.banner_view)
    Banner banner_viewi;//banner
    @BindView(R.id.good_price)
    AppCompatTextView good_price;//商品价格
    @BindView(R.id.market_price)
    AppCompatTextView market_price;//零售价
    @BindView(R.id.buy_goods_price)
    AppCompatTextView buy_goods_price;//自购省
    @BindView(R.id.share_good_price)
    AppCompatTextView share_good_price;//分享价格
    @BindView(R.id.volume_price)
    AppCompatTextView volume_price;//优惠券金额
    @BindView(R.id.type_img)
    ImageView type_img;//标题左侧显示的商品类型图片
    @BindView(R.id.good_name)
    AppCompatTextView good_name;//商品名称
    @BindView(R.id.shop_name)
    AppCompatTextView shop_name;//铺名字
    @BindView(R.id.good_details)
    AppCompatTextView good_details;//商品详情
    /**
     * Shows the plan_time text from the server; setData picks its background from plan_status and
     * shows an empty string when plan_time is null.
     */
    @BindView(R.id.no_tuisong)
    AppCompatTextView noPush;//未推送
    @BindView(R.id.praise)
    AppCompatTextView praise;//好评数
    @BindView(R.id.txt_shop_details)
    AppCompatTextView txt_shop_details;//商品详情标题，用于定位详情位置
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;//底部操作栏
    @BindView(R.id.earn)
    AppCompatTextView earn;//获取赚的价格
    @BindView(R.id.time_effective)
    AppCompatTextView time_effective;//卷的有效时间
    @BindView(R.id.purse_layout)
    LinearLayout purse_layout;//红包（赚钱的layout）
    @BindView(R.id.volume_layout)
    RelativeLayout volume_layout;//优惠卷
    /**
     * Its scroll position feeds onScrollChange, and the goods and goods_deatils tabs scroll it
     * either to 0 or to mHeight - 190.
     */
    @BindView(R.id.nest_scroll_view)
    ObservableScrollView nest_scroll_view;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;//刷新布局
    @BindView(R.id.img_details)
    RecyclerView img_details;//商品图片详情
    @BindView(R.id.recommendation_recyvle)
    RecyclerView recommendation_recyvle;
    @BindView(R.id.img_back)
    ImageView img_back;//返回键
    @BindView(R.id.classicsHeader)
    ClassicsHeader classicsHeader;//顶部头
    @BindView(R.id.headview)
    RelativeLayout headview;
    @BindView(R.id.top_relative_layout)
    RelativeLayout top_relative_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    /**
     * setData sets its label, colours and background from plan_status; the click handler disables
     * it while its add or remove request is pending.
     */
    @BindView(R.id.add_group_help)
    AppCompatTextView addGroupHelp;
    @BindView(R.id.rl_group_help)
    RelativeLayout rlGroupHelp;

    //几个铺固定的tab
    @BindView(R.id.goods)
    AppCompatTextView goods;
    /**
     * Highlighted in place of goods once scrollY reaches mHeight - 190; view_goods and
     * view_deatils are the underline bars toggled with them.
     */
    @BindView(R.id.goods_deatils)
    AppCompatTextView goods_deatils;
    @BindView(R.id.view_goods)
    View view_goods;
    @BindView(R.id.view_deatils)
    View view_deatils;

    //推荐
    @BindView(R.id.recommendation_img)
    ImageView recommendation_img;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; it stays null if
     * onCreate throws before binding.
     */
    private Unbinder bind;

    /**
     * Created fresh in setData only when goods_desc is a List, so it stays null when the
     * description is plain text or absent.
     */
    private GoodsDatsilsAdapter datsilsAdapter;
    /**
     * Holds the recommended goods; it must exist before intONclick runs, because intONclick
     * registers its click listeners on it.
     */
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * Attached in onCreate and detached in onDestroy; the refresh listener and the buy, share and
     * coupon paths all go through it.
     */
    private NewGoodsActivtyPresenter mnewGoodsActivtyPresenter;
    //    发现权限
    final int PERMISSION_CODE = 102;
    /**
     * Checked only on Android R and above before the buy button proceeds; if either permission is
     * missing, EasyPermissions requests both under PERMISSION_CODE.
     */
    private String[] perms = {"android.permission.GET_PACKAGE_SIZE",
            "android.permission.QUERY_ALL_PACKAGES"};

    //    预加载唯一id
    private int preLoaderId;
    //搜索界面传过来的type type=2 拼多多,type=3淘宝
    private String search = "";
    /**
     * onCreate overwrites this with the "goodtype" extra, which becomes -1 when the extra is
     * absent; with -1 the refresh listener sends no request at all.
     */
    private int type = 2;
    //    用于设置埋点
    private String skuname = "";
    //商品详情二楼距离顶部距离
    private int mHeight;
    //群推送状态
    private int plan_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newgoods);
        // Everything after setContentView runs in one try block, so an exception prints its stack
        // trace and skips the remaining setup steps without any message to the user.
        try {
            // Binding must come before any use of the @BindView fields below, which are null until
            // ButterKnife fills them.
            bind = ButterKnife.bind(this);
            ActivityUtil.getAppManager().addActivity(this);
            id = getIntent().getStringExtra("id");
            preLoaderId = getIntent().getIntExtra("preLoaderId", 0);
            type = getIntent().getIntExtra("goodtype", -1);
            if (getIntent().getStringExtra("search") != null) {
                search = getIntent().getStringExtra("search");
            }
            nest_scroll_view.setOnScrollChangeListener(this);
            // The header, back icon, top bar and bottom bar start fully transparent. The detail
            // callbacks raise the last three to 1.0 once data arrives, and onScrollChange then
            // takes over headview and img_back.
            headview.setAlpha(0.0f);
            img_back.setAlpha(0.0f);
            top_relative_layout.setAlpha(0.0f);
            bottom_layout.setAlpha(0.0f);
            List<View> listStatus = new ArrayList<>();
            listStatus.add(img_back);
            listStatus.add(classicsHeader);
            listStatus.add(headview);
            StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, listStatus);
            StatusBarUtil.StatusBarLightMode(this);//状态栏颜色
            recommendation_recyvle.setLayoutManager(new LinearLayoutManager(this));
            recommendation_recyvle.addItemDecoration(new MyDividerItemDecoration(this, 1));//添加分割线
            newGoodsAdapter = new NewGoodsAdapter(R.layout.adaptet_newsearchresyult, type,this);
            recommendation_recyvle.setAdapter(newGoodsAdapter);
            // The presenter has to be attached before intONclick, because intONclick may call
            // autoRefresh right away and the refresh listener calls the presenter.
            mnewGoodsActivtyPresenter = new NewGoodsActivtyPresenter();
            mnewGoodsActivtyPresenter.onAttach(this);
            intONclick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    设置点击事件
    private void intONclick() {
//        授权失败通知
        LiveDataBus.get()
                .<Integer>with("WebviewActivity_key_test", Integer.class)
                .observe(this, integer -> {
                    // Each integer posted under the "WebviewActivity_key_test" key opens a
                    // non-cancelable authorization dialog with "boolean" false and the posted
                    // value passed on as "fail".
                    AuthorizationDialogFrament dialogFrament = new AuthorizationDialogFrament();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("boolean", false);
                    bundle.putInt("fail", integer);
                    dialogFrament.setArguments(bundle);
                    dialogFrament.setCancelable(false);
                    dialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                });
        // Tapping a recommendation opens a new instance of this activity for that item. Its
        // preload starts first, so the new page can take the data from PreLoader instead of
        // refreshing.
        newGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (newGoodsAdapter != null && newGoodsAdapter.getData() != null) {
                NewGoodsBen.GoodsLikeBean goodsLikeBean = newGoodsAdapter.getData().get(position);
                if (goodsLikeBean != null) {
                    // When ActivityUtil tracks more than two activities, removeOldActivity is
                    // called before another detail page is pushed.
                    if (ActivityUtil.getAppManager().activityList.size() > 2) {
                        ActivityUtil.getAppManager().removeOldActivity();
                    }
                    // This local preLoaderId shadows the field; only the new page receives it,
                    // through the intent, and this page's own preload id is left as it was.
                    int preLoaderId = 0;
                    // Type 2 picks PDDLoader and any other type picks TaoBaoLoader, so a page
                    // opened with type -1 also preloads through the second loader.
                    if (type == 2) {
                        preLoaderId = PreLoader.preLoad(new PDDLoader(String.valueOf(goodsLikeBean.getId())));
                    } else {
                        preLoaderId = PreLoader.preLoad(new TaoBaoLoader(String.valueOf(goodsLikeBean.getId())));
                    }
                    Intent intent = new Intent(this, NewGoodsActivty.class);
                    intent.putExtra("preLoaderId", preLoaderId);
                    intent.putExtra("goodtype", type);
                    intent.putExtra("id", goodsLikeBean.getId() + "");
                    startActivity(intent);
                }
            }
        });
        // Only the price_share child is handled. A user who is not logged in goes to
        // PassportActivity. Type 3 also needs the stored authorization flag, otherwise the
        // authorization dialog with "boolean" true appears. Other types open NewGoodsShareActivity
        // directly with the item id and "typri".
        newGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.price_share) {
                if (Auth.isLogined((Context) getApplicationContext())) {
                    if (type == 3) {
                        if (SPUtil.geAuthorization()) {
                            Intent intent = new Intent(this, NewGoodsShareActivity.class);
                            intent.putExtra("goods_id", String.valueOf(newGoodsAdapter.getData().get(position).getId()));
                            intent.putExtra("typri", type);
                            startActivity(intent);
                        } else {
                            AuthorizationDialogFrament dialogFrament = new AuthorizationDialogFrament();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("boolean", true);
                            dialogFrament.setArguments(bundle);
                            dialogFrament.setCancelable(false);
                            dialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                        }
                    } else {
                        Intent intent = new Intent(this, NewGoodsShareActivity.class);
                        intent.putExtra("goods_id", String.valueOf(newGoodsAdapter.getData().get(position).getId()));
                        intent.putExtra("typri", type);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, PassportActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Type 2 and type 3 each ask the presenter for their own detail data by id; the spinner is
        // stopped later in the detail callbacks or in onToast.
        smart_refresh_layout.setOnRefreshListener((refreshLayout) -> {
            if (type == 2) {
                mnewGoodsActivtyPresenter.getPddData(this, id);
            } else if (type == 3) {
                mnewGoodsActivtyPresenter.getTaoBaoData(this, id);
            }
        });
        // Load-more stays disabled, and its listener calls finishLoadMore at once in case it is
        // triggered anyway.
        smart_refresh_layout.setEnableLoadMore(false);//设置加载更多
        smart_refresh_layout.setOnLoadMoreListener((refreshLayout) -> smart_refresh_layout.finishLoadMore());
        // If PreLoader holds nothing under preLoaderId, an automatic refresh loads the page.
        // Otherwise the progress dialog stays up until the preload listener answers.
        if (!PreLoader.exists(preLoaderId)) {
            smart_refresh_layout.autoRefresh();
        } else {
            showProgressDialog();
            // A non-null result fills the page through the detail method chosen by type, and a
            // null result falls back to a refresh; the preload is destroyed in both cases.
            PreLoader.listenData(preLoaderId, (NewGoodsBen newGoodsBen) -> {
                hideProgressDialog();
                if (newGoodsBen != null) {
                    if (type == 2) {
                        getPddDetailsData(newGoodsBen);
                    } else {
                        getTaoBaoDetailsData(newGoodsBen);
                    }
                    PreLoader.destroy(preLoaderId);
                } else {
                    PreLoader.destroy(preLoaderId);
                    smart_refresh_layout.autoRefresh();
                }
            });
        }
        upLoadIntegral();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The order here is: detach the presenter, clear and drop both adapters, unbind the
            // views, destroy the preload, then remove this activity from ActivityUtil's list. An
            // exception is printed and skips the steps after it.
            if (mnewGoodsActivtyPresenter!=null){
                mnewGoodsActivtyPresenter.onDetach();
            }
            if (newGoodsAdapter!=null){
                newGoodsAdapter.getData().clear();
                newGoodsAdapter=null;
            }
            if (datsilsAdapter!=null){
                datsilsAdapter.getData().clear();
                datsilsAdapter=null;
            }
            if (null != bind) {
                bind.unbind();
            }
            // Destroys this page's preload even when the listener in intONclick never fired, for
            // example when the page closes before the data arrives.
            PreLoader.destroy(preLoaderId);
            ActivityUtil.getAppManager().removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs in both memory callbacks; nothing is released here.
        Log.d("内存低","回调内存NewGoodsActivty");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("内存低","回调内存NewGoodsActivty");
    }

    //    获取淘宝的列表详情数据
    @Override
    public void getTaoBaoDetailsData(NewGoodsBen newGoodsBen) {
        // Called with a loaded product, either from the preload listener or as a view callback. It
        // overwrites the clipboard, shows the back icon, top bar and bottom bar, stops the refresh
        // spinner and hands the bean to setData.
        setClipeBoardContent("");
        img_back.setAlpha(1.0f);
        top_relative_layout.setAlpha(1.0f);
        bottom_layout.setAlpha(1.0f);
        smart_refresh_layout.finishRefresh();
        setData(newGoodsBen);
    }

    //    获取拼多的列表详情数据
    @Override
    public void getPddDetailsData(NewGoodsBen newGoodsBen) {
        // Performs the same steps as getTaoBaoDetailsData, in the same order.
        setClipeBoardContent("");
        img_back.setAlpha(1.0f);
        top_relative_layout.setAlpha(1.0f);
        bottom_layout.setAlpha(1.0f);
        smart_refresh_layout.finishRefresh();
        setData(newGoodsBen);
    }

    //    获取淘宝的url  String id
    @Override
    public void getTaoBaoUrl(String url) {
        setClipeBoardContent("");
        // A null or empty url stops here with a toast, before the trade SDK is called.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, "抱歉，数据异常！");
            return;
        }
        // The show parameters request a native open with the client type string set here, plus a
        // fail mode from AlibcFailModeType for the case where native opening fails.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        // 设置页面打开失败模式
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // openByUrl receives new plain WebViewClient and WebChromeClient instances. The callback
        // only logs success; of the failures, only code -1 shows the SDK's message as a toast, and
        // the others are just logged.
        AlibcTrade.openByUrl(this, "好物商城", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i("goods_debug", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("goods_debug", "code=" + code + ", msg=" + msg);
                        if (code == -1) {
                            Toast.makeText(NewGoodsActivty.this, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });
    }

    //判断是否安装了指定包名的应用
    public static boolean isWeixinAvilible(Context context, String pname) {
        // Compares every installed package name with pname and returns true on the first exact
        // match; a null list or no match returns false. getPddUrl calls it with two package names
        // to decide how to open a link.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equals(pname)) {
                    return true;
                }
            }
        }
        return false;
    }

    //    获取拼多多的url
    @Override
    public void getPddUrl(NewTbkBean newTbkBean) {
        // Tries three ways to open the link, in order: the app of the first package, a
        // mini-program in the app of the second package, and finally the plain url through
        // ACTION_VIEW.
        setClipeBoardContent("");
        // An empty long_url stops here with a toast, before any installed-app check runs.
        if (TextUtils.isEmpty(newTbkBean.getLong_url())) {
            ToastUtils.showToast(this, "抱歉，数据异常！");
            return;
        }
        if (isWeixinAvilible(this, "com.xunmeng.pinduoduo")) {
            // String.replace swaps every occurrence of the https host prefix for the app's own
            // scheme, so the rest of the url, such as "/goods?x=1", follows the new prefix
            // unchanged and ACTION_VIEW opens it in that app.
            String philips = newTbkBean.getLong_url().replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(philips)));
        } else {
            if (isWeixinAvilible(this, "com.tencent.mm")) {
                if (newTbkBean.getWe_app_info() != null) {
                    // A mini-program launch needs both page_path and user_name to be non-empty; if
                    // either is missing, the plain url is opened instead, after the same empty
                    // check.
                    if (newTbkBean.getWe_app_info().getPage_path() != null &&
                            !TextUtils.isEmpty(newTbkBean.getWe_app_info().getPage_path())
                            && newTbkBean.getWe_app_info().getUser_name() != null &&
                            !TextUtils.isEmpty(newTbkBean.getWe_app_info().getUser_name())) {
                        String path = newTbkBean.getWe_app_info().getPage_path();  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        // user_name is cut before its first "@", so "abc@app" becomes "abc", while
                        // a name without "@" is used whole.
                        String userName = newTbkBean.getWe_app_info().getUser_name().contains("@") ? newTbkBean.getWe_app_info().getUser_name().substring(0, newTbkBean.getWe_app_info().getUser_name().indexOf("@")) : newTbkBean.getWe_app_info().getUser_name();
                        // 拉起微信指定的小程序
                        XiangChengApplication.getInstance().launchMiniApp(userName, path);
                    } else {
                        if (TextUtils.isEmpty(newTbkBean.getUrl())) {
                            ToastUtils.showToast(this, "抱歉，数据异常！");
                            return;
                        }
                        Uri uri = Uri.parse(newTbkBean.getUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            } else {
                // With neither package installed, the plain url opens through ACTION_VIEW, or an
                // empty url gives the same toast.
                if (TextUtils.isEmpty(newTbkBean.getUrl())) {
                    ToastUtils.showToast(this, "抱歉，数据异常！");
                    return;
                }
                Uri uri = Uri.parse(newTbkBean.getUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    /**
     * The pattern always prints two decimals and at least one integer digit. For example, 2 + 1
     * prints "3.00", and 0.125 prints "0.12" under DecimalFormat's default HALF_EVEN rounding.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private void setData(NewGoodsBen newGoodsBen) {
        // Every view below is filled only for a non-null bean, but the layout listener at the end
        // is registered either way.
        if (newGoodsBen != null) {
            // Stored so that the add_group_help click knows whether to add or remove; the refresh
            // after that click reloads it here.
            plan_status = newGoodsBen.getPlan_status();
            // A show_robot value of 0 hides the group-help row, and any other value shows it.
            if (newGoodsBen.getShow_robot() == 0) {
                rlGroupHelp.setVisibility(View.GONE);
            } else {
                rlGroupHelp.setVisibility(View.VISIBLE);
            }

            // Status 0 shows the add label and status 1 the remove label; any other value leaves
            // the previous text and backgrounds untouched.
            if (newGoodsBen.getPlan_status() == 0) {
                noPush.setBackgroundResource(R.drawable.jd_txt_goods);
                addGroupHelp.setBackgroundResource(R.drawable.jd_goods_text);
                addGroupHelp.setTextColor(Color.parseColor("#FF9968"));
                noPush.setText(newGoodsBen.getPlan_time() != null ? newGoodsBen.getPlan_time() : "");
                addGroupHelp.setText("加入群助手");
            } else if (newGoodsBen.getPlan_status() == 1) {
                noPush.setBackgroundResource(R.drawable.jd_txt_goods);
                addGroupHelp.setBackgroundResource(R.drawable.jd_txt_goods);

                noPush.setText(newGoodsBen.getPlan_time() != null ? newGoodsBen.getPlan_time() : "");
                addGroupHelp.setTextColor(getResources().getColor(R.color.white));
                addGroupHelp.setText("移除群助手");
            }

            // The banner runs with 5000 ms between pages, style 1 and the images from image_list;
            // it is skipped when that list is null.
            if (newGoodsBen.getImage_list() != null)
                banner_viewi.setImageLoader(new GlideImageLoader())
                        .setDelayTime(5000)
                        .setBannerStyle(1)
                        .setImages(newGoodsBen.getImage_list())
                        .start();
            if (null != newGoodsBen.getCoupon_discount()) {
                // A positive coupon_discount shows volume_layout with the after-coupon price
                // label, and a zero or negative one gets the rush-buy label. The share text is
                // built the same way in both branches. The self-purchase text differs: here it
                // always shows commission_app, while the other branch shows a plain buy label when
                // commission_app is not positive.
                if (Double.parseDouble(newGoodsBen.getCoupon_discount()) > 0) {
                    volume_layout.setVisibility(View.VISIBLE);
                    type_txt.setText("券后");
                    if (newGoodsBen.getCommission_app() != null)
                        buy_goods_price.setText(String.format("自购省\n¥%s", newGoodsBen.getCommission_app()));

                    if (newGoodsBen.getCommission() != null) {
                        // The share text shows commission plus subsidy_price through df when both
                        // are positive, so "2" and "1" give ¥3.00. It shows commission as given
                        // when the subsidy is not positive, and just the share label when the
                        // commission is not positive.
                        if (Double.parseDouble(newGoodsBen.getCommission()) > 0) {
                            if (Double.parseDouble(newGoodsBen.getSubsidy_price()) > 0) {
                                double d1 = Double.parseDouble(newGoodsBen.getCommission());
                                double d2 = Double.parseDouble(newGoodsBen.getSubsidy_price());
                                share_good_price.setText(String.format("分享赚\n¥%s", df.format(d1 + d2)));
                            } else {
                                share_good_price.setText(String.format("分享赚\n¥%s", newGoodsBen.getCommission()));
                            }
                        } else {
                            share_good_price.setText("分享");
                        }
                    }
                } else {
                    type_txt.setText("抢购");
                    if (newGoodsBen.getCommission_app() != null) {
                        if (Double.parseDouble(newGoodsBen.getCommission_app()) > 0) {
                            buy_goods_price.setText(String.format("自购省\n¥%s", newGoodsBen.getCommission_app()));
                        } else {
                            buy_goods_price.setText("立即购买");
                        }
                    }

                    if (newGoodsBen.getCommission() != null) {
                        if (Double.parseDouble(newGoodsBen.getCommission()) > 0) {
                            if (Double.parseDouble(newGoodsBen.getSubsidy_price()) > 0) {
                                double d1 = Double.parseDouble(newGoodsBen.getCommission());
                                double d2 = Double.parseDouble(newGoodsBen.getSubsidy_price());
                                share_good_price.setText(String.format("分享赚\n¥%s", df.format(d1 + d2)));
                            } else {
                                share_good_price.setText(String.format("分享赚\n¥%s", newGoodsBen.getCommission()));
                            }
                        } else {
                            share_good_price.setText("分享");
                        }
                    }
                }
                // %.0f rounds HALF_UP to a whole number, so a discount of 5.5 shows ¥6 and 5.4
                // shows ¥5.
                Double sum = Double.parseDouble(newGoodsBen.getCoupon_discount());
                volume_price.setText(String.format("¥%.0f", sum));
                // A null start or end time is shown as an empty string on its side of the date
                // range.
                time_effective.setText(String.format("使用日期:%s至%s", newGoodsBen.getStart_time() != null ? newGoodsBen.getStart_time() : "", newGoodsBen.getEnd_time() != null ? newGoodsBen.getEnd_time() : ""));
            } else {
                type_txt.setText("抢购");
            }

            // Both prices are parsed and shown with two decimals; the market price is drawn struck
            // through.
            if (newGoodsBen.getAfter_coupon_price() != null)
                good_price.setText(String.format("¥%.2f", Double.parseDouble(newGoodsBen.getAfter_coupon_price())));
            if (newGoodsBen.getPrice() != null) {
                market_price.setText(String.format("¥%.2f", Double.parseDouble(newGoodsBen.getPrice())));
                market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            }
            // An order count that already contains 万 is shown as received; otherwise it is parsed
            // as a number and formatted by FormatUtils.formatKeepNull.
            if (newGoodsBen.getIn_order_count().contains("万")) {
                praise.setText(String.format("好评数%s", newGoodsBen.getIn_order_count()));
            } else {
                Double sum = Double.parseDouble(newGoodsBen.getIn_order_count());
                praise.setText(String.format("好评数%s", FormatUtils.formatKeepNull(sum)));
            }
            // The earnings row appears only when a user object is present. Level 2 or below shows
            // commission, higher levels show commission_up, and a positive subsidy_price appends
            // the bonus part with its amount.
            if (newGoodsBen.getUser() != null) {
                purse_layout.setVisibility(View.VISIBLE);
                if (newGoodsBen.getUser().getLevel() <= 2) {
                    if (Double.parseDouble(newGoodsBen.getSubsidy_price()) > 0) {
                        earn.setText(String.format("赚¥%s", newGoodsBen.getCommission()) + "+10%奖励佣金¥" + newGoodsBen.getSubsidy_price());
                    } else {
                        earn.setText(String.format("赚¥%s", newGoodsBen.getCommission()));
                    }
                } else {
                    if (Double.parseDouble(newGoodsBen.getSubsidy_price()) > 0) {
                        earn.setText(String.format("赚¥%s", newGoodsBen.getCommission_up()) + "+10%奖励佣金¥" + newGoodsBen.getSubsidy_price());
                    } else {
                        earn.setText(String.format("赚¥%s", newGoodsBen.getCommission_up()));
                    }
                }
            }
            if (newGoodsBen.getSku_name() != null) {
                // Kept for setMaiDian, which sends it as sku_name with every analytics event.
                skuname = newGoodsBen.getSku_name();
                if (type == 2) {
                    type_img.setImageResource(R.mipmap.pdd_icon);
                    // The title HTML carries the drawable's resource id as its img src. The
                    // ImageGetter parses that id back with Integer.parseInt, loads the drawable
                    // and sizes it to 40 by 40 pixels, so the tag icon sits inline before the
                    // name.
                    String pddico = "<img src='" + R.drawable.ic_tag_type_pdd + "'> <span> " + newGoodsBen.getSku_name() + "</span>";
                    good_name.setText(Html.fromHtml(pddico, (source) -> {
                        int id = Integer.parseInt(source);
                        Drawable drawable = getResources().getDrawable(id);
                        drawable.setBounds(0, 0, 40, 40);
                        return drawable;
                    }, null));

                } else if (type == 3) {
                    // For type 3, a user_type of "0" picks the first tag and icon, and any other
                    // value picks the second.
                    if (newGoodsBen.getUser_type().equals("0")) {
                        type_img.setImageResource(R.mipmap.tb_icon);
                        String pddico = "<img src='" + R.drawable.ic_tag_type_taobao + "'> <span> " + newGoodsBen.getSku_name() + "</span>";
                        good_name.setText(Html.fromHtml(pddico, (source) -> {
                            int id = Integer.parseInt(source);
                            Drawable drawable = getResources().getDrawable(id);
                            drawable.setBounds(0, 0, 40, 40);
                            return drawable;
                        }, null));
                    } else {
                        type_img.setImageResource(R.mipmap.tm_icon);
                        String pddico = "<img src='" + R.drawable.ic_tag_type_tmall + "'> <span> " + newGoodsBen.getSku_name() + "</span>";
                        good_name.setText(Html.fromHtml(pddico, (source) -> {
                            int id = Integer.parseInt(source);
                            Drawable drawable = getResources().getDrawable(id);
                            drawable.setBounds(0, 0, 40, 40);
                            return drawable;
                        }, null));
                    }
                }
                shop_name.setText(newGoodsBen.getShop_name() != null ? newGoodsBen.getShop_name() : "");
            }
            if (newGoodsBen.getGoods_desc() != null) {
//                商品详情GoodsDatsilsAdapte
                if (newGoodsBen.getGoods_desc() instanceof String) {
                    good_details.setVisibility(View.VISIBLE);
                    good_details.setText(String.valueOf(newGoodsBen.getGoods_desc()));
                } else if (newGoodsBen.getGoods_desc() instanceof List) {
                    img_details.setVisibility(View.VISIBLE);
                    img_details.setLayoutManager(new LinearLayoutManager(this));
                    datsilsAdapter = new GoodsDatsilsAdapter(R.layout.apapter_details_item, this);
                    img_details.setAdapter(datsilsAdapter);
                    datsilsAdapter.setNewData((List<String>) newGoodsBen.getGoods_desc());
                }
            }
//          新的推荐商品

            if (newGoodsBen.getGoods_like() != null && newGoodsBen.getGoods_like().size() > 0) {
                // Recommendations replace the adapter's list only when the new list is non-empty;
                // an empty or null list leaves any earlier items in place.
                recommendation_img.setVisibility(View.VISIBLE);
                newGoodsAdapter.setNewData(newGoodsBen.getGoods_like());
            }
        }

        // mHeight is read from txt_shop_details.getTop() after the next layout pass, once
        // positions are known. The listener removes itself, so it runs once per setData call, and
        // mHeight stays 0 until then; on SDK below 16 it neither removes itself nor sets mHeight.
        txt_shop_details.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    txt_shop_details.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mHeight = txt_shop_details.getTop();
                }
            }
        });
    }

    @Override
    public void onShowLoadingDialog(String msg) {

    }

    @Override
    public void onHideLoadingDialog() {

    }

    @Override
    public void onToast(String msg, int type) {
        // Stops both the refresh and load-more indicators so a failed load does not leave a
        // spinner running, then shows msg.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
        ToastUtils.showToast(this, msg);
    }

    /**
     * True while the banner should autoplay. It lets onScrollChange call stopAutoPlay only once
     * when crossing 400, and call startAutoPlay again when scrolling back below 400.
     */
    private boolean isVisble = true;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At the top, the banner plays, the header is transparent, the floating back icon shows
        // and the status bar is transparent.
        if (scrollY <= 0) {
            banner_viewi.startAutoPlay();
            isVisble = true;
            headview.setAlpha(0.0f);
            img_back.setAlpha(1.0f);
            StatusBarUtils.setColor(this, getResources().getColor(R.color.transparent), 0);
        } else if (scrollY > 0 && scrollY < 400) {
            if (!isVisble) {
                banner_viewi.startAutoPlay();
            }
            img_back.setAlpha(0.0f);
            isVisble = true;
            // Between 1 and 399 the header fades in linearly: a scrollY of 100 gives alpha 0.25,
            // and 300 gives 0.75.
            float alphas = scrollY / 400.0f;
            headview.setAlpha(alphas * 1);
            StatusBarUtils.setColor(this, getResources().getColor(R.color.white80), 0);
        } else {
            // From 400 on, the header is opaque, the status bar is white and the banner stops.
            if (isVisble) {
                banner_viewi.stopAutoPlay();
                isVisble = false;
            }
            StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
            headview.setAlpha(1.0f);
            img_back.setAlpha(0.0f);
        }
        // The tab highlight switches at mHeight - 190. With mHeight at 1500, a scrollY of 1310 or
        // more highlights goods_deatils and anything less highlights goods. Before mHeight is
        // measured the threshold is -190, so every non-negative scrollY highlights goods_deatils.
        if (scrollY >= mHeight - 190) {
            goods.setTextColor(getResources().getColor(R.color.title_text));
            view_goods.setBackgroundColor(getResources().getColor(R.color.title_text));
            view_goods.setVisibility(View.INVISIBLE);
            goods_deatils.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
            view_deatils.setBackgroundColor(getResources().getColor(R.color.tab_selected_text_color));
            view_deatils.setVisibility(View.VISIBLE);
        } else {
            goods_deatils.setTextColor(getResources().getColor(R.color.title_text));
            view_deatils.setBackgroundColor(getResources().getColor(R.color.title_text));
            view_deatils.setVisibility(View.INVISIBLE);
            goods.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
            view_goods.setBackgroundColor(getResources().getColor(R.color.tab_selected_text_color));
            view_goods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound like the fields above it, even though it is declared down here; setData writes the
     * price label into it.
     */
    @BindView(R.id.type_txt)
    AppCompatTextView type_txt;

    @OnClick({R.id.img_back, R.id.buy_goods, R.id.volume_layout, R.id.add_group_help, R.id.homepage, R.id.left_back, R.id.share_good, R.id.goods, R.id.goods_deatils})
    public void OnClick(View v) {
        // ButterKnife sends the nine listed view ids to this method, and the switch handles each
        // one.
        switch (v.getId()) {
            case R.id.add_group_help:
                // The button stays disabled until the request is answered, which stops repeated
                // taps from sending duplicate requests; a failure enables it again.
                addGroupHelp.setEnabled(false);
                // Status 0 sends the add request through service2, and any other value sends the
                // delete request through service. On success, both post PushStatusChange, show the
                // server's data text, set the label and refresh, and that refresh brings back a
                // fresh plan_status.
                if (plan_status == 0) {
                    Api.beforeSub((BaseActivity) this, Api.service2().postHelperAddGroupPush(id, "TB"))
                            .subscribe(new MObserverResponse<ResponseBody>(this, true) {
                                @Override
                                protected void onData(ResponseBody responseBody) {
                                    addGroupHelp.setEnabled(true);
                                    EventBus.getDefault().post(new PushStatusChange(NewGoodsActivty.this));
                                    ToastUtils.showToast(NewGoodsActivty.this, responseBody.getData().toString());
                                    addGroupHelp.setText("移除群推送");
                                    smart_refresh_layout.autoRefresh();
                                }

                                @Override
                                protected void onFailed(Throwable throwable) {
                                    super.onFailed(throwable);
                                    addGroupHelp.setEnabled(true);
                                }
                            });
                } else {
                    Api.beforeSub((BaseActivity) this, Api.service().delGroupPush(id))
                            .subscribe(new MObserverResponse<ResponseBody>(this, true) {
                                @Override
                                protected void onData(ResponseBody responseBody) {
                                    addGroupHelp.setEnabled(true);
                                    EventBus.getDefault().post(new PushStatusChange(NewGoodsActivty.this));
                                    ToastUtils.showToast(NewGoodsActivty.this, responseBody.getData().toString());
                                    addGroupHelp.setText("加入群推送");
                                    smart_refresh_layout.autoRefresh();
                                }

                                @Override
                                protected void onFailed(Throwable throwable) {
                                    super.onFailed(throwable);
                                    addGroupHelp.setEnabled(true);
                                }
                            });
                }
                break;
            case R.id.goods:
                // Scrolling to 0 puts onScrollChange back in its top state, which highlights the
                // goods tab.
                nest_scroll_view.scrollTo(0, 0);
                break;
            case R.id.goods_deatils:
                // Uses the same offset as the tab threshold in onScrollChange, so landing here
                // selects the details tab once mHeight is measured.
                nest_scroll_view.scrollTo(0, mHeight - 190);
                break;
            case R.id.buy_goods://购买
                // On Android R and above the buy flow first needs both perms, and without them
                // this tap only requests them. Below R the same flow runs with no permission
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (EasyPermissions.hasPermissions(this, perms)) {
                        // Type 2 hands off to pddBuyOrderShare(2). Type 3 needs a login and the
                        // stored authorization flag before presenter.getUrl, and its analytics
                        // event depends on whether search equals "search".
                        if (type == 2) {
                            pddBuyOrderShare(2);
                        } else if (type == 3) {
                            if (Auth.isLogined(getApplicationContext())) {
                                if (SPUtil.geAuthorization()) {
                                    mnewGoodsActivtyPresenter.getUrl(this, id);
                                    if (search.equals("search")) {
                                        setMaiDian("2", "search_goods_buy_click");
                                    } else {
                                        setMaiDian("2", "goods_detail_buy");
                                    }
                                } else {
                                    AuthorizationDialogFrament dialogFrament = new AuthorizationDialogFrament();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("boolean", true);
                                    dialogFrament.setArguments(bundle);
                                    dialogFrament.setCancelable(false);
                                    dialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                                }
                            } else {
                                Intent intent = new Intent(this, PassportActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        EasyPermissions.requestPermissions(this, "应用需要读取文件的权限", PERMISSION_CODE, perms);
                    }

                } else {
                    if (type == 2) {
                        pddBuyOrderShare(2);
                    } else if (type == 3) {
                        if (Auth.isLogined(getApplicationContext())) {
                            if (SPUtil.geAuthorization()) {
                                Log.e("goods_debug", "getUrl");
                                mnewGoodsActivtyPresenter.getUrl(this, id);
                                if (search.equals("search")) {
                                    setMaiDian("2", "search_goods_buy_click");
                                } else {
                                    setMaiDian("2", "goods_detail_buy");
                                }
                            } else {
                                AuthorizationDialogFrament dialogFrament = new AuthorizationDialogFrament();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("boolean", true);
                                dialogFrament.setArguments(bundle);
                                dialogFrament.setCancelable(false);
                                dialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                            }
                        } else {
                            Intent intent = new Intent(this, PassportActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.share_good://分享
                // Type 3 checks the stored authorization flag locally before opening the share
                // page; other types ask the server through pddBuyOrderShare(1).
                if (Auth.isLogined(getApplicationContext())) {
                    if (type == 3) {
                        if (SPUtil.geAuthorization()) {
                            Intent intent = new Intent(this, NewGoodsShareActivity.class);
                            intent.putExtra("goods_id", id);
                            intent.putExtra("typri", type);
                            startActivity(intent);
                            setMaiDian("2", "goods_detail_share");
                        } else {
                            AuthorizationDialogFrament dialogFrament = new AuthorizationDialogFrament();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("boolean", true);
                            dialogFrament.setArguments(bundle);
                            dialogFrament.setCancelable(false);
                            dialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                        }
                    } else {
                        pddBuyOrderShare(1);
                    }

                } else {
                    Intent intent = new Intent(this, PassportActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.volume_layout://福利
                // Follows the buy flow without the permission check, and always logs the
                // goods_detail_buy event for type 3.
                if (type == 2) {
                    pddBuyOrderShare(3);
                } else if (type == 3) {
                    if (Auth.isLogined(getApplicationContext())) {
                        if (SPUtil.geAuthorization()) {
                            mnewGoodsActivtyPresenter.getUrl(this, id);
                            setMaiDian("2", "goods_detail_buy");
                        } else {
                            AuthorizationDialogFrament dialogFrament = new AuthorizationDialogFrament();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("boolean", true);
                            dialogFrament.setArguments(bundle);
                            dialogFrament.setCancelable(false);
                            dialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                        }
                    } else {
                        Intent intent = new Intent(this, PassportActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.homepage://首页
                // Starts MainActivity with FLAG_ACTIVITY_NEW_TASK and CATEGORY_HOME, passing "go"
                // 0 as an extra.
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.putExtra("go", 0);
                startActivity(homeIntent);
                break;
            case R.id.left_back://返回
            case R.id.img_back://返回
                finish();
                break;
        }
    }

    // 拼多多购买
    private void pddBuyOrderShare(int type) {
        // The parameter type shadows the field, which is read as this.type below: 1 means share, 2
        // means buy, and any other value means coupon buy. A data.is_pdd of "0" sends the user to
        // openPddChannel, and the loading indicator stays until that request answers; otherwise
        // loading is dismissed and the chosen mode runs.
        showLoading();
        request("index/get_user_pdd", null,
                941,
                (call, body) -> {
                    if (((Map) body.get("data")).get("is_pdd").toString().equals("0")) {
//                    未授权
                        openPddChannel();
                    } else {
                        dismissLoading();
                        // Mode 1 opens sharing without its own login check; OnClick only calls it
                        // after a login.
                        if (type == 1) {
                            Intent intent = new Intent(this, NewGoodsShareActivity.class);
                            intent.putExtra("goods_id", id);
                            intent.putExtra("typri", this.type);
                            startActivity(intent);
                            setMaiDian("3", "goods_detail_share");
                        } else if (type == 2) {
                            if (Auth.isLogined(getApplicationContext())) {
                                mnewGoodsActivtyPresenter.getPddUrl(this, id);
                                if (search.equals("search")) {
                                    setMaiDian("3", "search_goods_buy_click");
                                } else {
                                    setMaiDian("3", "goods_detail_buy");
                                }
                            } else {
                                Intent intent = new Intent(this, PassportActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            if (Auth.isLogined(getApplicationContext())) {
                                mnewGoodsActivtyPresenter.getPddUrl(this, id);
                                setMaiDian("3", "goods_detail_buy");
                            } else {
                                Intent intent = new Intent(this, PassportActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                },
                (call, body) -> dismissLoading(),
                (call, e) -> dismissLoading());
    }

    // 打开拼多多授权页面
    private void openPddChannel() {
        // Fetches a url from index/get_channel_url and opens it in WebviewActivity; both failure
        // callbacks only dismiss the loading indicator.
        showLoading();
        request("index/get_channel_url", null,
                941,
                (call, body) -> {
                    WebviewActivity.startWithUrl(this, ((Map) body.get("data")).get("url").toString());
                    dismissLoading();
                },
                (call, body) -> dismissLoading(),
                (call, e) -> dismissLoading());
    }

    private void setMaiDian(String type, String eventId) {
        // Sends sku_id, sku_name and type under eventId. The type 3 paths pass "2" and the
        // pddBuyOrderShare paths pass "3", and sku_name stays empty until setData has seen a name.
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("sku_id", id);
        arrayMap.put("sku_name", skuname);
        arrayMap.put("type", type);
        DimensionStatisticsUtil.statistics(this, eventId, arrayMap);
    }

    private void setClipeBoardContent(String text) {
        // When no clipboard manager is returned, the clipboard is left as is; otherwise the
        // primary clip is replaced by a plain-text clip labelled "Label" holding text.
        ClipboardManager manager = getClipboardManager();
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("Label", text));
        }
    }

    private void upLoadIntegral() {
    }

}
