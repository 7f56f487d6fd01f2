/*
 * Shows paged product search results for a keyword in a RecyclerView, loaded from the
 * mobile/good/search endpoint with sort, coupon and price-range filters. Lifecycle hooks,
 * pull-to-refresh, load-more, the coupon switch, the filter tabs, the price popup and two
 * LiveDataBus events all work the same way: they set shared fields (pageIndex, keywords,
 * sort_name, sort, minprice, maxprice) and then call getData. getData's callback replaces the list
 * for page 1 and appends for later pages, toggles the empty view, stops the refresh or load-more
 * spinner and re-enables the filter tabs. Every request uses the tag "getData", so refresh,
 * load-more and onDestroy can cancel the one in flight.
 */
package com.evtazo.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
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
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

/**
 * Work is driven by the BaseLazyLoadFragment hooks onFragmentFirst, onFragmentVisble and
 * onFragmentInVisible. Those hooks use views that initView binds, so they rely on initView having
 * run first.
 */
public class JDFragment extends BaseLazyLoadFragment {

    /**
     * Built lazily on the first tap of the selector tab and reused after that. Its reset and
     * commit listeners capture the EditTexts found when it was built.
     */
    private CustomPopupWindow popupWindow;
    @BindView(R.id.empty_wrapper)
    LinearLayout empty_wrapper;
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.filter_tab_default)
    LinearLayout filter_tab_default;
    @BindView(R.id.filter_tab_default_textview)
    TextView filter_tab_default_textview;
    @BindView(R.id.filter_tab_afterCounponPrice)
    LinearLayout filter_tab_afterCounponPrice;
    @BindView(R.id.filter_tab_afterCounponPrice_textview)
    TextView filter_tab_afterCounponPrice_textview;
    @BindView(R.id.filter_tab_afterCounponPrice_imageview)
    ImageView filter_tab_afterCounponPrice_imageview;
    @BindView(R.id.commission_layout)
    LinearLayout commission_layout;
    @BindView(R.id.commission_imageview)
    ImageView commission_imageview;
    @BindView(R.id.commission_textview)
    TextView commission_textview;
    @BindView(R.id.filter_tab_sale)
    LinearLayout filter_tab_sale;
    @BindView(R.id.filter_tab_sale_textview)
    TextView filter_tab_sale_textview;
    @BindView(R.id.filter_tab_sale_imageview)
    ImageView filter_tab_sale_imageview;
    @BindView(R.id.filter_tab_selector)
    LinearLayout filter_tab_selector;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.cire_img)
    ImageView cire_img;
    @BindView(R.id.all_layout)
    RelativeLayout all_layout;
    @BindView(R.id.filter_tab_selector_imageview)
    ImageView filter_tab_selector_imageview;
    @BindView(R.id.filter_tab_selector_textview)
    TextView filter_tab_selector_textview;
    /**
     * Holds the ButterKnife binding from initView. onDestroy releases it.
     */
    private Unbinder bind;
    private SerachAdapter serachAdapter;
    /**
     * 1-based page of the latest request. Every new query resets it to 1, load-more increments it,
     * and onErr steps it back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Starts from the "keywords" fragment argument and is replaced by each "all_frament" bus
     * event.
     */
    private String keywords;
    private String sort_name = "0";//price 价格，number 销量，commissionShare 佣金，0 综合
    /**
     * "desc" or "asc" from the direction of the sort tab that was tapped. The default tab sets it
     * to "0".
     */
    private String sort = "desc";
    /**
     * Empty until the popup's commit button copies in the typed text. Reset empties it again.
     * getData sends the text unchanged.
     */
    private String maxprice = "";
    private String minprice = "";
    /**
     * Sets the direction of the commission tab's next tap. False means the next tap sorts "desc"
     * and sets it true; true means "asc" and sets it false.
     */
    private boolean isselectprice;
    /**
     * Same toggle for the sales tab. The flags are kept per tab and setColor does not clear them.
     * Example: tap price (desc), then sales (desc), then price again, and price now sorts asc.
     */
    private boolean isselectsalce;
    /**
     * True until one of the three sort tabs is tapped. It gates the default tab's click handler.
     */
    private boolean isselectcomprehensive = true;
    /**
     * Direction toggle for the price tab, with the same false-means-desc-next rule as the other
     * two.
     */
    private boolean isselectafterCounponPrice;
    /**
     * onFragmentFirst sets it so that a following onFragmentVisble skips its auto-refresh and does
     * not repeat the first load. onFragmentVisble clears it.
     */
    private boolean isFirst;
    /**
     * Set by the visibility hooks and by the "all_frament1" bus event. refresh reads it to decide
     * whether a keyword change fetches data now.
     */
    private boolean isVisible;

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        isVisible = false;
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        // Any exception in these hooks is printed and swallowed.
        try {
            isVisible = true;
            if (!isFirst) {
                if (serachAdapter != null && serachAdapter.getData().size() <= 0) {
                    refresh_layout.autoRefresh();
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
            isFirst = true;
            setNoEnable();
            showProgressDialog();
            pageIndex = 1;
            getData(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jtp;
    }

    @Override
    public void initView(View view) {
        try {
            bind = ButterKnife.bind(this, view);
            // Starts with the coupon filter off. getData reads the switch state to send is_coupon
            // 0 or 1.
            switch_button.setChecked(false);
            switch_button.setBackgroundColorChecked(getResources().getColor(R.color.tab_selected_text_color));
            keywords = getArguments().getString("keywords");
            // requireNonNull throws when the fragment has no context. The catch below then aborts
            // the rest of the setup.
            recyler_view.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext())));
            recyler_view.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), 1));
            serachAdapter = new SerachAdapter(R.layout.adaptet_newsearchresyult);
            recyler_view.setAdapter(serachAdapter);

            refresh_layout.setOnRefreshListener(refreshLayout -> {
                // Cancelling the tagged request first stops an older page's response from landing
                // after the new page 1.
                OkGo.getInstance().cancelTag("getData");
                pageIndex = 1;
                getData(pageIndex);
            });
            refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                // Cancels a pending request so that only the next page's response is handled.
                OkGo.getInstance().cancelTag("getData");
                // pageIndex is bumped before the request and is rolled back in onErr, so a
                // failed load-more asks for that page again on the next pull.
                pageIndex++;
                getData(pageIndex);
            });

            switch_button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Clears the rows shown under the old coupon setting before page 1 is fetched with
                // the new is_coupon value.
                serachAdapter.getData().clear();
                serachAdapter.notifyDataSetChanged();
                showProgressDialog();
                pageIndex = 1;
                getData(pageIndex);
            });
            recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Image loading is paused while the list is dragged or settling and resumed
                    // once it is idle. Glide.with rejects a destroyed activity, hence the early
                    // returns.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        Glide.with(getActivity()).resumeRequests();

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // The back-to-top image shows when the last visible position is above
                            // 20, that is from the 22nd row (index 21). With 20 rows per page,
                            // that is only reachable after the second page is loaded.
                            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            if (lastPosition > 20) {
                                cire_img.setVisibility(View.VISIBLE);
                            } else {
                                cire_img.setVisibility(View.GONE);
                            }
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        Glide.with(getActivity()).pauseRequests();
                    }

                }
            });

            serachAdapter.setOnItemClickListener((adapter, view12, position) -> {
                // position comes from the adapter. These guards return early when the adapter was
                // cleared in the meantime.
                if (serachAdapter == null || serachAdapter.getData() == null) {
                    return;
                }
                if (serachAdapter.getData().size() <= 0) {
                    return;
                }
                SerachBen.ListBean item = serachAdapter.getData().get(position);
                if (item != null) {
                    // Starts loading the goods detail before the screen opens. The returned
                    // preloader id goes into the intent so GoodsActivity can find that load.
                    int preloader_id = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(item.getId())));
                    Intent intent1 = new Intent(getContext(), GoodsActivity.class);
                    intent1.putExtra("preLoaderId", preloader_id);
                    intent1.putExtra("search", "search");
                    intent1.putExtra("goods_id",String.valueOf(item.getId()));
                    startActivity(intent1);

                    // Records an analytics click event with the item's id and name.
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("sku_id", String.valueOf(item.getId()));
                    map.put("sku_name", String.valueOf(item.getSku_name()));
                    map.put("type", "1");
                    DimensionStatisticsUtil.statistics(getActivity(), "search_goods_list_click", map);
                }
            });

            serachAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

                // Only the price_share child view is handled. A logged-out user is sent to the
                // login screen instead of sharing.
                if (view1.getId() == R.id.price_share) {
                    if (Auth.isLogined(getContext())) {
                        if (serachAdapter == null) {
                            return;
                        }
                        List<SerachBen.ListBean> data = serachAdapter.getData();
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        SerachBen.ListBean item = data.get(position);
                        if (item == null) {
                            return;
                        }

                        Intent intent1 = new Intent(getContext(), NewGoodsShareActivity.class);
                        // goods_id is put as getId() returns it. The item click above converts it
                        // to a String first.
                        intent1.putExtra("goods_id", item.getId());
                        intent1.putExtra("typri", 1);
                        startActivity(intent1);

                        ArrayMap<String, String> map = new ArrayMap<>();
                        map.put("sku_id", String.valueOf(item.getId()));
                        map.put("sku_name", String.valueOf(item.getSku_name()));
                        map.put("type", "1");
                        DimensionStatisticsUtil.statistics(getActivity(), "search_goods_share_click", map);

                    } else {
                        startActivity(new Intent(getContext(), PassportActivity.class));
                    }
                }

            });
            // The bus value 0 marks this fragment as visible. Any other value marks it hidden.
            LiveDataBus.get().with("all_frament1", int.class)
                    .observe(this, integer -> {
                        isVisible = integer == 0;
                    });
            // A new keyword from the bus replaces keywords and reloads through refresh. The log
            // call only prints the visibility flag.
            LiveDataBus.get().with("all_frament", String.class).observe(this, s -> {
                Log.d("2222222", "jd" + isVisible);
                keywords = s;
                refresh();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list in both branches but fetches page 1 only when visible. When hidden, the
     * empty list later makes onFragmentVisble auto-refresh.
     */
    private void refresh() {
        try {
            if (isVisible) {
                if (serachAdapter != null) {
                    serachAdapter.getData().clear();
                    serachAdapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                getData(pageIndex);
            } else {
                if (serachAdapter != null) {
                    serachAdapter.getData().clear();
                    serachAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field. The callbacks use the parameter to know which page this
     * response belongs to, and JDFragment.this.pageIndex for the page currently wanted.
     */
    private void getData(final int pageIndex) {

        try {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("keyword", keywords);
            params.put("page", String.valueOf(pageIndex));
            // Fixed at 20 rows per page, the same count the back-to-top threshold is measured
            // against.
            params.put("pageSize", String.valueOf(20));
            params.put("sort_name", sort_name);
            params.put("sort", sort);
            // When switch_button is null, is_coupon is left out of the request entirely.
            if (switch_button != null) {
                if (switch_button.isChecked()) {
                    params.put("is_coupon", String.valueOf(1));
                } else {
                    params.put("is_coupon", String.valueOf(0));
                }
            }
            params.put("maxprice", maxprice);
            params.put("minprice", minprice);

            // The "getData" tag is the one that the refresh, load-more and onDestroy cancelTag
            // calls use.
            new DataRequest<SerachData>()
                    .request(getContext(), "getData", RequestConfig.getBaseHost() + "mobile/good/search", params, SerachData.class, new RequestCallback<SerachData>() {

                        @Override
                        public void onDone(SerachData obj) {
                            // The progress dialog, all_layout and spinner steps run before the
                            // response code is checked, so they happen for every delivered
                            // response.
                            hideProgressDialog();
                            if (all_layout != null) {
                                // Only INVISIBLE becomes VISIBLE here. A GONE all_layout stays
                                // gone.
                                if (all_layout.getVisibility() == View.INVISIBLE) {
                                    all_layout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Page 1 comes from a refresh or a new query, so it stops the refresh
                            // spinner. Later pages come from load-more.
                            if (pageIndex <= 1) {
                                if (refresh_layout != null) {
                                    refresh_layout.finishRefresh();
                                }
                            } else {
                                if (refresh_layout != null) {
                                    refresh_layout.finishLoadMore();
                                }
                            }
                            setYesEnable();
                            // Code 1 means success. Any other code shows the empty view on page 1
                            // and a toast on every page.
                            if (obj.getCode() == 1) {
                                if (obj.getData() != null) {
                                    if (obj.getData().getList() != null && obj.getData().getList().size() > 0) {
                                        if (pageIndex == 1) {
                                            if (empty_wrapper != null && empty_wrapper.getVisibility() == View.VISIBLE) {
                                                empty_wrapper.setVisibility(View.GONE);
                                            }
                                        }
                                        // Page 1 replaces the list outright; later pages append.
                                        // After append the range notified starts at the old size,
                                        // e.g. 20 old rows plus 20 new gives
                                        // notifyItemRangeInserted(20, 20).
                                        if (pageIndex <= 1) {
                                            if (serachAdapter != null) {
                                                serachAdapter.setNewData(obj.getData().getList());
                                            }
                                        } else {
                                            if (serachAdapter != null) {
                                                int mIndex = serachAdapter.getData().size();
                                                serachAdapter.getData().addAll(obj.getData().getList());
                                                int newCount = serachAdapter.getData().size();
                                                serachAdapter.notifyItemRangeInserted(mIndex, newCount - mIndex);
                                            }
                                        }
                                    } else {
                                        // With no results, the empty view is shown and the
                                        // getQqlist items, when present, are put into the list.
                                        // Page 1 replaces the list with them and later pages
                                        // append them.
                                        if (pageIndex <= 1) {
                                            if (empty_wrapper != null) {
                                                empty_wrapper.setVisibility(View.VISIBLE);
                                                if (obj.getData().getQqlist() != null && obj.getData().getQqlist().size() > 0) {
                                                    if (serachAdapter != null) {
                                                        serachAdapter.setNewData(obj.getData().getQqlist());
                                                    }
                                                }
                                            }
                                        } else {
                                            if (empty_wrapper != null) {
                                                empty_wrapper.setVisibility(View.VISIBLE);
                                                if (obj.getData().getQqlist() != null && obj.getData().getQqlist().size() > 0) {
                                                    // The append uses the same old-size/new-size
                                                    // arithmetic as the main results branch.
                                                    int mIndex = serachAdapter.getData().size();
                                                    serachAdapter.getData().addAll(obj.getData().getQqlist());
                                                    int newCount = serachAdapter.getData().size();
                                                    serachAdapter.notifyItemRangeInserted(mIndex, newCount - mIndex);
                                                }
                                            }

                                        }
                                    }
                                } else {
                                    // A null data block shows the empty view only for page 1.
                                    // Later pages keep the rows already shown.
                                    if (pageIndex <= 1) {
                                        if (empty_wrapper != null) {
                                            empty_wrapper.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                if (pageIndex <= 1) {
                                    if (empty_wrapper != null) {
                                        empty_wrapper.setVisibility(View.VISIBLE);
                                    }
                                }
                                ToastUtils.showToast(getContext(), "数据加载失败！");
                            }

                        }

                        @Override
                        public void onErr(SerachData obj) {
                            hideProgressDialog();
                            setYesEnable();
                            if (all_layout != null) {
                                if (all_layout.getVisibility() == View.INVISIBLE) {
                                    all_layout.setVisibility(View.VISIBLE);
                                }
                            }
                            if (pageIndex <= 1) {
                                if (empty_wrapper != null) {
                                    empty_wrapper.setVisibility(View.VISIBLE);
                                }
                                if (refresh_layout != null) {
                                    refresh_layout.finishRefresh();
                                }
                            } else {
                                if (refresh_layout != null) {
                                    refresh_layout.finishLoadMore();
                                }
                            }
                            // The page is stepped back only when the field still equals the failed
                            // page. Example: load-more moves the field to 3 and the request fails,
                            // so 3 equals 3 and the field becomes 2. If a refresh had already
                            // reset the field to 1, then 1 is not 3 and the field stays 1.
                            if (pageIndex > 1 && JDFragment.this.pageIndex == pageIndex) {
                                JDFragment.this.pageIndex--;
                            }
                            ToastUtils.showToast(getContext(), "数据加载失败！");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (serachAdapter != null) {
                serachAdapter.getData().clear();
                serachAdapter = null;
            }

            if (popupWindow != null) {
                popupWindow = null;
            }
            if (bind != null) {
                bind.unbind();
            }
            OkGo.getInstance().cancelTag("getData");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.cire_img, R.id.filter_tab_selector, R.id.filter_tab_default, R.id.filter_tab_afterCounponPrice, R.id.commission_layout, R.id.filter_tab_sale})
    public void OnClick(View view) {

        try {
            switch (view.getId()) {
                case R.id.cire_img:
                    // Jumps straight to the first row without animation.
                    recyler_view.scrollToPosition(0);
                    break;
                case R.id.filter_tab_default:
                    // Until another tab has been picked, tapping the default tab does nothing.
                    if (!isselectcomprehensive) {
                        if (serachAdapter != null) {
                            serachAdapter.getData().clear();
                            serachAdapter.notifyDataSetChanged();
                        }

                        setNoEnable();
                        // setColor turns every tab grey first, then this tab is highlighted.
                        setColor();
                        filter_tab_default_textview.setTextColor(getResources().getColor(R.color.endOrange));
                        sort_name = "0";
                        // Sort becomes "0" here, not "desc" or "asc", alongside sort_name "0".
                        sort = "0";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.filter_tab_afterCounponPrice:
                    // Each sort tab repeats the same steps: clear the list, disable the tabs,
                    // reset the colours, highlight itself, flip its own direction flag and request
                    // page 1 with the new sort.
                    if (serachAdapter != null) {
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }

                    setNoEnable();
                    setColor();
                    // Clearing this flag re-enables the default tab's handler.
                    isselectcomprehensive = false;
                    filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    if (isselectafterCounponPrice) {
                        isselectafterCounponPrice = false;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_up);
                        sort = "asc";
                        sort_name = "price";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    } else {
                        isselectafterCounponPrice = true;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_down);
                        sort = "desc";
                        sort_name = "price";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.commission_layout:
                    if (serachAdapter != null) {
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setNoEnable();
                    setColor();
                    isselectcomprehensive = false;
                    commission_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    if (isselectprice) {
                        isselectprice = false;
                        commission_imageview.setImageResource(R.drawable.filter_up);
                        sort = "asc";
                        sort_name = "commissionShare";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    } else {
                        isselectprice = true;
                        commission_imageview.setImageResource(R.drawable.filter_down);
                        sort = "desc";
                        sort_name = "commissionShare";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.filter_tab_sale:
                    if (serachAdapter != null) {
                        serachAdapter.getData().clear();
                        serachAdapter.notifyDataSetChanged();
                    }
                    setNoEnable();
                    setColor();
                    isselectcomprehensive = false;
                    filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.endOrange));
                    if (isselectsalce) {
                        isselectsalce = false;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_up);
                        sort = "asc";
                        sort_name = "number";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    } else {
                        isselectsalce = true;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_down);
                        sort = "desc";
                        sort_name = "number";
                        pageIndex = 1;
                        showProgressDialog();
                        getData(pageIndex);
                    }
                    break;
                case R.id.filter_tab_selector:
                    // The first tap builds the popup, shows it below top_layout and wires its
                    // fields and buttons. Later taps re-show the same instance with the text still
                    // typed in it.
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

                        EditText price_min_et = (EditText) popupWindow.getItemView(R.id.price_min_et);
                        EditText price_max_et = (EditText) popupWindow.getItemView(R.id.price_max_et);
                        TextView reset_tv = (TextView) popupWindow.getItemView(R.id.reset_tv);
                        TextView commit_tv = (TextView) popupWindow.getItemView(R.id.commit_tv);
                        price_min_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // Fires before every edit, so any change to the minimum field
                                // switches it to the selected background.
                                price_min_et.setBackgroundResource(R.drawable.search_filter_select);
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        price_max_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // s is the text before the change, so typing the first character
                                // into an empty field does nothing here. Example: typing "5" into
                                // an empty field sees "" and keeps the normal look; typing "0"
                                // next sees "5" and switches it to selected.
                                String s1 = s.toString();
                                if (s1.length() > 0) {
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

                        // Clears both price bounds and their backgrounds, then reloads page 1.
                        // Sort order and the coupon switch are kept.
                        reset_tv.setOnClickListener(v -> {
                            if (serachAdapter != null) {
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
                            // The raw text is stored and sent as typed. An empty field sends an
                            // empty bound.
                            minprice = price_min_et.getText().toString();
                            maxprice = price_max_et.getText().toString();
                            if (serachAdapter != null) {
                                serachAdapter.getData().clear();
                                serachAdapter.notifyDataSetChanged();
                            }
                            // Unlike the tab handlers, reset and commit do not disable the tabs
                            // before requesting.
                            pageIndex = 1;
                            showProgressDialog();
                            getData(pageIndex);
                            popupWindow.dismiss();
                        });

                    } else {
                        popupWindow.showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Greys the four sort tabs and sets their arrows back to the neutral icon. The default tab has
     * no arrow, and the selector tab's views are not touched.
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
     * Only onFragmentFirst and the tab handlers call this, so the tabs stay disabled until
     * getData's onDone or onErr calls setYesEnable. Each view is null-checked because this can run
     * after onDestroy has unbound them.
     */
    private void setNoEnable() {
        if (filter_tab_default != null) {
            filter_tab_default.setEnabled(false);
        }
        if (commission_layout != null) {
            commission_layout.setEnabled(false);
        }
        if (filter_tab_afterCounponPrice != null) {
            filter_tab_afterCounponPrice.setEnabled(false);
        }
        if (filter_tab_sale != null) {
            filter_tab_sale.setEnabled(false);
        }
        if (filter_tab_selector != null) {
            filter_tab_selector.setEnabled(false);
        }
    }

    /**
     * Called from both getData callbacks, so the tabs re-enable whether the request succeeds or
     * fails.
     */
    private void setYesEnable() {
        if (filter_tab_default != null) {
            filter_tab_default.setEnabled(true);
        }
        if (commission_layout != null) {
            commission_layout.setEnabled(true);
        }
        if (filter_tab_afterCounponPrice != null) {
            filter_tab_afterCounponPrice.setEnabled(true);
        }
        if (filter_tab_sale != null) {
            filter_tab_sale.setEnabled(true);
        }
        if (filter_tab_selector != null) {
            filter_tab_selector.setEnabled(true);
        }
    }
}
