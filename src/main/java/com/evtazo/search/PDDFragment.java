/*
 * Shows a paged product search result list loaded from a remote endpoint, with sort tabs, a
 * coupon-only switch and a price-range popup above it. initView binds the views, reads the search
 * keywords from the arguments bundle and wires every listener. Each control resets shared state
 * (the sort code, the price bounds, the switch and pageIndex), clears the adapter and calls
 * getData. getData builds its request from that state and its callback either replaces the list
 * (page 1) or appends to it (later pages). While a request started from a tab or the first load is
 * pending, the tabs are disabled with setNoEnable and re-enabled by setYesEnable in both
 * callbacks. The lazy-load visibility callbacks and two LiveDataBus channels decide when a load
 * starts and which keywords it uses.
 */
package com.evtazo.search;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.categoryGoods.CustomPopupWindow;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.SwitchButton;
import com.evtazo.goods.NewGoodsActivty;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.PDDLoader;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

/**
 * The lifecycle hooks onFragmentFirst, onFragmentVisble and onFragmentInVisible are overridden
 * from BaseLazyLoadFragment, and getLayoutId supplies the inflated layout; all view fields are
 * bound in initView.
 */
public class PDDFragment extends BaseLazyLoadFragment {


    /**
     * Tab containers that are click targets of OnClick; setNoEnable and setYesEnable switch them,
     * together with commission_layout, so a disabled tab ignores taps until the pending response
     * arrives.
     */
    @BindView(R.id.filter_tab_default)
    LinearLayout filter_tab_default;
    @BindView(R.id.filter_tab_afterCounponPrice)
    LinearLayout filter_tab_afterCounponPrice;
    @BindView(R.id.filter_tab_sale)
    LinearLayout filter_tab_sale;
    @BindView(R.id.filter_tab_selector)
    LinearLayout filter_tab_selector;

    /**
     * Tab labels; setColor returns them to the neutral colour and the tapped tab's label is then
     * set to endOrange.
     */
    @BindView(R.id.filter_tab_default_textview)
    TextView filter_tab_default_textview;
    @BindView(R.id.filter_tab_afterCounponPrice_textview)
    TextView filter_tab_afterCounponPrice_textview;
    @BindView(R.id.filter_tab_sale_textview)
    TextView filter_tab_sale_textview;
    @BindView(R.id.filter_tab_selector_textview)
    TextView filter_tab_selector_textview;

    /**
     * Direction arrow of the coupon-price tab, switched between filter_up and filter_down on each
     * tap and reset to the plain filter drawable by setColor.
     */
    @BindView(R.id.filter_tab_afterCounponPrice_imageview)
    ImageView filter_tab_afterCounponPrice_imageview;

    @BindView(R.id.filter_tab_sale_imageview)
    ImageView filter_tab_sale_imageview;
    @BindView(R.id.filter_tab_selector_imageview)
    ImageView filter_tab_selector_imageview;
    /**
     * Result list; its scroll listener pauses image loading and toggles the back-to-top button.
     */
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;
    /**
     * Hosts pull-to-refresh and load-more; getData's callbacks finish the refresh when the page is
     * 1 or less and finish load-more otherwise.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    /**
     * Coupon-only filter read by getData for is_coupon; toggling it restarts the list from page 1.
     */
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    /**
     * Back-to-top button, shown only when, once scrolling stops, the last visible position is
     * above 20.
     */
    @BindView(R.id.cire_img)
    ImageView cire_img;

    /**
     * Built on the first tap of the filter tab and then reused, so the price fields keep their
     * text between openings; onDestroy drops the reference.
     */
    private CustomPopupWindow popupWindow = null;
    private Unbinder bind;
    /**
     * One-based page number of the latest request; load-more raises it before asking and onErr may
     * roll it back.
     */
    private int pageIndex = 1;

    /**
     * While true the default tab ignores taps; any other sort tab sets it false.
     */
    private boolean isselectcomprehensive;//是否被选中综合排序
    /**
     * Each of these flags flips on every tap of its tab and picks which of that tab's two sort
     * codes is sent; setColor resets the arrows but not these flags, so returning to a tab
     * continues its alternation.
     */
    private boolean isselectsalce;//是否被选中销量
    private boolean isselectprice;//是否被选中佣金
    private boolean isselectafterCounponPrice;


