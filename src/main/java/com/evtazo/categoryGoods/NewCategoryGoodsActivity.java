/*
 * Shows one category's goods list and keeps the whole query in fields (catId, page, sort, order,
 * minprice, maxprice) that every presenter request reads. onCreate binds the views and attaches
 * the presenter, then either waits on the preloader or calls refresh(). Results come back through
 * the NewHomeCategoryView callbacks: getData and getContestSelectiontData replace the adapter's
 * rows, and getLoadAll appends rows and advances page. The sort tabs and the price popup change
 * the query fields first and then call reload(), so the new request carries them. onToast stops
 * every indicator and the dialog, so a failed request does not leave the screen waiting.
 */
package com.evtazo.categoryGoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.billy.android.preloader.interfaces.DataListener;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.home.RecommendationAdapter;
import com.evtazo.home.bean.ListBean;
import com.evtazo.home.bean.NewHomCategoryBean;
import com.evtazo.home.bean.NewHomeCategoryPresenter;
import com.evtazo.home.bean.NewHomeCategoryView;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Goods of one child category ("cat_id", titled "cat_name"), paged by 20 and sorted by the tabs:
 * default, price, commission and sales, each tap flipping between descending and ascending, plus
 * a price range popup. The first page comes from the preloader named by "preLoaderId" when one
 * exists.
 */
public class NewCategoryGoodsActivity extends BaseActivity implements NewHomeCategoryView {

