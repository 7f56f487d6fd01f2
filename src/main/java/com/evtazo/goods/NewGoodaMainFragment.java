/*
 * Shows one goods item's detail page inside a lazily loaded fragment. initView binds views and
 * wires listeners. onFragmentFirst either waits for a preloaded result or starts a pull-to-refresh
 * that calls getData, and both paths end in setDetailData, which parses the response into a
 * NewGoodsBen and fills the banner, prices, earnings text, push-plan button and recommendation
 * list. goodsDetail, plan_status, sku_id and skuname are set only by setDetailData and are read
 * later by the click handlers, so buying, statistics and the push toggle depend on a load having
 * succeeded. The fragment registers with EventBus in initView, unregisters in onDestroy, and
 * refreshes when a PushStatusChange arrives whose activity hash differs from its own hash.
 */
package com.evtazo.goods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.fastjson.JSON;
import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.interfaces.DataListener;
import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.loader.GlideImageLoader;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.goods.share.NewGoodaMainFragmentAdapter;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.home.MainActivity;
import com.evtazo.home.PushStatusChange;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.ActivityUtil;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.FormatUtils;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class NewGoodaMainFragment extends BaseLazyLoadFragment {
    @BindView(R.id.top_relative_layout)
    RelativeLayout top_relative_layout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.no_tuisong)
    AppCompatTextView no_tuisong;
    @BindView(R.id.share_good_price)
    AppCompatTextView share_good_price;
    @BindView(R.id.buy_goods_price)
    AppCompatTextView buy_goods_price;
    @BindView(R.id.type_txt)
    AppCompatTextView type_txt;
    @BindView(R.id.share_status_textview)
    AppCompatTextView share_status_textview;
    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.type_img)
    ImageView type_img;
    @BindView(R.id.good_name)
    AppCompatTextView good_name;
    @BindView(R.id.good_price)
    AppCompatTextView good_price;
    @BindView(R.id.market_price)
    AppCompatTextView market_price;
    @BindView(R.id.shop_name)
    AppCompatTextView shop_name;
    @BindView(R.id.recommendation_recyvle)
    RecyclerView recommendation_recyvle;
    @BindView(R.id.praise)
    AppCompatTextView praise;
    @BindView(R.id.earn)
    AppCompatTextView earn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.recommendation_img)
    ImageView recommendation_img;
    @BindView(R.id.volume_layout)
    RelativeLayout volume_layout;

    @BindView(R.id.add)
    AppCompatTextView add;

    /**
     * Checked only on Android R and later before the buy flow runs. When they are not granted,
     * OnClick asks for them with PERMISSION_CODE instead of buying.
     */
    private String[] perms = {Manifest.permission.GET_PACKAGE_SIZE, Manifest.permission.QUERY_ALL_PACKAGES};
    private Unbinder bind;
    /**
     * Request code passed to EasyPermissions.requestPermissions when the buy button finds perms
     * not granted.
     */
    final int PERMISSION_CODE = 102;
    /**
     * Parsed detail from the latest successful setDetailData and null until then. The link
     * callback in clickBuyBtn reads getJxflags from it.
     */
    private com.evtazo.goods.share.NewGoodsBen goodsDetail;
    /**
     * Goods id from the "goods_id" argument. getData and clickBuyBtn send it as the "id"
     * parameter, and toBuyWebview appends it to the web page URL.
     */
    private String goodsIdStr;
    /**
     * Starts empty so the equals check in OnClick never meets null. A non-null "search" argument
     * replaces it, and the exact value "search" switches the buy statistics event name.
     */
    private String search ="";
    /**
     * Copied from goodsDetail in setDetailData. 0 makes the add button send the add-push request,
     * and any other value sends the delete request.
     */
    private int plan_status;
    /**
     * Copied from goodsDetail in setDetailData and null before that. It is sent with both push
     * requests and every statistics event.
     */
    private String sku_id;
    /**
     * PreLoader task id read from the "preLoaderId" argument, or 0 when that argument is absent.
     * onFragmentFirst checks it with PreLoader.exists, and Listener destroys the task once data
     * arrives.
     */
    private int preLoaderId;
    private NewGoodaMainFragmentAdapter newGoodaMainFragmentAdapter;

    /**
     * Formats the summed commission plus subsidy with two decimals, e.g. 3.5 + 1.25 gives "4.75"
     * and 2 + 1 gives "3.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");


    /**
     * Stores all five values in the arguments Bundle. initView reads only "goods_id" from these,
     * plus "preLoaderId" and "search", which this factory does not set, so those fall back to 0
     * and the empty string.
     */
    public static NewGoodaMainFragment newInstance(String goodsid,String skuNameFirst,String index,String goods_from_type,String everytype) {
        Bundle args = new Bundle();
        args.putString("goods_id", goodsid);
        args.putString("sku_name", skuNameFirst);
        args.putString("index", index);
        args.putString("goods_from_type", goods_from_type);
        args.putString("everytype", everytype);
        NewGoodaMainFragment fragment = new NewGoodaMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the ButterKnife views and registers with EventBus first, so onDestroy has a binding to
     * release and a subscription to drop. An exception anywhere is printed, and the remaining
     * setup steps are skipped.
     */
    @Override
    public void initView(View view) {
        try {
            this.bind = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            this.goodsIdStr = getArguments().getString("goods_id");
            this.preLoaderId = getArguments().getInt("preLoaderId", 0);
            if (getArguments().getString("search") != null){
                this.search = getArguments().getString("search");
            }

            // Sets only the initial visibility from the login state. setDetailData later sets it
            // again from getShow_robot, which overrides this choice.
            if (Auth.isLogined(KernelContext.getApplicationContext())){
                volume_layout.setVisibility(View.VISIBLE);
            }else {
                volume_layout.setVisibility(View.GONE);
            }
            recommendation_recyvle.setLayoutManager((new LinearLayoutManager(getActivity())));
            recommendation_recyvle.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getActivity()), 1));
            newGoodaMainFragmentAdapter = new NewGoodaMainFragmentAdapter(R.layout.adaptet_newsearchresyult, getContext());
            recommendation_recyvle.setAdapter(newGoodaMainFragmentAdapter);

            // Pauses Glide requests while the list is dragged or settling and resumes them once it
            // is idle, so row images load only after scrolling stops. Each branch first returns
            // when the host activity is already destroyed.
            recommendation_recyvle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停止滚动,如果查看Activity已销毁则不处理
                        if (getActivity() != null && getActivity().isDestroyed()) return;
                        Glide.with(Objects.requireNonNull(getActivity())).resumeRequests();//恢复Glide加载图片
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        //拖动和惯性滚动,如果查看Activity已销毁则不处理
                        if (getActivity() != null && getActivity().isDestroyed()) return;
                        Glide.with(Objects.requireNonNull(getActivity())).pauseRequests();//停止Glide加载
                    }
                }
            });

            // Pull-to-refresh and every autoRefresh call in this class reach getData through this
            // listener.
            smart_refresh_layout.setOnRefreshListener(refreshLayout -> {
                getData();
            });
            // Only the price_share child reacts. A logged-in user opens the share screen for that
            // row's id with "typri" set to 1, and anyone else is sent to the login screen.
            newGoodaMainFragmentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                if (view1.getId() == R.id.price_share){
                    if (Auth.isLogined(KernelContext.getApplicationContext())){
                        if (newGoodaMainFragmentAdapter.getData()!= null && newGoodaMainFragmentAdapter.getData().get(position)!=null){
                            Intent intent = new Intent(getContext(), NewGoodsShareActivity.class);
                            intent.putExtra("goods_id", newGoodaMainFragmentAdapter.getData().get(position).getId());
                            intent.putExtra("typri", 1);
                            startActivity(intent);
                        }
                    }else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                }
            });

            // Starts a PreLoader task for the tapped row's id and passes the task id in the intent
            // next to the goods id. A row with a null id does nothing.
            newGoodaMainFragmentAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (newGoodaMainFragmentAdapter!=null && newGoodaMainFragmentAdapter.getData().get(position)!=null
                        && newGoodaMainFragmentAdapter.getData().get(position).getId()!=null){
                    // This local preLoaderId shadows the field, so the field keeps the id this
                    // fragment was created with and Listener still destroys that one.
                    int  preLoaderId =  PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(newGoodaMainFragmentAdapter.getData().get(position).getId())));
                    // When the tracked activity list holds more than two entries,
                    // removeOldActivity is called before another GoodsActivity is started.
                    if (ActivityUtil.getAppManager().activityList.size()>2){
                        ActivityUtil.getAppManager().removeOldActivity();
                    }
                    Intent intent = new Intent(getContext(), GoodsActivity.class);
                    intent.putExtra("preLoaderId", preLoaderId);
                    intent.putExtra("goods_id", String.valueOf(newGoodaMainFragmentAdapter.getData().get(position).getId()));
                    startActivity(intent);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the first visible load. Without a live preload task it calls autoRefresh, which
     * reaches getData. Otherwise it shows a progress dialog and registers Listener, which hides
     * the dialog when data arrives.
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            if (!PreLoader.exists(this.preLoaderId)) {
                smart_refresh_layout.autoRefresh();
            } else {
                showProgressDialog();
                PreLoader.listenData(this.preLoaderId, new NewGoodaMainFragment.Listener());//注册观察者
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushStatusChange(PushStatusChange dy) {
        // Compares the event's activity hash with this fragment's hash. Only events whose hashes
        // differ cause a reload.
        if (dy.getActivity().hashCode() != this.hashCode()) {
            smart_refresh_layout.autoRefresh();
        }
    }

    /**
     * Empties the adapter and releases the banner before unbinding views, then drops the EventBus
     * subscription and Glide's memory cache. Because all steps share one try block, a failure at
     * any step is printed and skips the steps after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.newGoodaMainFragmentAdapter!=null){
                this.newGoodaMainFragmentAdapter.getData().clear();
                this.newGoodaMainFragmentAdapter = null;
            }

            if (this.banner_view!= null){
                this.banner_view.releaseBanner();
                this.banner_view = null;
            }
            if (this.bind!= null){
                this.bind.unbind();
            }
            EventBus.getDefault().unregister(this);
            Glide.get(Objects.requireNonNull(getContext())).clearMemory();// 清理内存缓存(可以在UI主线程中进行)
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the preloaded result on behalf of onFragmentFirst. Non-null data is shown and the
     * task destroyed. Null data also destroys the task, then falls back to a normal refresh
     * through getData.
     */
    class Listener implements DataListener<com.evtazo.goods.share.NewGoodsData> {
        @Override
        public void onDataArrived(com.evtazo.goods.share.NewGoodsData data) {
            hideProgressDialog();
            if(data!=null){
                setDetailData(data); //加载数据
                PreLoader.destroy(preLoaderId);
            }else {
                PreLoader.destroy(preLoaderId);
                smart_refresh_layout.autoRefresh();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newgoodsmian;
    }

    /**
     * Posts the goods id to the mobile/good/detail endpoint. A success goes to setDetailData. An
     * error ends the refresh spinner and toasts the response message, but only while the layout
     * field is still non-null after unbinding.
     */
    private void getData() {
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("id", goodsIdStr);
            DataRequest<com.evtazo.goods.share.NewGoodsData> dataRequest = new DataRequest<>();

            dataRequest.request(XiangChengApplication.getInstance().getApplicationContext(), "getData",
                    RequestConfig.getBaseHost() + "mobile" + "/good/detail"
                    , map
                    , com.evtazo.goods.share.NewGoodsData.class
                    , new RequestCallback<com.evtazo.goods.share.NewGoodsData>() {
                        @Override
                        public void onDone(com.evtazo.goods.share.NewGoodsData data) {
                            setDetailData(data);
                        }

                        @Override
                        public void onErr(com.evtazo.goods.share.NewGoodsData data) {
                            if (smart_refresh_layout != null) {
                                smart_refresh_layout.finishRefresh();
                                ToastUtils.showToast(getContext(), data.getMsg());
                            }
                        }
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches the four bound buttons. All branches share one try block, so an exception in any
     * of them is printed instead of propagating.
     */
    @OnClick({R.id.share_good, R.id.homepage,R.id.buy_goods,R.id.add})
    public void OnClick(View view){
        try {
            switch (view.getId()){
                case R.id.buy_goods:
                    // On Android R and later, buying and its statistics event run only when perms
                    // are already granted. Otherwise this tap only raises the permission request.
                    // Earlier versions skip the check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                            clickBuyBtn();
                            // The event name depends on the entry point: search equal to "search"
                            // logs search_goods_buy_click, and anything else logs
                            // goods_detail_buy.
                            if (search.equals("search")){
                                setMaiDian("search_goods_buy_click");
                            }else {
                                setMaiDian("goods_detail_buy");
                            }
                        } else {
                            //参数一：当前的activity  参数二：提示文本   参数三：请求码  参数四：授权的权限
                            EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限", PERMISSION_CODE, perms);
                        }
                    } else {
                        clickBuyBtn();
                        if (search.equals("search")){
                            setMaiDian("search_goods_buy_click");
                        }else {
                            setMaiDian("goods_detail_buy");
                        }
                    }
                    break;
                case R.id.homepage: {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("go", 0);
                    startActivity(intent);
                    break;
                }
                case R.id.share_good: // 分享
                    // A logged-out user is sent to login. A logged-in user with an empty
                    // goodsIdStr gets no reaction, and a successful open also logs
                    // goods_detail_share.
                    if (Auth.isLogined(KernelContext.getApplicationContext())) {
                        if (goodsIdStr != null && !TextUtils.isEmpty(goodsIdStr)) {
                            Intent intent = new Intent(getActivity(), NewGoodsShareActivity.class);
                            intent.putExtra("goods_id", goodsIdStr);
                            startActivity(intent);
                            setMaiDian("goods_detail_share");
                        }
                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                    break;

                case R.id.add:{
                    // The button stays disabled until the request is answered; a failure enables it
                    // again without changing its text.
                    add.setEnabled(false);
                    // The branch follows plan_status, which only setDetailData updates. So a
                    // success here changes the button text, but the next tap picks its request
                    // from the last loaded detail. Both branches post PushStatusChange on success.
                    if (plan_status==0){
                        // The add request goes through service2 with sku_id and "XC", while the
                        // remove request below uses service with sku_id alone.
                        Api.beforeSub((BaseActivity) Objects.requireNonNull(getActivity()), Api.service2().postHelperAddGroupPush(sku_id,"XC"))
                                .subscribe(new MObserverResponse<ResponseBody>(getActivity(), true) {
                                    @Override
                                    protected void onData(@NonNull ResponseBody data) {
                                        add.setEnabled(true);
                                        // The event carries getActivity(), whose hash
                                        // pushStatusChange compares against each receiving
                                        // fragment's own hash.
                                        EventBus.getDefault().post(new PushStatusChange(getActivity()));
                                        ToastUtils.showToast(getActivity(), data.getData().toString());
                                        add.setText("移除群推送");
                                    }

                                    @Override
                                    protected void onFailed(Throwable throwable) {
                                        super.onFailed(throwable);
                                        add.setEnabled(true);
                                    }
                                });
                    }else {
                        Api.beforeSub((BaseActivity) Objects.requireNonNull(getActivity()), Api.service().delGroupPush(sku_id))
                                .subscribe(new MObserverResponse<ResponseBody>(getActivity(), true) {
                                    @Override
                                    protected void onData(@NonNull ResponseBody data) {
                                        add.setEnabled(true);
                                        EventBus.getDefault().post(new PushStatusChange(getActivity()));
                                        ToastUtils.showToast(getActivity(), data.getData().toString());
                                        add.setText("加入群推送");
                                    }

                                    @Override
                                    protected void onFailed(Throwable throwable) {
                                        super.onFailed(throwable);
                                        add.setEnabled(true);
                                    }
                                });
                    }
                }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the web page directly when isJXReady, isJdReady and the iwxapi install check all fail.
     * Otherwise it fetches a converted link from good/jd and opens it in the first usable target.
     * The mini program is the fallback when an app launch returns false, and the web page is the
     * fallback when URL encoding fails.
     */
    private void clickBuyBtn() {
        try {
            XiangChengApplication instance = XiangChengApplication.getInstance();
            // All three targets are checked before any network call, so a device with none of them
            // never requests the link.
            if (!instance.isJXReady()&&!instance.isJdReady(KernelContext.context)&&!XiangChengApplication.iwxapi.isWXAppInstalled()){
                toBuyWebview();
                return;
            }
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("id", goodsIdStr);
            // 获取商品转链链接
            ((BaseActivity) Objects.requireNonNull(getActivity())).get("good/jd", map, (call, response) -> {
                // The sku statistics call is made only for a logged-in user. The link is opened
                // either way.
                if (Auth.isLogined(getContext())){
                    DimensionStatisticsUtil.skuStatistics(getActivity(),goodsIdStr);
                }
                // Expects the response's "data" entry to be a map that holds "link".
                // String.valueOf turns a missing link into the text "null" rather than throwing.
                String url = String.valueOf(((Map) response.get("data")).get("link"));
                ALog.i("jd url:" + url);
                // The first branch also needs getJxflags equal to 1, so it reads goodsDetail from
                // an earlier load. For example, JX ready with flag 0 and JD ready launches the JD
                // branch, and neither ready goes straight to the mini program.
                if (instance.isJXReady()&&goodsDetail.getJxflags()==1){
                    boolean b = instance.launchJXApp(url);
                    if (!b) {
                        try {
                            ToastUtils.showToast(getActivity(), "京喜SDK初始化失败,将通过小程序打开！");
                            // The link is URL-encoded because it travels as the value of the
                            // spreadUrl query inside the mini program path.
                            jumpMiniApp(instance, URLEncoder.encode(url, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            this.toBuyWebview();
                        }
                    }
                }else if (instance.isJdReady(KernelContext.context)){
                    // 启动京东App
                    boolean b = instance.launchJdApp(url);
                    if (!b) {
                        try {
                            ToastUtils.showToast(getActivity(), "京东SDK初始化失败,将通过小程序打开！");
                            jumpMiniApp(instance, URLEncoder.encode(url, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            this.toBuyWebview();
                        }
                    }
                }else {
                    try {
                        jumpMiniApp(instance, URLEncoder.encode(url, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        this.toBuyWebview();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 跳转到小程序中打开
     * @param instance      app实例
     * @param spreadUrl     spreadUrl编码
     */
    private void jumpMiniApp(XiangChengApplication instance, String spreadUrl){
        // Appends the encoded link and then a fixed suffix that is already percent-encoded and is
        // not encoded again.
        instance.launchMiniApp("gh_45b306365c3d", "pages/union/proxy/proxy?spreadUrl=" + spreadUrl + "%26EA_PTAG%3d17078.62.2");
    }

    /**
     * Sends one statistics event tagged with type "1" and the current sku_id and skuname. Before
     * setDetailData has run, these are null and empty.
     */
    private void setMaiDian(String ac){
        HashMap hashMap = new HashMap();
        hashMap.put("sku_id",sku_id);
        hashMap.put("sku_name", skuname);
        hashMap.put("type","1");
        DimensionStatisticsUtil.statistics(getActivity(),ac,hashMap);
    }
    /**
     * Set from getSku_name in setDetailData and reported by setMaiDian. Starts empty.
     */
    private String skuname = "";

    /**
     * Picks WebviewActivity28 above API level 28 and WebviewActivity otherwise. Either one is
     * pointed at the server's mobile/good/jd.html page for goodsIdStr.
     */
    private void toBuyWebview(){
        Intent intent ;
        if (Build.VERSION.SDK_INT > 28 ) {
            intent = new Intent(getContext(), WebviewActivity28.class);
        }else {
            intent = new Intent(getContext(), WebviewActivity.class);
        }
        intent.putExtra("title", "京东 - 如意京选");
        intent.putExtra("url", RequestConfig.getBaseHost() + "mobile/good/jd.html?id=" + goodsIdStr);
        startActivity(intent);
    }

    /**
     * Applies a response to the views only when getCode is 1. Otherwise it just toasts the
     * message, and only the code-1 path finishes the refresh spinner. The payload must be a Map,
     * and any exception while filling views is printed, leaving the views filled so far in place.
     */
    private void setDetailData(com.evtazo.goods.share.NewGoodsData data) {
        if (data == null){
            return;
        }
        try {
            if (data != null && data.getCode() == 1) {
                smart_refresh_layout.finishRefresh();
                // Both layouts start out INVISIBLE until the first successful load reveals them.
                // Later loads leave them as they are.
                if (bottom_layout.getVisibility() == View.INVISIBLE) {
                    bottom_layout.setVisibility(View.VISIBLE);
                }
                if (top_relative_layout.getVisibility() == View.INVISIBLE) {
                    top_relative_layout.setVisibility(View.VISIBLE);
                }

                if (data.getData() != null && data.getData()!=null && data.getData()instanceof Map) {
                    // Round-trips the untyped map through JSON text with fastjson to get a typed
                    // NewGoodsBen. The result also replaces goodsDetail for later clicks.
                    com.evtazo.goods.share.NewGoodsBen ben = JSON.parseObject(JSON.toJSONString(data.getData()), com.evtazo.goods.share.NewGoodsBen.class);
                    goodsDetail = ben;

                    // A user above level 1 also sees the total commission earned. Anyone else,
                    // including a missing user, sees only the share count.
                    share_status_textview.setText(goodsDetail.getUser() != null && goodsDetail.getUser().getLevel() > 1 ?
                            String.format("该商品已被分享%s次,斩获佣金¥ %s",goodsDetail.getShare_num(),goodsDetail.getTotal_balance())
                            :String.format("该商品已被分享%s次",goodsDetail.getShare_num()));

                    plan_status = goodsDetail.getPlan_status();
                    sku_id = goodsDetail.getSku_id();
                    // Uses a 5-second slide delay and banner style 1. Without a slider list, the
                    // banner keeps whatever images it had.
                    if(goodsDetail.getSlider() != null){
                        banner_view.setImageLoader(new GlideImageLoader())
                                .setDelayTime(5000)
                                .setBannerStyle(1)
                                .setImages(goodsDetail.getSlider())
                                .start();
                    }

                    // Show_robot 0 hides the push-plan area whatever the login state was in
                    // initView.
                    if (goodsDetail.getShow_robot() == 0){
                        volume_layout.setVisibility(View.GONE);
                    }else {
                        volume_layout.setVisibility(View.VISIBLE);
                    }

                    // A coupon above zero labels the price "券后" and shows the self-buy saving
                    // whenever it is present. Without a coupon, the saving appears only if it is
                    // positive, and otherwise the button reads "立即购买".
                    if (goodsDetail.getCoupon_discount() != null) {
                        if (Double.parseDouble(goodsDetail.getCoupon_discount()) > 0) { // 有无劵标识
                            type_txt.setText("券后");
                            if (goodsDetail.getCommission_app() != null) {
                                buy_goods_price.setText(String.format("自购省\n¥%s", goodsDetail.getCommission_app()));
                            }
                            if (goodsDetail.getCommission() != null) { // 有无佣金
                                if (Double.parseDouble(goodsDetail.getCommission()) > 0) {
                                    // The share price adds a positive subsidy, e.g. commission
                                    // "5.2" and subsidy "1.3" gives ¥6.50 through df. With a zero
                                    // subsidy, the commission string is shown as received.
                                    if (Double.parseDouble(goodsDetail.getSubsidy_price()) > 0) { // 是否有补贴
                                        double v = Double.parseDouble(goodsDetail.getCommission()) + Double.parseDouble(goodsDetail.getSubsidy_price());
                                        share_good_price.setText(String.format("分享赚\n¥%s", df.format(v)));
                                    } else {
                                        share_good_price.setText(String.format("分享赚\n¥%s", goodsDetail.getCommission()));
                                    }
                                } else {
                                    share_good_price.setText("分享");
                                }
                            }
                        } else { // 无券
                            type_txt.setText("抢购");
                            if (goodsDetail.getCommission_app() != null) { // 有佣金
                                if (Double.parseDouble(goodsDetail.getCommission_app()) > 0) {
                                    buy_goods_price.setText(String.format("自购省\n¥%s", goodsDetail.getCommission_app()));
                                } else {
                                    buy_goods_price.setText("立即购买");
                                }
                            }
                            // Applies the same share-price rule as the coupon branch: a positive
                            // commission shows an amount, and zero or less shows plain "分享".
                            if (Double.parseDouble(goodsDetail.getCommission()) > 0) {
                                if (Double.parseDouble(goodsDetail.getSubsidy_price()) > 0) {
                                    double v = Double.parseDouble(goodsDetail.getCommission()) + Double.parseDouble(goodsDetail.getSubsidy_price());
                                    share_good_price.setText(String.format("分享赚\n¥%s", df.format(v)));
                                } else {
                                    share_good_price.setText(String.format("分享赚\n¥%s", goodsDetail.getCommission()));
                                }
                            } else {
                                share_good_price.setText("分享");
                            }
                        }
                    }
                    skuname = goodsDetail.getSku_name();
                    if (goodsDetail.getOwner() != null) {
                        // Builds HTML whose img source is the resource id. The ImageGetter parses
                        // that back to an int to load the drawable, since Html.fromHtml draws
                        // nothing for a drawable without bounds. "g" uses the intrinsic size and
                        // "p" a fixed 40 by 40, while any other or null owner leaves the name text
                        // untouched.
                        if (goodsDetail.getOwner().equals("g")) {
                            String str = "<img src='" + R.mipmap.ic_tag_owner_g + "'> " +
                                    "<span> " + goodsDetail.getSku_name() + "</span>";
                            good_name.setText(Html.fromHtml(str, source -> {
                                int rId = Integer.parseInt(source);
                                Drawable drawable = getResources().getDrawable(rId);
                                //这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                return drawable;
                            }, null));
                        } else if (goodsDetail.getOwner().equals("p")) {
                            String str = "<img src='" + R.drawable.ic_tag_owner_p + "'> " +
                                    "<span> " + goodsDetail.getSku_name() + "</span>";
                            good_name.setText(Html.fromHtml(str, source -> {
                                int rId = Integer.parseInt(source);
                                Drawable drawable = getResources().getDrawable(rId);
                                //这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, 40, 40);
                                return drawable;
                            }, null));
                        }
                    }

                    if (goodsDetail.getAfter_coupon_price() != null) {
                        good_price.setText(String.format("¥%s", goodsDetail.getAfter_coupon_price()));
                    }
                    if (goodsDetail.getPrice() != null) {
                        // Parses the price and shows it with two decimals and a strike-through,
                        // e.g. "59.9" becomes ¥59.90.
                        market_price.setText(String.format("¥%.2f", Double.parseDouble(goodsDetail.getPrice())));
                        market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    // A count that already contains 万 is shown as received. Any other count is
                    // parsed as a number and passed through FormatUtils.formatKeepNull.
                    if (goodsDetail.getIn_order_count().contains("万")) {
                        praise.setText(String.format("好评数%s", goodsDetail.getIn_order_count()));
                    } else {
                        double  pr = Double.parseDouble(goodsDetail.getIn_order_count());
                        praise.setText(String.format("好评数%s", FormatUtils.formatKeepNull(pr)));
                    }

                    // Users at level 2 and below see getCommission, and higher levels see
                    // getCommission_up. A positive subsidy is appended, e.g. commission "3" with
                    // subsidy "1" gives 赚¥3+补贴¥1.
                    if (goodsDetail.getUser()!=null) {
                        if (goodsDetail.getUser().getLevel() <= 2) {
                            if (Double.parseDouble(goodsDetail.getSubsidy_price()) > 0) {
                                earn.setText(String.format("赚¥%s", goodsDetail.getCommission()) + "+补贴¥" + goodsDetail.getSubsidy_price());
                            } else {
                                earn.setText(String.format("赚¥%s", goodsDetail.getCommission()));
                            }
                            //上级赚
                        } else if (goodsDetail.getUser().getLevel() > 2) {
                            if (Double.parseDouble(goodsDetail.getSubsidy_price()) > 0) {
                                earn.setText(String.format("赚¥%s", goodsDetail.getCommission_up()) + "+补贴¥" + goodsDetail.getSubsidy_price());
                            } else {
                                earn.setText(String.format("赚¥%s", goodsDetail.getCommission_up()));
                            }
                        }
                    }
                    // Only statuses 0 and 1 restyle the add button and set its text. Any other
                    // value keeps the previous look.
                    if (goodsDetail.getPlan_status() == 0) { // 是否有推送计划
                        no_tuisong.setBackgroundResource(R.drawable.jd_txt_goods);
                        add.setBackgroundResource(R.drawable.jd_goods_text);
                        add.setTextColor(Color.parseColor("#FF9968"));
                        no_tuisong.setText(goodsDetail.getPlan_time() != null ? goodsDetail.getPlan_time() : "");
                        add.setText("加入群助手");
                    } else if (goodsDetail.getPlan_status() == 1) {
                        no_tuisong.setBackgroundResource(R.drawable.jd_txt_goods);
                        add.setBackgroundResource(R.drawable.jd_txt_goods);
                        no_tuisong.setText(goodsDetail.getPlan_time() != null ? goodsDetail.getPlan_time() : "");
                        add.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.white));
                        add.setText("移除群助手");
                    }
                    if (goodsDetail.getShop_name()!= null){
                        shop_name.setText(goodsDetail.getShop_name()); // 店名
                    }
                    // A non-empty likes list replaces the adapter data. An empty or missing list
                    // hides the header image but leaves any earlier rows in the adapter.
                    if (goodsDetail.getLikes() != null) {
                        if (goodsDetail.getLikes().getList() != null && goodsDetail.getLikes().getList().size() > 0) {
                            newGoodaMainFragmentAdapter.setNewData(goodsDetail.getLikes().getList());
                        } else {
                            recommendation_img.setVisibility(View.GONE);
                        }
                    } else {
                        recommendation_img.setVisibility(View.GONE);
                    }
                }
            } else {
                // A code other than 1 only toasts the message. Views, the refresh spinner and the
                // stored detail fields keep their earlier state.
                if (data != null && data.getMsg() != null) {
                    ToastUtils.showToast(getContext(), data.getMsg());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