    /**
     * Sort code sent as the sort parameter; it starts at "0", the same code the default tab sets.
     */
    private String sort = "0";
    /**
     * Price bounds copied from the popup on commit and sent even when empty; reset restores both
     * to the empty string.
     */
    private String maxprice = "";
    private String minprice = "";
    /**
     * Search term sent as keyword, read from the arguments in initView and replaced by strings on
     * the all_frament bus channel.
     */
    private String keywords;

    private SerachAdapter serachAdapter;

    /**
     * Shown when page 1 comes back empty, without data, with a non-success code or with an error;
     * hidden again once a non-empty page arrives.
     */
    @BindView(R.id.empty_wrapper)
    LinearLayout empty_wrapper;

    /**
     * Root layout made visible by either callback if it is still INVISIBLE, so it appears after
     * the first response whatever its outcome.
     */
    @BindView(R.id.all_layout)
    RelativeLayout all_layout;
    /**
     * Set by the visibility callbacks and by the all_frament1 bus channel; refresh only requests
     * data while it is true.
     */
    private boolean isVisible;
    /**
     * Set by onFragmentFirst so that the next onFragmentVisble skips its empty-list auto refresh,
     * which would otherwise duplicate the first load.
     */
    private boolean isFirst;

    /**
     * Marks the default sort as selected from the start, so tapping the default tab before any
     * other tab does not reload.
     */
    public PDDFragment() {
        isselectcomprehensive = true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_jtp;
    }