    @BindView(R.id.filter_tab_default_textview)
    TextView filter_tab_default_textview;
    @BindView(R.id.filter_tab_afterCounponPrice_textview)
    TextView filter_tab_afterCounponPrice_textview;
    @BindView(R.id.filter_tab_afterCounponPrice_imageview)
    ImageView filter_tab_afterCounponPrice_imageview;
    @BindView(R.id.commission_textview)
    TextView commission_textview;
    @BindView(R.id.commission_imageview)
    ImageView commission_imageview;
    @BindView(R.id.filter_tab_sale_textview)
    TextView filter_tab_sale_textview;
    @BindView(R.id.filter_tab_sale_imageview)
    ImageView filter_tab_sale_imageview;
    /**
     * Its text colour shows whether a price bound is active: orange while either bound is set,
     * neutral otherwise.
     */
    @BindView(R.id.filter_tab_selector_textview)
    TextView filter_tab_selector_textview;
    @BindView(R.id.filter_tab_selector_imageview)
    ImageView filter_tab_selector_imageview;
    @BindView(R.id.filter_tab_selector)
    LinearLayout filter_tab_selector;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recyler_view)
    RecyclerView recyler_view;
    /**
     * Anchor of the price popup, which opens below it.
     */
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    /**
     * Back-to-top button: shown once the last visible row is past position 20, and tapping it
     * scrolls to the first row.
     */
    @BindView(R.id.cire_img)
    ImageView cire_img;

    private Unbinder bind;
    private NewHomeCategoryPresenter presenter;
    private RecommendationAdapter adapter;
    /**
     * Null until the first tap on the price tab, then reused so the typed bounds stay in its
     * fields.
     */
    private CustomPopupWindow popupWindow;
    /**
     * 0 when the intent has no "preLoaderId" extra.
     */
    private int preLoaderId;
    private String catId;
    /**
     * Last page shown. Load-more asks for page + 1, and page only advances in getLoadAll once that
     * page has arrived.
     */
    private int page = 1;
    /**
     * Sort field of category_goods: "0" default, "1" price, "2" commission, "3" sales.
     */
    private String sort = "0";
    /**
     * "desc" or "asc", sent together with sort.
     */
    private String order = "desc";
    /**
     * Raw text from the price popup. An empty string means that side is unbounded, and both bounds
     * go with every request.
     */
    private String minprice = "";
    private String maxprice = "";
    /**
     * Direction of the next tap on each sort tab: true sorts ascending.
     */
    private boolean priceAsc;
    /**
     * Same rule as priceAsc, kept separately for the commission tab and the sales tab.
     */
    private boolean commissionAsc;
    private boolean saleAsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_category_goods);
        bind = ButterKnife.bind(this);
        preLoaderId = getIntent().getIntExtra("preLoaderId", 0);
        // cat_id arrives as an int and is sent as text. A missing extra gives "0".
        catId = String.valueOf(getIntent().getIntExtra("cat_id", 0));
        TextView title = findViewById(R.id.title_textview);
        title.setText(getIntent().getStringExtra("cat_name"));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        // The presenter is attached before any request is made, and onDestroy detaches it.
        presenter = new NewHomeCategoryPresenter();
        presenter.onAttach(this);
        recyler_view.setLayoutManager(new LinearLayoutManager(this));
        recyler_view.addItemDecoration(new MyDividerItemDecoration(this, 1));
        adapter = new RecommendationAdapter(R.layout.adaptet_newsearchresyult, this);
        recyler_view.setAdapter(adapter);
        // The listeners are in place before the first data can arrive.
        initListener();

        if (PreLoader.exists(preLoaderId)) {
            showProgressDialog();
            // The preloaded result is read as a NewHomCategoryBean, the same type that getData
            // takes.
            PreLoader.listenData(preLoaderId, (DataListener<NewHomCategoryBean>) bean -> {
                hideProgressDialog();
                // Releases the preloader as soon as its result is in. onDestroy calls destroy for
                // the same id again.
                PreLoader.destroy(preLoaderId);
                // A failed preload falls back to a request of its own.
                if (bean != null) {
                    getData(bean);
                } else {
                    refresh();
                }
            });
        } else {
            // The dialog is hidden by onHideLoadingDialog or onToast.
            showProgressDialog();
            refresh();
        }
    }

    private void initListener() {
        // Pull-to-refresh restarts at page 1 and keeps the current sort and price bounds.
        refresh_layout.setOnRefreshListener(refreshLayout -> refresh());
        refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // page itself is not changed here. For example, with page 1 this asks for 2, and
            // getLoadAll then sets page to 2, so the next pull asks for 3. A failed pull leaves
            // page at 1, so the retry asks for 2 again.
            presenter.getLoadAll(this, catId, page + 1, order, sort, minprice, maxprice);
        });
        recyler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only once scrolling stops. The instanceof check guards the cast below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // A last visible position of 21 shows the button; a position of 20 hides it.
                    cire_img.setVisibility(last > 20 ? View.VISIBLE : View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            ListBean bean = adapter.getData().get(position);
            // Starts loading the goods detail before GoodsActivity opens and hands it the
            // preloader id.
            int id = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(bean.getId())));
            Intent intent = new Intent(this, GoodsActivity.class);
            intent.putExtra("preLoaderId", id);
            intent.putExtra("goods_id", String.valueOf(bean.getId()));
            startActivity(intent);

            // After opening the detail screen, logs "goodslist_click" with the item's sku id and
            // name.
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("sku_id", String.valueOf(bean.getId()));
            map.put("sku_name", bean.getSku_name());
            DimensionStatisticsUtil.statistics(this, "goodslist_click", map);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the share button inside a row is handled; other child clicks do nothing.
            if (view.getId() == R.id.price_share) {
                if (Auth.isLogined(this)) {
                    ListBean bean = adapter.getData().get(position);
                    Intent intent = new Intent(this, NewGoodsShareActivity.class);
                    intent.putExtra("goods_id", String.valueOf(bean.getId()));
                    intent.putExtra("typri", 1);
                    startActivity(intent);
                } else {
                    // A user who is not logged in is sent to PassportActivity instead of the share
                    // screen.
                    startActivity(new Intent(this, PassportActivity.class));
                }
            }
        });
    }

    /**
     * Unlike reload(), this keeps the current rows on screen while the request runs and uses
     * presenter.getData.
     */
    private void refresh() {
        page = 1;
        presenter.getData(this, catId, page, order, sort, minprice, maxprice);
    }

    /**
     * Empties the list and requests page 1 in the current sort.
     */
    private void reload() {
        // Clears the rows at once, so rows from the old sort are not shown under the new tab.
        // notifyDataSetChanged is needed because the adapter's list was changed directly.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Resetting page makes a later load-more continue from page 2 of the new query.
        page = 1;
        presenter.getContestSelectionData(this, catId, page, order, sort, minprice, maxprice);
    }

    @OnClick({R.id.filter_tab_selector, R.id.cire_img, R.id.filter_tab_default, R.id.filter_tab_afterCounponPrice, R.id.commission_layout, R.id.filter_tab_sale})
    public void OnClick(View view) {
        // ButterKnife routes the six views named in @OnClick to this switch.
        switch (view.getId()) {
            case R.id.cire_img:
                recyler_view.scrollToPosition(0);
                break;
            // The default tab always sorts descending and has no arrow to flip.
            case R.id.filter_tab_default:
                setColor();
                filter_tab_default_textview.setTextColor(getResources().getColor(R.color.endOrange));
                sort = "0";
                order = "desc";
                reload();
                break;
            case R.id.filter_tab_afterCounponPrice:
                // setColor resets every sort tab first, so only the tapped tab ends up
                // highlighted.
                setColor();
                filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.endOrange));
                // The arrow shows the direction applied by this tap. With priceAsc false, the tab
                // shows filter_down and sends "desc"; the flag then flips, so the next tap shows
                // filter_up and sends "asc".
                filter_tab_afterCounponPrice_imageview.setImageResource(priceAsc ? R.drawable.filter_up : R.drawable.filter_down);
                sort = "1";
                order = priceAsc ? "asc" : "desc";
                // The other tabs' flags are left alone, so going back to a tab continues that
                // tab's own alternation.
                priceAsc = !priceAsc;
                reload();
                break;
            case R.id.commission_layout:
                setColor();
                commission_textview.setTextColor(getResources().getColor(R.color.endOrange));
                commission_imageview.setImageResource(commissionAsc ? R.drawable.filter_up : R.drawable.filter_down);
                sort = "2";
                order = commissionAsc ? "asc" : "desc";
                commissionAsc = !commissionAsc;
                reload();
                break;
            case R.id.filter_tab_sale:
                setColor();
                filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.endOrange));
                filter_tab_sale_imageview.setImageResource(saleAsc ? R.drawable.filter_up : R.drawable.filter_down);
                sort = "3";
                order = saleAsc ? "asc" : "desc";
                saleAsc = !saleAsc;
                reload();
                break;
            // Opens the popup only; no request is sent until its commit or reset button is
            // pressed.
            case R.id.filter_tab_selector:
                showPriceFilter();
                break;
        }
    }

    /**
     * Price range popup under the tabs; the popup is built once and keeps the typed bounds.
     */
    private void showPriceFilter() {
        if (popupWindow != null) {
            popupWindow.showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);
            return;
        }
        // showAsLaction returns the popup, so the built popup is stored and shown in one chain.
        popupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.layout_newsearch_filter)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder()
                .showAsLaction(top_layout, Gravity.BOTTOM, 0, 0);
        // The two fields are looked up once, and the button listeners below capture them.
        EditText price_min_et = (EditText) popupWindow.getItemView(R.id.price_min_et);
        EditText price_max_et = (EditText) popupWindow.getItemView(R.id.price_max_et);
        // Reset clears both fields and both bounds, restores the neutral colour and reloads
        // without a price filter.
        popupWindow.getItemView(R.id.reset_tv).setOnClickListener(v -> {
            price_min_et.setText("");
            price_max_et.setText("");
            minprice = "";
            maxprice = "";
            filter_tab_selector_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
            reload();
            popupWindow.dismiss();
        });
        popupWindow.getItemView(R.id.commit_tv).setOnClickListener(v -> {
            // The typed text is stored as it is. For example, min "10" with max empty gives a
            // one-sided bound, and the tab turns orange because one bound is non-empty.
            minprice = price_min_et.getText().toString();
            maxprice = price_max_et.getText().toString();
            boolean bounded = !TextUtils.isEmpty(minprice) || !TextUtils.isEmpty(maxprice);
            filter_tab_selector_textview.setTextColor(getResources().getColor(bounded ? R.color.endOrange : R.color.add_title_text_color));
            reload();
            popupWindow.dismiss();
        });
    }

    /**
     * Puts every sort tab back to its neutral text colour and arrow.
     */
    private void setColor() {
        // The price tab's colour is left untouched here, so an active price filter stays
        // highlighted when the sort changes.
        filter_tab_default_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        filter_tab_afterCounponPrice_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        commission_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        filter_tab_sale_textview.setTextColor(getResources().getColor(R.color.add_title_text_color));
        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter);
        commission_imageview.setImageResource(R.drawable.filter);
        filter_tab_sale_imageview.setImageResource(R.drawable.filter);
    }

    @Override
    public void getData(NewHomCategoryBean bean) {
        // Ends the pull-to-refresh animation. A null list leaves the current rows as they are.
        refresh_layout.finishRefresh();
        if (bean.getList() != null) {
            adapter.setNewData(bean.getList());
        }
    }

    @Override
    public void getContestSelectiontData(NewHomCategoryBean bean) {
        // A null list here leaves the list empty, because reload() has already cleared it.
        if (bean.getList() != null) {
            adapter.setNewData(bean.getList());
        }
    }

    @Override
    public void getLoadAll(NewHomCategoryBean bean) {
        refresh_layout.finishLoadMore();
        // page advances before the null check, so a reply without a list still counts as a loaded
        // page.
        page++;
        if (bean.getList() != null) {
            // The old size is where the new rows start. For example, 20 rows plus 20 new ones
            // gives notifyItemRangeInserted(20, 20).
            int old = adapter.getData().size();
            adapter.getData().addAll(bean.getList());
            adapter.notifyItemRangeInserted(old, bean.getList().size());
        }
    }

    @Override
    public void onShowLoadingDialog(String tips) {
        showProgressDialog();
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onToast(String msg, int type) {
        hideProgressDialog();
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preloader, which covers the case where the activity closes before the
        // preloaded data arrived.
        PreLoader.destroy(preLoaderId);
        if (presenter != null) {
            presenter.onDetach();
        }
        if (bind != null) {
            // Releases the ButterKnife bindings made in onCreate.
            bind.unbind();
        }
    }
}
