/*
 * Shows a paged list of goods for a search keyword, fetched from a server endpoint 20 items at a
 * time, with sort tabs, a coupon switch and a price-range popup that all reload page 1 when
 * changed. Pull-to-refresh, load-more, the filter tabs and two LiveDataBus channels all end in
 * getData, which shares the pageIndex, sort, price and keyword fields and either replaces or
 * appends adapter data in its callback. The filter tabs are disabled while a request runs and
 * re-enabled in both the success and error callbacks. Visibility comes from the base fragment's
 * lifecycle hooks and the bus, and decides whether a new keyword reloads at once or only clears
 * the list until the page is shown again.
 */
package com.evtazo.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.categoryGoods.CustomPopupWindow;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.SwitchButton;
import com.evtazo.dialogframent.AuthorizationDialogFrament;
import com.evtazo.goods.NewGoodsActivty;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.TaoBaoLoader;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Objects;

/**
 * Every UI entry point clears the adapter, sets pageIndex back to 1 and calls getData, except
 * load-more, which keeps the list and asks for the next page.
 */
public class TaoBaoFragment extends BaseLazyLoadFragment {
    /**
     * Holds the ButterKnife binding made in initView so onDestroy can release the bound views.
     */
    private Unbinder bind;
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;

    @BindView(R.id.all_layout)
    RelativeLayout all_layout;

    @BindView(R.id.empty_wrapper)
    LinearLayout empty_wrapper;

    @BindView(R.id.filter_tab_default)
    LinearLayout filter_tab_default;//综合

    @BindView(R.id.filter_tab_default_textview)
    TextView filter_tab_default_textview;

    @BindView(R.id.filter_tab_afterCounponPrice)
    LinearLayout filter_tab_afterCounponPrice;//券后价

    @BindView(R.id.filter_tab_afterCounponPrice_textview)
    TextView filter_tab_afterCounponPrice_textview;

    @BindView(R.id.filter_tab_afterCounponPrice_imageview)
    ImageView filter_tab_afterCounponPrice_imageview;

    /**
     * Flips on each tap of the after-coupon-price tab, so sort alternates between "9" and "10".
     */
    private boolean isselectafterCounponPrice;

    @BindView(R.id.commission_layout)
    LinearLayout commission_layout;//佣金

    @BindView(R.id.commission_textview)
    TextView commission_textview;

    @BindView(R.id.commission_imageview)
    ImageView commission_imageview;
    @BindView(R.id.filter_tab_sale)
            LinearLayout filter_tab_sale;

    @BindView(R.id.filter_tab_sale_imageview)
            ImageView filter_tab_sale_imageview;
    @BindView(R.id.filter_tab_sale_textview)
    TextView filter_tab_sale_textview;
    /**
     * Flips on each tap of the sales tab, so sort alternates between "5" and "6".
     */
    private boolean isselectsalce;

    @BindView(R.id.filter_tab_selector)
    LinearLayout filter_tab_selector;//筛选

    @BindView(R.id.filter_tab_selector_imageview)
    ImageView filter_tab_selector_imageview;

    @BindView(R.id.filter_tab_selector_textview)
    TextView filter_tab_selector_textview;
    /**
     * Back-to-top button, made visible by the scroll listener once the list is scrolled far enough
     * and handled in OnClick.
     */
    @BindView(R.id.cire_img)
    ImageView cire_img;



    /**
     * Set by the lifecycle visibility callbacks and by the "all_frament1" bus channel; refresh
     * reads it to decide whether to reload.
     */
    private boolean isVisible;
    /**
     * True only between onFragmentFirst and the next onFragmentVisble, so that visible call does
     * not start a second load while the first one is still running.
     */
    private boolean isFirst;

    /**
     * One-based page number of the latest request; reset to 1 by every reload and incremented only
     * by load-more.
     */
    private int pageIndex=1;
    /**
     * Sort code sent unchanged to the server; "0" belongs to the default tab, and each other tab
     * writes its own pair of codes.
     */
    private String sort="0";

    /**
     * Flips on each tap of the commission tab, so sort alternates between "1" and "2".
     */
    private boolean isselectprice;
    /**
     * Price bounds are sent as typed, so an empty string is sent as an empty parameter; reset in
     * the popup puts both back to empty.
     */
    private String maxprice="";
    private String minprice="";

    /**
     * Built on the first tap of the filter tab and reused afterwards, so its listeners are
     * attached only once.
     */
    private CustomPopupWindow popupWindow;

