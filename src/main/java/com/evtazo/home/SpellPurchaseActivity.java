/*
 * Shows a paged list of goods for the category id passed in the launching intent, with
 * pull-to-refresh, load-more and four sort tabs. The request state lives in page, order, sort and
 * id and is sent with every presenter call. Tab taps clear the list, reset page to 1 and set sort
 * and order; load-more moves to the next page. getData and getContestSelectiontData replace the
 * list and getLoadAll appends to it. The header image and title come from whichever of those two
 * replace callbacks answers first, and a scroll listener pauses image loading while the list moves
 * and shows a back-to-top button.
 */
package com.evtazo.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.billy.android.preloader.PreLoader;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.Loader.NewGoodaMainFragmentLoader;
import com.evtazo.home.bean.SpellPurchaseBen;
import com.evtazo.home.bean.SpellPurchasePresenter;
import com.evtazo.home.bean.SpellPurchaseView;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SpellPurchaseActivity extends BaseActivity implements SpellPurchaseView {
    /**
     * Serves both pull-to-refresh and load-more; the callbacks below call finishRefresh and
     * finishLoadMore to stop its spinners.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.filter_tab_default_textview)
    TextView filter_tab_default_textview;
    @BindView(R.id.filter_tab_afterCounponPrice_textview)
    TextView filter_tab_afterCounponPrice_textview;
    @BindView(R.id.filter_tab_afterCounponPrice_imageview)
    ImageView filter_tab_afterCounponPrice_imageview;
    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.price_imageview)
    ImageView price_imageview;

    @BindView(R.id.filter_tab_sale_textview)
    TextView filter_tab_sale_textview;
    @BindView(R.id.filter_tab_sale_imageview)
    ImageView filter_tab_sale_imageview;
    @BindView(R.id.top_coordinatorLayout)
    CoordinatorLayout top_coordinatorLayout;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goods_recyclerView;

    @BindView(R.id.icon_img)
    ImageView icon_img;
    @BindView(R.id.cire_img)
    ImageView cire_img;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.goods_title_type)
    AppCompatTextView goods_title_type;



    /**
     * Owns the shown rows: tab clicks clear it, the replace callbacks swap in a new list and
     * getLoadAll appends to it.
     */
    private RecommendationAdapter recommendationAdapter;
    private SpellPurchasePresenter spellPurchasePresenter;
    private Unbinder bind;
    //默认
    private int page = 1;
    /**
     * Together with page and id, order and sort form the query sent on every presenter call, so
     * refresh and load-more reuse whatever the last tab tap set.
     */
    private String order = "desc";//desc   asc
    private String sort = "0";//0默认 、1.价格、2.券后价、3.销量
    /**
     * Stays "" unless the intent carries a non-null "id" extra.
     */
    private String id = "";//单个分类id

    /**
     * Starts true and is set back when the default tab is chosen, so tapping the default tab
     * reloads only when another tab is selected; otherwise it does nothing.
     */
    private boolean isselectcomprehensive = true;
    /**
     * Each flag records the direction the next tap on its tab will pick: false gives descending
     * and sets it true, true gives ascending and sets it false. setColor does not reset them, so
     * tapping price (desc), then sale, then price again requests price ascending.
     */
    private boolean isselectafterCounponPrice;
    private boolean isselectprice;
    private boolean isselectsalce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in this
        // content.
        setContentView(R.layout.activity_spellpurchase);

        // Any exception here is printed and the remaining setup steps are skipped.
        try {
            bind = ButterKnife.bind(this);

            // Only a non-null extra overwrites the default id.
            if (getIntent().getStringExtra("id") != null) {
                id = getIntent().getStringExtra("id");
            }

            List<View> topViews = new ArrayList<>();
            topViews.add(top);
            StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, topViews);
            StatusBarUtil.StatusBarLightMode(this);

            goods_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            goods_recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // The adapter must exist before intOnclic, which registers click listeners on it; with
            // the order swapped the null adapter would throw inside intOnclic's try and skip the
            // listeners registered after that point.
            recommendationAdapter = new RecommendationAdapter(R.layout.adaptet_newsearchresyult, this);
            goods_recyclerView.setAdapter(recommendationAdapter);

            intOnclic();

            // The presenter is attached before the first request so its result has a view to come
            // back to; the first query is page 1, "desc", sort "0".
            spellPurchasePresenter = new SpellPurchasePresenter();
            spellPurchasePresenter.onAttach(this);
            spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The header image and title are applied once, from the first response reaching getData or
     * getContestSelectiontData; later sorts and refreshes leave them unchanged.
     */
    private boolean isFrist = true;

    private void intOnclic() {

        try {
            goods_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当停止滑动时判断当前距离，以做不同处理
                        // Glide.with rejects a destroyed activity, so a late scroll event after
                        // teardown returns early.
                        if (isDestroyed())
                            return;
                        // Image requests paused while dragging or settling are resumed once the
                        // list is idle.
                        Glide.with(SpellPurchaseActivity.this).resumeRequests();
                        RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                        if (layoutManager1 instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManager1;
                            //最后一个可见的位置
                            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                            // The back-to-top button shows once the last visible position is 11 or
                            // more, for example when row 12 is on screen, and hides at 10 or less;
                            // this is checked only when scrolling stops.
                            if (lastItemPosition > 10) {
                                if (cire_img != null)
                                    cire_img.setVisibility(View.VISIBLE);
                            } else {
                                if (cire_img != null)
                                    cire_img.setVisibility(View.GONE);

                            }

                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (isDestroyed())
                            return;
                        Glide.with(SpellPurchaseActivity.this).pauseRequests();
                    }
                }
            });

            smart_refresh_layout.setOnRefreshListener(refreshLayout -> {
                // Pull-to-refresh goes back to page 1 with the current sort and order.
                refresh();
            });

            smart_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                // Load-more asks for the page after the current one.
                loadMore();
            });


            recommendationAdapter.setOnItemClickListener((adapter, view, position) -> {

                if (recommendationAdapter != null && recommendationAdapter.getData() != null) {
                    // The bound check keeps a tap on a row past the current data from indexing out
                    // of range.
                    if (position < recommendationAdapter.getData().size()) {
                        // Starts a preload for the tapped goods id and forwards the returned
                        // preload id along with the same goods id to the goods screen.
                        int preloader = PreLoader.preLoad(new NewGoodaMainFragmentLoader(String.valueOf(recommendationAdapter.getData().get(position).getId())));
                        Intent goodsIntent = new Intent(SpellPurchaseActivity.this, GoodsActivity.class);
                        goodsIntent.putExtra("preLoaderId", preloader);
                        goodsIntent.putExtra("goods_id", String.valueOf(recommendationAdapter.getData().get(position).getId()));
                        startActivity(goodsIntent);
                    }
                }
            });


            recommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only the price_share child has a case; taps on other children do nothing.
                switch (view.getId()) {
                    case R.id.price_share://分享
                        // A logged-in user opens the share screen with the goods id and "typri" 1;
                        // otherwise the login screen opens instead.
                        if (Auth.isLogined(getApplicationContext())) {
                            Intent giveCouponsIntent = new Intent(this, NewGoodsShareActivity.class);
                            giveCouponsIntent.putExtra("goods_id", String.valueOf(recommendationAdapter.getData().get(position).getId()));
                            giveCouponsIntent.putExtra("typri", 1);
                            startActivity(giveCouponsIntent);
                        } else {
                            Intent loginIntent = new Intent(this, PassportActivity.class);
                            startActivity(loginIntent);
                        }
                        break;
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.link,
            R.id.share,
            R.id.left_back,
            R.id.cire_img,
            R.id.filter_tab_default,//综合
            R.id.filter_tab_afterCounponPrice,//券后价
            R.id.price_layout,
            R.id.filter_tab_sale //销量
    })
    public void OnClick(@NonNull View v) {
        try {
            switch (v.getId()) {
                case R.id.left_back:
                    finish();
                    break;

                case R.id.cire_img:
                    // Jumping the list to row 0 alone leaves the collapsed app bar as it was, so
                    // scrollToTop is called right after.
                    goods_recyclerView.scrollToPosition(0);
                    scrollToTop();
                    break;

                case R.id.filter_tab_default://综合
                    // Tapping the default tab while it is already selected does nothing, so no
                    // repeat request is sent.
                    if (!isselectcomprehensive) {
                        // setColor clears every tab's highlight and arrow first; the tapped tab is
                        // then highlighted alone.
                        setColor();
                        if (recommendationAdapter != null) {
                            // Old rows are cleared before the request so the previous ordering is
                            // not shown while the new page loads.
                            recommendationAdapter.getData().clear();
                            recommendationAdapter.notifyDataSetChanged();
                        }
                        isselectcomprehensive = true;
                        filter_tab_default_textview.setTextColor(this.getResources().getColor(R.color.endOrange));
                        if (spellPurchasePresenter != null) {
                            // The default tab always resets to page 1, "desc" and sort "0",
                            // whatever direction the other tabs last used.
                            page = 1;
                            order = "desc";
                            sort = "0";
                            spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                        }
                    }
                    break;
                // Price tab, sort "1"; it follows the same toggle pattern as the next two tabs.
                case R.id.price_layout:

                    setColor();
                    if (recommendationAdapter != null) {
                        recommendationAdapter.getData().clear();
                        recommendationAdapter.notifyDataSetChanged();
                    }
                    // Any sort tab marks the default tab unselected so its next tap reloads.
                    isselectcomprehensive = false;
                    price_txt.setTextColor(this.getResources().getColor(R.color.endOrange));
                    // First tap: isselectprice is false, so the else branch asks for "desc" with a
                    // down arrow and sets it true; the second tap then asks for "asc" with an up
                    // arrow.
                    if (isselectprice) {
                        isselectprice = false;
                        price_imageview.setImageResource(R.drawable.filter_up);
                        page = 1;
                        order = "asc";
                        sort = "1";
                        spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                    } else {
                        isselectprice = true;
                        price_imageview.setImageResource(R.drawable.filter_down);
                        page = 1;
                        order = "desc";
                        sort = "1";
                        spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                    }
                    break;
                // After-coupon price tab, sort "2", toggled through isselectafterCounponPrice.
                case R.id.filter_tab_afterCounponPrice://券后价
                    setColor();
                    if (recommendationAdapter != null) {
                        recommendationAdapter.getData().clear();
                        recommendationAdapter.notifyDataSetChanged();
                    }
                    isselectcomprehensive = false;
                    filter_tab_afterCounponPrice_textview.setTextColor(this.getResources().getColor(R.color.endOrange));
                    if (isselectafterCounponPrice) {
                        isselectafterCounponPrice = false;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_up);
                        page = 1;
                        order = "asc";
                        sort = "2";
                        spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                    } else {
                        isselectafterCounponPrice = true;
                        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter_down);
                        page = 1;
                        order = "desc";
                        sort = "2";
                        spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                    }
                    break;
                // Sales tab, sort "3", toggled through isselectsalce.
                case R.id.filter_tab_sale://销量
                    setColor();
                    if (recommendationAdapter != null) {
                        recommendationAdapter.getData().clear();
                        recommendationAdapter.notifyDataSetChanged();
                    }
                    isselectcomprehensive = false;
                    filter_tab_sale_textview.setTextColor(this.getResources().getColor(R.color.endOrange));
                    if (isselectsalce) {
                        isselectsalce = false;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_up);
                        page = 1;
                        order = "asc";
                        sort = "3";
                        spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                    } else {
                        isselectsalce = true;
                        filter_tab_sale_imageview.setImageResource(R.drawable.filter_down);
                        page = 1;
                        order = "desc";
                        sort = "3";
                        spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts all four tab labels back to add_title_text_color and all three arrows back to the
     * neutral filter icon; the direction flags are left as they are.
     */
    private void setColor() {

        filter_tab_default_textview.setTextColor(this.getResources().getColor(R.color.add_title_text_color));
        filter_tab_afterCounponPrice_textview.setTextColor(this.getResources().getColor(R.color.add_title_text_color));
        price_txt.setTextColor(this.getResources().getColor(R.color.add_title_text_color));
        filter_tab_sale_textview.setTextColor(this.getResources().getColor(R.color.add_title_text_color));

        filter_tab_afterCounponPrice_imageview.setImageResource(R.drawable.filter);
        price_imageview.setImageResource(R.drawable.filter);
        filter_tab_sale_imageview.setImageResource(R.drawable.filter);

    }


    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, so code that runs after this must not use
        // them; the presenter is then detached from this view.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (spellPurchasePresenter != null) {
            spellPurchasePresenter.onDetach();
        }

    }

    @Override
    public void getData(SpellPurchaseBen spellPurchaseBen) {
        // Shares the first-response header logic with getContestSelectiontData, since either
        // callback may arrive first.
        if (isFrist) {
            if (spellPurchaseBen.getImg_url() != null) {
                IvLoadHelper.getInstance().loadNormalNetworkImage(this, spellPurchaseBen.getImg_url(), icon_img);
            }
            if (spellPurchaseBen.getTitle() != null) {
                goods_title_type.setText(spellPurchaseBen.getTitle());
            }
            isFrist = false;
        }

        // A null list leaves the current rows in place; a non-null one replaces them completely.
        if (spellPurchaseBen.getList() != null) {
            if (recommendationAdapter != null) {
                recommendationAdapter.getData().clear();
                recommendationAdapter.setNewData(spellPurchaseBen.getList());
            }
        }
    }

    @Override
    public void getContestSelectiontData(SpellPurchaseBen spellPurchaseBen) {
        if (isFrist) {
            if (spellPurchaseBen.getImg_url() != null) {
                IvLoadHelper.getInstance().loadNormalNetworkImage(this, spellPurchaseBen.getImg_url(), icon_img);
            }
            if (spellPurchaseBen.getTitle() != null) {
                goods_title_type.setText(spellPurchaseBen.getTitle());
            }
            isFrist = false;
        }
        // Replaces the rows only when the response has a list; a null list keeps what is shown.
        if (spellPurchaseBen.getList() != null) {
            recommendationAdapter.setNewData(spellPurchaseBen.getList());
        }
    }

    @Override
    public void getLoadAll(SpellPurchaseBen spellPurchaseBen) {
        // Stopping the load-more spinner comes first, so it stops even when the response has no
        // list.
        smart_refresh_layout.finishLoadMore();
        if (spellPurchaseBen.getList() != null) {
            // Rows are appended in place and only the new range is notified, so existing rows keep
            // their positions; an empty list gives a count of 0.
            int data_size = recommendationAdapter.getData().size();
            recommendationAdapter.getData().addAll(spellPurchaseBen.getList());
            int data_Size = recommendationAdapter.getData().size();
            // The second argument is the number of items added. For example, 20 rows plus 10 new
            // gives (20, 10).
            recommendationAdapter.notifyItemRangeInserted(data_size, data_Size - data_size);
        }
    }

    @Override
    public void onHideLoadingDialog() {
        // Hiding the progress dialog also ends both refresh and load-more spinners.
        hideProgressDialog();
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int status_code) {
        // An error or message also ends both spinners so the layout does not stay in a loading
        // state.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
        ToastUtils.showToast(this, msg);
    }

    private void loadMore() {
        if (spellPurchasePresenter != null) {
            // Pre-increment: with page 1 this requests page 2 and leaves page at 2 for the next
            // load-more.
            spellPurchasePresenter.getLoadAll(this, ++page, order, sort, id);
        }
    }

    private void refresh() {
        // Only the page is reset; the sort, order and id from the last tab tap are kept.
        page = 1;
        if (spellPurchasePresenter != null) {
            spellPurchasePresenter.getContestSelectionData(this, page, order, sort, id);
        }
    }


    private void scrollToTop() {

        // The app bar's collapsed state is held by its CoordinatorLayout behavior, so expanding it
        // means changing that behavior's offset.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            // An offset of 0 is the fully expanded app bar, so only a collapsed or partly
            // collapsed bar is moved, here to -1.
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(-1);
                // The drag callback lets the app bar always be dragged after it is moved.
                appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }
        // The back-to-top button is hidden after every jump, whether or not the app bar moved.
        cire_img.setVisibility(View.GONE);

    }
}