    /**
     * Always empties the list; it reloads page 1 only when visible, otherwise the empty list makes
     * onFragmentVisble start an auto refresh once the fragment is shown.
     */
    private void refresh(){
        try{
            if (isVisible){
                if(serachAdapter!=null){
                    serachAdapter.getData().clear();
                    serachAdapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                getData(pageIndex);
            }else{
                if(serachAdapter!=null){
                    serachAdapter.getData().clear();
                    serachAdapter.notifyDataSetChanged();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hidden fragments stop reloading on keyword changes; see refresh.
     */
    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        isVisible = false;
    }

    /**
     * fragment可见时，列表为空则刷新数据
     */
    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        try{
            isVisible = true;
            // Skipped only on the visible call that follows onFragmentFirst; after that isFirst
            // stays false and every visible call with an empty list triggers autoRefresh.
            if (!isFirst) {
                if (serachAdapter != null && serachAdapter.getData().size() <= 0) {
                    // autoRefresh runs the refresh listener set in initView, which cancels pending
                    // requests and loads page 1.
                    refresh_layout.autoRefresh();
                }
            }
            isFirst = false;
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 第一次加载时执行刷新数据
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try{
            isFirst = true;
            // Tabs stay disabled until onDone or onErr calls setYesEnable.
            setNoEnable();
            showProgressDialog();
            pageIndex = 1;
            getData(pageIndex);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void initView(View view) {
        try{
            bind = ButterKnife.bind(this, view);
            // Starts unchecked, so requests send is_coupon 0 until the user toggles it.
            switch_button.setChecked(false);
            switch_button.setBackgroundColorChecked(getResources().getColor(R.color.tab_selected_text_color));
            // The fragment must be created with an arguments bundle; requireNonNull throws
            // NullPointerException otherwise.
            Bundle bundle = Objects.requireNonNull(getArguments());
             keywords = bundle.getString("keywords");
            recyler_view.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext())));
            recyler_view.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));

            serachAdapter = new SerachAdapter(R.layout.adaptet_newsearchresyult);
            recyler_view.setAdapter(serachAdapter);

            refresh_layout.setOnRefreshListener(refreshLayout -> {
                // Cancels requests tagged getData, the tag getData passes to DataRequest, before
                // starting a fresh page 1.
                OkGo.getInstance().cancelTag("getData");
                pageIndex = 1;
                getData(pageIndex);
            });
            // pageIndex is incremented before the request and rolled back in onErr, so a failed
            // load-more asks for that page again on the next pull.
            refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                OkGo.getInstance().cancelTag("getData");
                pageIndex++;
                getData(pageIndex);
            });

            // Any change of the coupon switch clears the list and restarts from page 1 with the
            // new is_coupon value.
            switch_button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                serachAdapter.getData().clear();
                serachAdapter.notifyDataSetChanged();
                pageIndex = 1;
                showProgressDialog();
                getData(pageIndex);
            });
            // Image loading through Glide is paused while the list is dragged or settling and
            // resumed when it goes idle, which also updates the back-to-top button.
            recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Glide.with rejects an activity that is already destroyed, so scroll
                        // events arriving after destruction are ignored.
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        Glide.with(Objects.requireNonNull(getActivity())).resumeRequests();
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // With a 1-based reading, the button appears once the 22nd item is the
                            // last visible one; position 20 or less hides it.
                            if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() > 20) {
                                cire_img.setVisibility(View.VISIBLE);
                            } else {
                                cire_img.setVisibility(View.GONE);
                            }
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        Glide.with(Objects.requireNonNull(getActivity())).pauseRequests();
                    }
                }
            });
            // Opening an item starts a PreLoader task for its id and passes the returned
            // preLoaderId to the detail screen, so loading begins before the activity starts; a
            // click statistic with type 3 is then sent.
            serachAdapter.setOnItemClickListener((adapter, view1, position) -> {

                if (serachAdapter.getData()!=null){
                    // The adapter holds SerachBen.ListBean items, so the cast matches what getData
                    // puts into it.
                    SerachBen.ListBean  listBean = (SerachBen.ListBean) serachAdapter.getData().get(position);
                    if (listBean!=null){
                        int id = PreLoader.preLoad(new PDDLoader(listBean.getId()));
                        Intent intent = new Intent(getContext(), NewGoodsActivty.class);
                        intent.putExtra("preLoaderId", id);//传一个预加载id
                        intent.putExtra("goodtype", 2);//传type
                        intent.putExtra("search", "search");
                        intent.putExtra("id",  listBean.getId());
                        startActivity(intent);
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("sku_id", String.valueOf(listBean.getId()));
                        params.put("sku_name", String.valueOf(listBean.getSku_name()));
                        params.put("type", "3");

                        DimensionStatisticsUtil.statistics(getActivity(), "search_goods_list_click", params);
                    }
                }
            });

            // Only the share child is handled; a logged-out user is sent to the passport screen
            // instead of the share screen.
            serachAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
                switch (childView.getId()){
                    case R.id.price_share:
                        if (Auth.isLogined(getContext())) {
                            //分享
                            if (serachAdapter.getData()!=null){
                                SerachBen.ListBean  listBean = (SerachBen.ListBean) serachAdapter.getData().get(position);
                                if (listBean!=null){
                                    Intent intent = new Intent(getContext(), NewGoodsShareActivity.class);
                                    intent.putExtra("goods_id", listBean.getId());//传商品的id
                                    intent.putExtra("typri", 2);
                                    startActivity(intent);
                                    ArrayMap<String, String> params = new ArrayMap<>();
                                    params.put("sku_id", String.valueOf(listBean.getId()));
                                    params.put("sku_name", String.valueOf(listBean.getSku_name()));
                                    params.put("type", "3");
                                    DimensionStatisticsUtil.statistics(getActivity(), "search_goods_share_click", params);
                                }
                            }
                        } else {
                            startActivity(new Intent(getContext(), PassportActivity.class));
                        }
                        break;

                }
            });
            // An int of 2 on all_frament1 marks the fragment visible and any other value marks it
            // hidden; observe(this) ties the subscription to the fragment's lifecycle.
            LiveDataBus.get().with("all_frament1", int.class).observe(this, integer -> {
                isVisible = (integer == 2);
            });


            // A new keyword string replaces keywords and clears the list, reloading page 1 only if
            // visible.
            LiveDataBus.get().with("all_frament", String.class).observe(this, s -> {
                keywords = s;
                refresh();
            });
        }catch(Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     *
     * @param page 页码
     */
    private void getData(int page) {
        try{
            ArrayMap<String, String> params = new ArrayMap<>();//请求参数
            params.put("keyword", keywords);//搜索关键词
            params.put("page", String.valueOf(page));
            // Page size 20 is the step load-more adds to the list each time.
            params.put("pageSize", String.valueOf(20));
            params.put("sort", sort);//排序方式
            // When the switch is not bound the request sends is_coupon 1; otherwise it follows the
            // switch state.
            if(switch_button!=null){
                if (switch_button.isChecked()){
                    params.put("is_coupon", String.valueOf(1));//1=带优惠券的商品，0=所有
                }else{
                    params.put("is_coupon", String.valueOf(0));
                }
            }else{
                params.put("is_coupon", String.valueOf(1));
            }

            params.put("maxprice", maxprice);//最高价格
            params.put("minprice", minprice);//最低价格

            DataRequest<SerachData> dataRequest = new DataRequest<>();
            // The tag getData is what the refresh, load-more and onDestroy paths cancel; page is
            // captured by the callback, so each response is judged by the page it asked for, not
            // the current pageIndex.
            dataRequest.request(getContext(), "getData", RequestConfig.getBaseHost()+"mobile/new_goods/goods_search_pdd", params,
                    SerachData.class, new RequestCallback<SerachData>() {
                        @Override
                        public void onDone(SerachData data) {
                            // Both callbacks first hide the progress dialog and re-enable the
                            // tabs, whatever the result.
                            hideProgressDialog();
                            setYesEnable();
                            if(all_layout!=null){
                                if(all_layout.getVisibility()==View.INVISIBLE){
                                    all_layout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Stops the spinner that matches the request: page 1 or less finishes
                            // the refresh, higher pages finish load-more.
                            if (page<=1){
                                if(refresh_layout!=null){
                                    refresh_layout.finishRefresh();
                                }

                            }else{
                                if(refresh_layout!=null){
                                    refresh_layout.finishLoadMore();
                                }
                            }
                            // A code of 1 is treated as success; any other code shows the empty
                            // view on page 1 and a load-failed toast.
                            if (data.getCode()==1){
                                if (data.getData()!=null) {
                                    if (data.getData().getList()!=null&&data.getData().getList().size()>0){
                                        if(empty_wrapper!=null){
                                            if(empty_wrapper.getVisibility()==View.VISIBLE){
                                                empty_wrapper.setVisibility(View.GONE);
                                            }
                                        }

                                        // Page 1 replaces the whole list through setNewData; later
                                        // pages are appended to the adapter's backing list and
                                        // announced as an inserted range.
                                        if (page<=1){
                                            if (serachAdapter!=null){
                                                serachAdapter.setNewData(data.getData().getList());
                                            }

                                        }else {
                                            if (serachAdapter!=null){
                                                int lastCount = serachAdapter.getData().size();
                                                serachAdapter.getData().addAll(data.getData().getList());
                                                int positionStart = serachAdapter.getData().size();
                                                // The second argument is the count of new items,
                                                // the new list size minus lastCount; e.g. 20 items
                                                // plus a page of 20 gives (20, 20), covering
                                                // indices 20 to 39.
                                                serachAdapter.notifyItemRangeInserted(lastCount, positionStart - lastCount);
                                            }
                                        }
                                    }else {
                                        // An empty later page leaves the list as it is and shows
                                        // no empty view, so earlier results stay on screen.
                                        if (page<=1){
                                            if(empty_wrapper!=null){
                                                empty_wrapper.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    }
                                }else {
                                    if (page<=1){
                                        if(empty_wrapper!=null){
                                            empty_wrapper.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }else{
                                if (page<=1){
                                    if(empty_wrapper!=null){
                                        empty_wrapper.setVisibility(View.VISIBLE);
                                    }
                                }
                                ToastUtils.showToast(getContext(), "数据加载失败！");
                            }

                        }

                        @Override
                        public void onErr(SerachData data) {
                            hideProgressDialog();
                            setYesEnable();
                            if(all_layout!=null){
                                if(all_layout.getVisibility()==View.INVISIBLE){
                                    all_layout.setVisibility(View.VISIBLE);
                                }
                            }
                            if (page<=1){
                                if(empty_wrapper!=null){
                                    empty_wrapper.setVisibility(View.VISIBLE);
                                }
                                if(refresh_layout!=null){
                                    refresh_layout.finishRefresh();
                                }
                            }else{
                                if(refresh_layout!=null){
                                    refresh_layout.finishLoadMore();
                                }
                            }
                            // Rolls back only if no newer request moved pageIndex; e.g. a failed
                            // page 3 with pageIndex still 3 drops it to 2, but if a refresh
                            // meanwhile reset it to 1 the 1 is kept.
                            if (page>1 && pageIndex==page){
                                pageIndex--;
                            }
                            ToastUtils.showToast(getContext(), "数据加载失败！");
                        }

                    });
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The adapter list is emptied and dropped before the views are unbound; the null
            // checks in getData's callbacks cover a response that still arrives after unbinding.
            if (serachAdapter!=null){
                serachAdapter.getData().clear();
                serachAdapter = null;
            }

            if (popupWindow != null)
                popupWindow = null;
            if (bind != null)
                bind.unbind();
            // Cancels any request still pending under the getData tag.
            OkGo.getInstance().cancelTag("getData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the four sort tabs, the filter tab and the back-to-top button; the commission views
     * are bound at the end of the class.
     */
    @OnClick({R.id.filter_tab_default, R.id.filter_tab_afterCounponPrice
            , R.id.filter_tab_sale
            , R.id.filter_tab_selector, R.id.commission_layout, R.id.cire_img})
    public void OnClick(View view) {
        try{
            switch (view.getId()) {
                case R.id.filter_tab_default://综合排序
                    // Sort tabs follow one order: clear the list, reset every tab's look with
                    // setColor, disable the tabs, highlight the tapped one, set sort and request
                    // page 1 with a progress dialog.
                    if (!isselectcomprehensive) {//综合排序未选中时才重新加载
                        if(serachAdapter!=null){
                            serachAdapter.getData().clear();
                            serachAdapter.notifyDataSetChanged();
                        }
                        setColor();
                        setNoEnable();
                        isselectcomprehensive = true;
                        filter_tab_default_textview.setTextColor(getResources().getColor(R.color.endOrange));
                        sort = "0";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.commission_layout://佣金
                    if(serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setNoEnable();
                    setColor();
                    isselectcomprehensive = false;
                    commission_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    // The first tap, with isselectprice false, shows filter_down and sends "2";
                    // the next shows filter_up and sends "1", and taps keep alternating.
                    if (isselectprice) {
                        isselectprice = false;
                        commission_imageview.setImageResource(R.drawable.filter_up);
                        sort = "1";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    } else {
                        isselectprice = true;
                        commission_imageview.setImageResource(R.drawable.filter_down);
                        sort = "2";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.filter_tab_afterCounponPrice://券后价
                    if(serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setNoEnable();
                    setColor();
                    isselectcomprehensive = false;
                    filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    // Alternates like the commission tab: the first tap sends "10" with
                    // filter_down, the next sends "9" with filter_up.
                    if (isselectafterCounponPrice) {
                        isselectafterCounponPrice = false;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_up);
                        sort = "9";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    } else {
                        isselectafterCounponPrice = true;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_down);
                        sort = "10";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.filter_tab_sale://销量
                    if(serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setNoEnable();
                    setColor();
                    isselectcomprehensive = false;
                    filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    // First tap sends "6" with filter_down, the next "5" with filter_up.
                    if (isselectsalce) {
                        isselectsalce = false;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_up);
                        sort = "5";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    } else {
                        isselectsalce = true;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_down);
                        sort = "6";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.filter_tab_selector://筛选
                    // The popup and its listeners are created only once; later taps show the same
                    // window again below top_layout.
                    if (popupWindow == null) {
                        popupWindow = new CustomPopupWindow.Builder()
                                .setContext(getContext())
                                .setContentView(R.layout.layout_newsearch_filter)
                                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setFouse(true)
                                .setOutSideCancel(true)
                                .builder()
                                .showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);

                        final EditText price_min_et = (EditText) popupWindow.getItemView(R.id.price_min_et);
                        final EditText price_max_et = (EditText) popupWindow.getItemView(R.id.price_max_et);
                        final TextView reset_tv = (TextView) popupWindow.getItemView(R.id.reset_tv);
                        final TextView commit_tv = (TextView) popupWindow.getItemView(R.id.commit_tv);

                        price_min_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // The min field switches to the selected background as soon as any
                                // edit begins, even from empty.
                                price_min_et.setBackgroundResource(R.drawable.search_filter_select);
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });

                        price_max_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // charSequence here is the text before the change, so the max
                                // field changes background only from its second edit onward, not
                                // on the first character typed into an empty field.
                                if (charSequence.toString().length() > 0) {
                                    price_max_et.setBackgroundResource(R.drawable.search_filter_select);
                                }
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });

                        // Reset clears both fields, their backgrounds and both bounds, then
                        // reloads page 1 with the current sort and switch and closes the popup.
                        reset_tv.setOnClickListener(v -> {
                            if(serachAdapter!=null){
                                serachAdapter.getData().clear();
                                serachAdapter.notifyDataSetChanged();
                            }
                            price_min_et.setText("");
                            price_max_et.setText("");
                            price_min_et.setBackgroundResource(R.drawable.search_filter_normal);
                            price_max_et.setBackgroundResource(R.drawable.search_filter_normal);

                            minprice = "";
                            maxprice = "";
                            pageIndex = 1;
                            showProgressDialog();
                            getData(pageIndex);
                            popupWindow.dismiss();

                        });

                        commit_tv.setOnClickListener(v -> {
                            // The raw field text becomes the bound, so an empty field sends an
                            // empty string.
                            minprice = price_min_et.getText().toString();
                            maxprice = price_max_et.getText().toString();
                            if(serachAdapter!=null){
                                serachAdapter.getData().clear();
                                serachAdapter.notifyDataSetChanged();
                            }
                            pageIndex = 1;
                            getData(pageIndex);
                            showProgressDialog();
                            popupWindow.dismiss();
                        });
                    } else
                        popupWindow.showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.cire_img://返回顶部
                    // Jumps to the top without animation; the button's visibility is updated at
                    // the next idle scroll state.
                    recyler_view.scrollToPosition(0);
                    break;

                default:
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the four sort labels and three arrows to neutral; the selector tab's label and icon
     * are left as they are.
     */
    private void setColor() {
        try {
            filter_tab_default_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            commission_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter);
            commission_imageview.setImageResource(R.drawable.filter);
            filter_tab_sale_imageview.setImageResource(R.drawable.filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called before tab-started and first loads; each view is null-checked because it may run
     * while views are not bound.
     */
    private void setNoEnable() {
        try{
            if(filter_tab_default!=null){
                filter_tab_default.setEnabled(false);
            }
            if(commission_layout!=null){
                commission_layout.setEnabled(false);
            }
            if(filter_tab_afterCounponPrice!=null){
                filter_tab_afterCounponPrice.setEnabled(false);
            }

            if(filter_tab_sale!=null){
                filter_tab_sale.setEnabled(false);
            }
            if(filter_tab_selector!=null){
                filter_tab_selector.setEnabled(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reverses setNoEnable; called from both onDone and onErr so the tabs come back whatever the
     * response.
     */
    private void setYesEnable() {
        try{
            if(filter_tab_default!=null){
                filter_tab_default.setEnabled(true);
            }
            if(commission_layout!=null){
                commission_layout.setEnabled(true);
            }
            if(filter_tab_afterCounponPrice!=null){
                filter_tab_afterCounponPrice.setEnabled(true);
            }

            if(filter_tab_sale!=null){
                filter_tab_sale.setEnabled(true);
            }
            if(filter_tab_selector!=null){
                filter_tab_selector.setEnabled(true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Commission tab views, bound by ButterKnife in initView along with the fields above and used
     * by OnClick, setColor, setNoEnable and setYesEnable.
     */
    @BindView(R.id.commission_textview)
    TextView commission_textview;
    @BindView(R.id.commission_imageview)
    ImageView commission_imageview;
    @BindView(R.id.commission_layout)
    LinearLayout commission_layout;
}