    /**
     * Read from the fragment arguments in initView and replaced by each value posted on the
     * "all_frament" bus channel.
     */
    private String keywords;

    private SerachAdapter serachAdapter;
    /**
     * Starts true, so tapping the default tab before any other sort is chosen changes nothing; the
     * other sort tabs set it to false.
     */
    private boolean isselectcomprehensive=true;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    /**
     * Runs after a new keyword arrives: when visible it clears the list and fetches page 1; when
     * hidden it only clears, and the empty list later makes onFragmentVisble start an auto
     * refresh.
     */
    private void refresh(){
        try {
            if (isVisible){
                if (serachAdapter!=null){
                    serachAdapter.getData().clear();
                    serachAdapter.notifyDataSetChanged();
                }
                pageIndex=1;
                getData(1);
            }else {
                if (serachAdapter!=null){
                    serachAdapter.getData().clear();
                    serachAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        isVisible=false;
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        try {
            isVisible=true;
            // A visit that directly follows onFragmentFirst skips this block because that call has
            // already started its own request.
            if (!isFirst){
                if (serachAdapter!=null&&serachAdapter.getData().size()<=0){
                    refresh_layout.autoRefresh();
                }
            }
            isFirst = false;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            isFirst = true;
            setNoEnable();
            showProgressDialog();
            pageIndex = 1;
            getData(pageIndex);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        try {
            bind = ButterKnife.bind(TaoBaoFragment.this, view);
            // Unchecked at start, so the first request sends is_coupon as 0.
            switch_button.setChecked(false);
            switch_button.setBackgroundColorChecked(getResources().getColor(R.color.tab_selected_text_color));
            Bundle arguments = getArguments();
            // The fragment has to be created with an arguments bundle; without one this throws,
            // and the catch at the end skips all the setup that follows.
            Objects.requireNonNull(arguments);
            keywords = arguments.getString("keywords");
            recyler_view.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext())));
            recyler_view.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), 1));
            serachAdapter = new SerachAdapter(R.layout.adaptet_newsearchresyult);
            recyler_view.setAdapter(serachAdapter);
            // Cancels any pending request with the same tag before starting over, so a slow reply
            // for an older page cannot arrive after the new page 1.
            refresh_layout.setOnRefreshListener(refreshLayout -> {
                OkGo.getInstance().cancelTag("getData");
                pageIndex=1;
                getData(1);
            });
            // The page number is raised before the request; for example, after page 1 a load-more
            // asks for page 2, and the callback then appends to the list instead of replacing it.
            refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                OkGo.getInstance().cancelTag("getData");
                pageIndex=pageIndex+1;
                getData(pageIndex);
            });
            // Any toggle clears the list and reloads page 1 with the new is_coupon value that
            // getData reads from the switch.
            switch_button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                serachAdapter.getData().clear();
                serachAdapter.notifyDataSetChanged();
                pageIndex=1;
                showProgressDialog();
                getData(pageIndex);

            });
            // Pauses Glide image loading while the list is dragged or settling and resumes it when
            // scrolling stops, skipping both when the activity is already destroyed.
            recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        Glide.with(Objects.requireNonNull(getActivity())).resumeRequests();
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayourManager = (LinearLayoutManager) layoutManager;
                            int lastDisplayPosition = linearLayourManager.findLastVisibleItemPosition();
                            // With pages of 20, the button appears only once an item past the
                            // first page is visible; a last visible position of 21 shows it, while
                            // 20 hides it.
                            if (lastDisplayPosition > 20) {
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
            // Opens the goods detail screen for the tapped item and records a click statistic with
            // type "2".
            serachAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (serachAdapter!=null&&serachAdapter.getData()!=null){
                    SerachBen.ListBean listBean = serachAdapter.getData().get(position);
                    if (listBean!=null) {
                        TaoBaoLoader taoBaoLoader = new TaoBaoLoader(listBean.getId());
                        // Starts loading the detail data before the activity opens; the returned
                        // id travels in the intent so the detail screen can pick up that load.
                        int preLoaderId = PreLoader.preLoad(taoBaoLoader);
                        Intent intent = new Intent(getContext(), NewGoodsActivty.class);
                        intent.putExtra("preLoaderId",preLoaderId);
                        intent.putExtra("goodtype",3);
                        intent.putExtra("search","search");
                        intent.putExtra("id",listBean.getId());
                        startActivity(intent);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("sku_id", String.valueOf(listBean.getId()));
                        hashMap.put("sku_name", String.valueOf(listBean.getSku_name()));
                        hashMap.put("type", "2");
                        DimensionStatisticsUtil.statistics(getActivity(), "search_goods_list_click", hashMap);
                    }

                }
            });

            // The share button requires login first, then an authorization flag; only when both
            // pass does it open the share screen for the item's id.
            serachAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View v, int position) -> {
                if (v.getId() == R.id.price_share) {
                    if (Auth.isLogined(getContext())){
                        //判断有么有授权
                        if (!SPUtil.geAuthorization()){
                            AuthorizationDialogFrament authorizationDialogFrament = new AuthorizationDialogFrament();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("boolean",true);
                            bundle.putInt("type_show", 2);
                            authorizationDialogFrament.setArguments(bundle);
                            authorizationDialogFrament.setCancelable(false);
                            // The dialog is shown with cancelable set to false, so outside taps
                            // and back do not close it.
                            authorizationDialogFrament.show(getFragmentManager(),"AuthorizationDialogFrament");
                        }else {
                            if (serachAdapter!=null&&serachAdapter.getData()!=null){
                                SerachBen.ListBean listBean = serachAdapter.getData().get(position);
                                if (listBean!=null) {
                                    Intent intent = new Intent(getContext(), NewGoodsShareActivity.class);
                                    intent.putExtra("goods_id", listBean.getId());
                                    intent.putExtra("typri",3);
                                    startActivity(intent);
                                    ArrayMap<java.lang.String, java.lang.String> hashMap = new ArrayMap<>();
                                    hashMap.put("sku_id", String.valueOf(listBean.getId()));
                                    hashMap.put("sku_name", String.valueOf(listBean.getSku_name()));
                                    hashMap.put("type", "2");
                                    DimensionStatisticsUtil.statistics(getActivity(), "search_goods_share_click", hashMap);
                                }
                            }
                        }
                    }else {
                        Intent intent = new Intent(getContext(), PassportActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Another component reports this page's visibility on this channel; only the value 1
            // counts as visible.
            LiveDataBus.get().with("all_frament1", int.class).observe(this, integer -> {
                isVisible=integer==1;
            });
            // A new keyword from the search box replaces the stored one, and refresh then reloads
            // or only clears depending on isVisible.
            LiveDataBus.get().with("all_frament", String.class).observe(this, s -> {
                Log.d("2222222","tb"+isVisible);
                keywords=s;
                refresh();
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Builds the query from the current fields and posts it. The callbacks read the pageIndex
     * parameter, not the field, so a reply always acts on the page it asked for.
     */
    private void getData(int pageIndex){
        try {
            ArrayMap<String, String> stringStringArrayMap = new ArrayMap<>();
            stringStringArrayMap.put("keyword",keywords);
            stringStringArrayMap.put("page",String.valueOf(pageIndex));
            stringStringArrayMap.put("pageSize",String.valueOf(20));
            stringStringArrayMap.put("sort",sort);
            // Before the views are bound, or after they are released, the switch is null and
            // is_coupon falls back to 1.
            if (switch_button!=null) {
                if (switch_button.isChecked()){
                    stringStringArrayMap.put("is_coupon",String.valueOf(1));
                }else {
                    stringStringArrayMap.put("is_coupon",String.valueOf(0));
                }
            }else {
                stringStringArrayMap.put("is_coupon",String.valueOf(1));
            }

            stringStringArrayMap.put("maxprice",maxprice);
            stringStringArrayMap.put("minprice",minprice);

            DataRequest<SerachData> dataDataRequest = new DataRequest<>();
            // The request is tagged "getData", the same tag that the refresh, load-more and
            // onDestroy cancel calls use.
            dataDataRequest.request(getContext(), "getData", RequestConfig.getBaseHost()+"mobile/new_goods/goods_search_tbk", stringStringArrayMap, SerachData.class, new RequestCallback<SerachData>() {
                @Override
                public void onDone(SerachData data) {
                    hideProgressDialog();
                    setYesEnable();
                    if (all_layout!=null){
                        if (all_layout.getVisibility()==View.INVISIBLE){
                            all_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Page 1 ends the pull-to-refresh animation and any later page ends the
                    // load-more animation, even when the reply holds no items.
                    if (pageIndex<=1){
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                        }
                    }else {
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore();
                        }
                    }
                    // Only code 1 counts as success; any other code is handled like an error, with
                    // a toast and, on page 1, the empty view.
                    if (data.getCode()==1){
                        if (data.getData()!=null){
                            if (data.getData().getList()!=null&&data.getData().getList().size()>0) {
                                if (empty_wrapper!=null) {
                                    if (empty_wrapper.getVisibility() == View.VISIBLE) {
                                        empty_wrapper.setVisibility(View.GONE);
                                    }
                                }
                                // Page 1 replaces the whole list, while later pages append to it.
                                // For example, 20 existing items plus 20 new ones give startIndex
                                // 20 and an inserted range of 20 items.
                                if (pageIndex<=1){
                                    if (serachAdapter!=null) {
                                        serachAdapter.setNewData(data.getData().getList());
                                    }
                                }else {
                                    if (serachAdapter!=null) {
                                        int startIndex = serachAdapter.getData().size();
                                        serachAdapter.getData().addAll(data.getData().getList());
                                        int endIndex = serachAdapter.getData().size();
                                        serachAdapter.notifyItemRangeInserted(startIndex, endIndex - startIndex);
                                    }
                                }
                            }else {
                                // An empty later page leaves the loaded items on screen; only an
                                // empty page 1 shows the empty view.
                                if (pageIndex<=1){
                                    if (empty_wrapper!=null) {
                                        empty_wrapper.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }else {
                            if (pageIndex<=1){
                                if (empty_wrapper!=null) {
                                    empty_wrapper.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }else {
                        if (pageIndex<=1){
                            if (empty_wrapper!=null) {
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
                    if (all_layout!=null){
                        if (all_layout.getVisibility()==View.INVISIBLE){
                            all_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (pageIndex<=1){
                        if (empty_wrapper!=null) {
                            empty_wrapper.setVisibility(View.VISIBLE);
                        }
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                        }
                    }else {
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore();
                        }
                    }
                    ToastUtils.showToast(getContext(), "数据加载失败！");
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (serachAdapter!=null){
                serachAdapter.getData().clear();
                serachAdapter=null;
            }

            if (popupWindow!=null){
                popupWindow=null;
            }

            if (bind != null) {
                bind.unbind();
            }
            OkGo.getInstance().cancelTag("getData");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jtp;
    }

    @OnClick({R.id.filter_tab_default, R.id.filter_tab_afterCounponPrice, R.id.commission_layout, R.id.filter_tab_sale, R.id.filter_tab_selector, R.id.cire_img})
    public void OnClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.filter_tab_default://综合
                    // The default tab stays active until another sort tab clears this flag;
                    // nothing in this handler sets it back to true.
                    if (isselectcomprehensive){
                        break;
                    }
                    if (serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    // A tap with the default already active returns above, so the tabs are only
                    // disabled when a request follows, and its reply re-enables them.
                    setNoEnable();
                    setColor();
                    if (!isselectcomprehensive){
                        filter_tab_default_textview.setTextColor(getResources().getColor(R.color.endOrange));
                        sort="0";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.cire_img:
                    recyler_view.scrollToPosition(0);
                    break;
                // The first tap shows the filter_down icon and sends "6", and the next tap shows
                // filter_up and sends "5", flipping isselectsalce each time.
                case R.id.filter_tab_sale://销量

                    if (serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setColor();
                    setNoEnable();
                    isselectcomprehensive=false;
                    filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    if (isselectsalce){
                        isselectsalce=false;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_up);
                        sort="5";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }else {
                        isselectsalce=true;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_down);
                        sort="6";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                // Uses isselectprice for its toggle: the first tap sends "2" with filter_down, and
                // the next tap sends "1" with filter_up.
                case R.id.commission_layout://佣金
                    if (serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setColor();
                    setNoEnable();
                    isselectcomprehensive=false;
                    commission_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    if (isselectprice){
                        isselectprice=false;
                        commission_imageview.setImageResource(R.drawable.filter_up);
                        sort="1";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }else {
                        isselectprice=true;
                        commission_imageview.setImageResource(R.drawable.filter_down);
                        sort="2";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                // The first tap sends "10" with filter_down, and the next tap sends "9" with
                // filter_up.
                case R.id.filter_tab_afterCounponPrice://券后价
                    if (serachAdapter!=null){
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setColor();
                    setNoEnable();
                    isselectcomprehensive=false;
                    filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    if (isselectafterCounponPrice){
                        isselectafterCounponPrice=false;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_up);
                        sort="9";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }else {
                        isselectafterCounponPrice=true;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_down);
                        sort="10";
                        pageIndex=1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                // Opens the price-range popup under the top bar; the popup itself does not disable
                // the tabs or reload until reset or confirm is tapped.
                case R.id.filter_tab_selector://筛选
                    // The popup and its listeners are created only on the first tap; later taps
                    // re-show the same window, so the typed prices are kept between openings.
                    if (popupWindow == null) {
                        popupWindow = new CustomPopupWindow.Builder()
                                .setContext(getContext())
                                .setContentView(R.layout.layout_newsearch_filter)
                                .setwidth(LinearLayout.LayoutParams.MATCH_PARENT)
                                .setheight(LinearLayout.LayoutParams.WRAP_CONTENT)
                                .setFouse(true)
                                .setOutSideCancel(true)
                                .builder()
                                .showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);
                        EditText price_min_et = (EditText) popupWindow.getItemView(R.id.price_min_et);
                        EditText price_max_et = (EditText) popupWindow.getItemView(R.id.price_max_et);
                        TextView reset_tv = (TextView) popupWindow.getItemView(R.id.reset_tv);
                        TextView commit_tv = (TextView) popupWindow.getItemView(R.id.commit_tv);
                        // Any edit to the minimum field switches it to the selected background.
                        price_min_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                price_min_et.setBackgroundResource(R.drawable.search_filter_select);
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // The maximum field switches background only when its text before the edit
                        // is non-empty.
                        price_max_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                if (s.toString().length()>0){
                                    price_max_et.setBackgroundResource(R.drawable.search_filter_select);
                                }
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Clears both fields and both price bounds, restores the normal
                        // backgrounds, then reloads page 1 and closes the popup.
                        reset_tv.setOnClickListener(v -> {
                            if (serachAdapter != null) {
                                serachAdapter.getData().clear();
                                serachAdapter.notifyDataSetChanged();
                            }
                            price_min_et.setText("");
                            price_max_et.setText("");
                            price_min_et.setBackgroundResource(R.drawable.search_filter_normal);
                            price_max_et.setBackgroundResource(R.drawable.search_filter_normal);
                            minprice="";
                            maxprice="";
                            pageIndex=1;
                            showProgressDialog();
                            getData(pageIndex);
                            popupWindow.dismiss();
                        });
                        // Copies both fields into the price bounds without checking them, so empty
                        // or non-numeric text is sent as typed, then reloads page 1 and closes the
                        // popup.
                        commit_tv.setOnClickListener(v -> {
                            minprice=price_min_et.getText().toString();
                            maxprice=price_max_et.getText().toString();
                            if (serachAdapter!=null){
                                serachAdapter.getData().clear();
                                serachAdapter.notifyDataSetChanged();
                            }
                            pageIndex=1;
                            showProgressDialog();
                            getData(pageIndex);
                            popupWindow.dismiss();
                        });
                    }else {
                        // Re-shows the window built earlier, with its current field values and
                        // listeners unchanged.
                        popupWindow.showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);
                    }
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Resets the four sort tab labels to the normal color and their three icons to the neutral
     * filter image, so the tapped tab can then highlight itself; the filter tab is not changed.
     */
    private void setColor(){
        try {
            filter_tab_default_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            commission_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));

            filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter);
            commission_imageview.setImageResource(R.drawable.filter);
            filter_tab_sale_imageview.setImageResource(R.drawable.filter);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Disables the five filter tabs so no second reload can start while a request is running; the
     * back-to-top button stays active.
     */
    private void setNoEnable(){
        try {
            if (filter_tab_default!=null){
                filter_tab_default.setEnabled(false);
            }

            if (commission_layout!=null){
                commission_layout.setEnabled(false);
            }

            if (filter_tab_afterCounponPrice!=null){
                filter_tab_afterCounponPrice.setEnabled(false);
            }

            if (filter_tab_sale!=null){
                filter_tab_sale.setEnabled(false);
            }

            if (filter_tab_selector!=null){
                filter_tab_selector.setEnabled(false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Re-enables the same five tabs; both getData callbacks call it, so the tabs unlock whether
     * the request succeeds or fails.
     */
    private void setYesEnable(){
        try {
            if (filter_tab_default!=null){
                filter_tab_default.setEnabled(true);
            }

            if (commission_layout!=null){
                commission_layout.setEnabled(true);
            }

            if (filter_tab_afterCounponPrice!=null){
                filter_tab_afterCounponPrice.setEnabled(true);
            }

            if (filter_tab_sale!=null){
                filter_tab_sale.setEnabled(true);
            }

            if (filter_tab_selector!=null){
                filter_tab_selector.setEnabled(true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
