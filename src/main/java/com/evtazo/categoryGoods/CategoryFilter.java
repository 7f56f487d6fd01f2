/*
 * Sort bar for a goods list, built from the inflated child tabs: default, commission share, price
 * after coupon and sales. bindNestView adds a dropdown popup to a caller-supplied FrameLayout,
 * offering default, coupon descending or ascending, and commission share descending. Every tab or
 * option tap goes through setSortOrderStatus, which stores the field and direction, repaints the
 * bar and the popup, and reports API strings through FilterProtocol. Call setFilterProtocol and
 * bindNestView before the first tap, because both results are dereferenced without checks. The
 * selector view only reports the toggled open flag to its SearchFilter.OnClick callback.
 */
package com.evtazo.categoryGoods;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.search.SearchFilter;

import java.util.HashMap;
import java.util.Map;

public class CategoryFilter extends LinearLayout {
    /**
     * Bar views found by id in initView. They stay null until onFinishInflate has run, so the view
     * must come from inflated XML.
     */
    LinearLayout tabDefault;
    LinearLayout commission_layout;
    TextView commission_textview;
    ImageView commission_imageview;
    TextView tabDefaultTextView;
    ImageView tabDefaultImageView;
    LinearLayout tabPriceAfterCoupon;
    TextView tabPriceAfterCouponTextView;
    ImageView tabPriceAfterCouponImageView;
    LinearLayout tabSale;
    TextView tabSaleTextView;
    ImageView tabSaleImageView;

    /**
     * Receives the toggled open flag when the selector view is tapped. It may stay null, which
     * that listener checks.
     */
    SearchFilter.OnClick onClick = null;

    /**
     * Popup views, assigned only in bindNestView; bindPopUI and setTabDefaultAndPopviewStatus use
     * them without null checks.
     */
    ViewGroup popView;
    View popViewBg;
    View popTabDefault;
    TextView popDefaultTextView;
    ImageView popDefaultImageView;

    View popTabCouponDesc;
    TextView popCouponDescTextView;
    ImageView popCouponDescImageView;

    View popTabCouponAsc;
    TextView popCouponAscTextView;
    ImageView popCouponAscImageView;

    View popTabCommionShareDesc;
    TextView popCommionShareDescTextView;
    ImageView popCommionShareDescImageView;

    /**
     * Receives sort changes. Tab taps and setSortOrderStatus call it with no null check, so it
     * must be set before any tap.
     */
    FilterProtocol filterProtocol;
    /**
     * Tracks whether the popup counts as open: the selector view flips it, and
     * setTabDefaultAndPopviewStatus sets it.
     */
    boolean open = false;

    public CategoryFilter(Context context) {
        super(context);
    }

    public CategoryFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CategoryFilter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setOnClick(SearchFilter.OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Current sort. sortOrderField holds one of the SortOrderField constants, and sortOrder holds
     * SortOrderDesc, SortOrderAsc or SortOrderDefault. Both start at 0, which means the default
     * field, descending.
     */
    int sortOrderField = 0;
    int sortOrder = 0;

    /**
     * Local field indexes kept in sortOrderField; convertSortOrder turns them into the strings
     * sent out.
     */
    public static final int SortOrderFieldDefault = 0;
    public static final int SortOrderFieldCoupon = 1;
    public static final int SortOrderFieldCommissionShare = 2;
    public static final int SortOrderFieldPriceAfterCoupon = 3;
    public static final int SortOrderFieldSale = 4;

    /**
     * The children exist only after inflation finishes, so the lookups in initView must wait until
     * here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    void initView() {
        tabDefault = findViewById(R.id.filter_tab_default);
        commission_layout = findViewById(R.id.commission_layout);
        commission_textview = findViewById(R.id.commission_textview);
        commission_imageview = findViewById(R.id.commission_imageview);
        tabDefaultTextView = findViewById(R.id.filter_tab_default_textview);
        tabDefaultImageView = findViewById(R.id.filter_tab_default_imageview);
        tabDefault.setClickable(true);
        tabDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default tab always stores order -1 (SortOrderDefault); convertSortOrder
                // ignores the order for this field and sends "0".
                setSortOrderStatus(SortOrderFieldDefault, -1);
                filterProtocol.didClickTab();
            }
        });
        // open is flipped inside the call, so when onClick is null the flag is not flipped. This
        // listener itself neither shows nor hides the popup.
        findViewById(R.id.filter_tab_selector).setOnClickListener(view -> {
            if (onClick != null)
                onClick.onClick(open = !open);
        });
        commission_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on a tab that is not active sorts descending, and later taps
                // toggle. For example, an inactive tab gives Desc (0), the next tap finds Desc and
                // gives Asc (1), and the one after finds Asc and gives Desc again.
                int order = sortOrderField == SortOrderFieldCommissionShare && sortOrder == SortOrderDesc
                        ? SortOrderAsc
                        : SortOrderDesc;
                setSortOrderStatus(SortOrderFieldCommissionShare, order);
                // didClickTab comes after setSortOrderStatus has already sent didSetSortOrder.
                filterProtocol.didClickTab();
            }
        });

        tabPriceAfterCoupon = findViewById(R.id.filter_tab_afterCounponPrice);
        tabPriceAfterCouponTextView = findViewById(R.id.filter_tab_afterCounponPrice_textview);
        tabPriceAfterCouponImageView = findViewById(R.id.filter_tab_afterCounponPrice_imageview);
        tabPriceAfterCoupon.setClickable(true);
        tabPriceAfterCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the commission tab, applied to the price-after-coupon field.
                int order = sortOrderField == SortOrderFieldPriceAfterCoupon && sortOrder == SortOrderDesc
                        ? SortOrderAsc
                        : SortOrderDesc;
                setSortOrderStatus(SortOrderFieldPriceAfterCoupon, order);
                filterProtocol.didClickTab();
            }
        });

        tabSale = findViewById(R.id.filter_tab_sale);
        tabSaleTextView = findViewById(R.id.filter_tab_sale_textview);
        tabSaleImageView = findViewById(R.id.filter_tab_sale_imageview);
        tabSale.setClickable(true);
        tabSale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the commission tab, applied to the sales field.
                int order = sortOrderField == SortOrderFieldSale && sortOrder == SortOrderDesc
                        ? SortOrderAsc
                        : SortOrderDesc;
                setSortOrderStatus(SortOrderFieldSale, order);
                filterProtocol.didClickTab();
            }
        });

    }

    /**
     * Repaints the bar from the current sort. Every tab is first reset to colorFF5D3B and its
     * neutral icon; then the active tab gets colorNormal and, if it has a direction, a down arrow
     * for Desc or an up arrow for Asc.
     */
    public void bindUI() {
        int colorFF5D3B = Color.parseColor("#666666");
        int colorNormal = Color.parseColor("#FF4F00");

        tabDefaultTextView.setTextColor(colorFF5D3B);
        // The default tab's arrow follows the popup: it points up while popView exists and is not
        // GONE, and down otherwise, including before bindNestView.
        if (popView != null && popView.getVisibility() != View.GONE) {
            tabDefaultImageView.setImageResource(R.drawable.filter_single_up);
        } else {
            tabDefaultImageView.setImageResource(R.drawable.filter_single_down);
        }

        commission_textview.setTextColor(colorFF5D3B);
        commission_imageview.setImageResource(R.drawable.filter);
        tabPriceAfterCouponTextView.setTextColor(colorFF5D3B);
        tabPriceAfterCouponImageView.setImageResource(R.drawable.filter);
        tabSaleTextView.setTextColor(colorFF5D3B);
        tabSaleImageView.setImageResource(R.drawable.filter);

        // SortOrderFieldCoupon has no case here, so while coupon sorting is active no bar tab is
        // highlighted; that state shows only in the popup.
        switch (sortOrderField) {
            case SortOrderFieldDefault:
                tabDefaultTextView.setTextColor(colorNormal);
                break;
            case SortOrderFieldCommissionShare:
                commission_textview.setTextColor(colorNormal);
                commission_imageview.setImageResource(sortOrder == SortOrderDesc ? R.drawable.filter_down : R.drawable.filter_up);
                break;
            case SortOrderFieldPriceAfterCoupon:
                tabPriceAfterCouponTextView.setTextColor(colorNormal);
                tabPriceAfterCouponImageView.setImageResource(sortOrder == SortOrderDesc ? R.drawable.filter_down : R.drawable.filter_up);
                break;
            case SortOrderFieldSale:
                tabSaleTextView.setTextColor(colorNormal);
                tabSaleImageView.setImageResource(sortOrder == SortOrderDesc ? R.drawable.filter_down : R.drawable.filter_up);
                break;
        }
    }

    /**
     * Shows or hides the popup and keeps open in step with it. singleZone is true when the current
     * field is one the popup offers (default, coupon or commission share), and then the _on arrow
     * variant is used. While the popup is shown, the price and sale tabs ignore taps; hiding it
     * makes them clickable again.
     */
    void setTabDefaultAndPopviewStatus(Boolean show) {
        open = show;
        Boolean singleZone = (sortOrderField == SortOrderFieldDefault || sortOrderField == SortOrderFieldCoupon || sortOrderField == SortOrderFieldCommissionShare);
        if (show) {
            popView.setVisibility(View.VISIBLE);
            int resId = singleZone
                    ? R.drawable.filter_single_up_on
                    : R.drawable.filter_single_up;
            tabDefaultImageView.setImageResource(resId);
            tabPriceAfterCoupon.setClickable(false);
            tabSale.setClickable(false);

        } else {
            popView.setVisibility(View.GONE);
            int resId = singleZone
                    ? R.drawable.filter_single_down_on
                    : R.drawable.filter_single_down;
            tabDefaultImageView.setImageResource(resId);
            tabPriceAfterCoupon.setClickable(true);
            tabSale.setClickable(true);
        }
    }

    /**
     * Inflating with attachToRoot false gives the popup the frame's layout params without
     * attaching it, so addView attaches it exactly once. A tap on the background closes the popup
     * without changing the sort. Each option sets its sort first and closes afterwards: bindUI
     * inside setSortOrderStatus still sees the popup visible and draws the up arrow, and the close
     * then replaces it with the down or down_on arrow.
     */
    public void bindNestView(FrameLayout frameLayout) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        popView = (ViewGroup) layoutInflater.inflate(R.layout.category_filter_popview, frameLayout, false);
        frameLayout.addView(popView);
        popViewBg = popView.findViewById(R.id.filter_pop_bg);
        popViewBg.setClickable(true);
        popViewBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabDefaultAndPopviewStatus(false);
            }
        });

        popTabDefault = popView.findViewById(R.id.filter_pop_tab_default);
        popDefaultTextView = popView.findViewById(R.id.filter_pop_default_textview);
        popDefaultImageView = popView.findViewById(R.id.filter_pop_default_imageview);
        popTabDefault.setClickable(true);
        popTabDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popup choices report only through didSetSortOrder; didClickTab is never called
                // from the popup.
                setSortOrderStatus(SortOrderFieldDefault, -1);
                setTabDefaultAndPopviewStatus(false);
            }
        });

        popTabCouponDesc = popView.findViewById(R.id.filter_pop_tab_coupon_desc);
        popCouponDescTextView = popView.findViewById(R.id.filter_pop_coupon_desc_textview);
        popCouponDescImageView = popView.findViewById(R.id.filter_pop_coupon_desc_imageview);
        popTabCouponDesc.setClickable(true);
        popTabCouponDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSortOrderStatus(SortOrderFieldCoupon, SortOrderDesc);
                setTabDefaultAndPopviewStatus(false);
            }
        });

        popTabCouponAsc = popView.findViewById(R.id.filter_pop_tab_coupon_asc);
        popCouponAscTextView = popView.findViewById(R.id.filter_pop_coupon_asc_textview);
        popCouponAscImageView = popView.findViewById(R.id.filter_pop_coupon_asc_imageview);
        popTabCouponAsc.setClickable(true);
        popTabCouponAsc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSortOrderStatus(SortOrderFieldCoupon, SortOrderAsc);
                setTabDefaultAndPopviewStatus(false);
            }
        });

        popTabCommionShareDesc = popView.findViewById(R.id.filter_pop_tab_commisionshare_desc);
        popCommionShareDescTextView = popView.findViewById(R.id.filter_pop_commisionshare_desc_textview);
        popCommionShareDescImageView = popView.findViewById(R.id.filter_pop_commisionshare_desc_imageview);
        popTabCommionShareDesc.setClickable(true);
        popTabCommionShareDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSortOrderStatus(SortOrderFieldCommissionShare, SortOrderDesc);
                setTabDefaultAndPopviewStatus(false);
            }
        });
    }

    /**
     * Same reset-then-highlight scheme as bindUI, applied to the popup rows: all checks are hidden
     * and all texts set to colorFF5D3B, then the row matching the sort is shown. For coupon, any
     * order other than Desc highlights the ascending row. Price and sale sorts match no row, so no
     * row is highlighted.
     */
    public void bindPopUI() {
        int colorFF5D3B = Color.parseColor("#666666");
        int colorNormal = Color.parseColor("#FF4F00");

        popDefaultTextView.setTextColor(colorFF5D3B);
        popDefaultImageView.setVisibility(View.GONE);
        popCouponDescTextView.setTextColor(colorFF5D3B);
        popCouponDescImageView.setVisibility(View.GONE);
        popCouponAscTextView.setTextColor(colorFF5D3B);
        popCouponAscImageView.setVisibility(View.GONE);
        popCommionShareDescTextView.setTextColor(colorFF5D3B);
        popCommionShareDescImageView.setVisibility(View.GONE);

        switch (sortOrderField) {
            case SortOrderFieldDefault:
                popDefaultTextView.setTextColor(colorNormal);
                popDefaultImageView.setVisibility(View.VISIBLE);
                break;
            case SortOrderFieldCoupon:
                if (sortOrder == SortOrderDesc) {
                    popCouponDescTextView.setTextColor(colorNormal);
                    popCouponDescImageView.setVisibility(View.VISIBLE);
                } else {
                    popCouponAscTextView.setTextColor(colorNormal);
                    popCouponAscImageView.setVisibility(View.VISIBLE);
                }

                break;
            case SortOrderFieldCommissionShare:
                popCommionShareDescTextView.setTextColor(colorNormal);
                popCommionShareDescImageView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Must be called before the user can tap any tab.
     */
    public void setFilterProtocol(FilterProtocol filterProtocol) {
        this.filterProtocol = filterProtocol;
    }

    /**
     * SortOrderDesc is 0, the initial value of sortOrder, so a new filter starts descending. -1 is
     * stored only by the default tab and option.
     */
    public static final int SortOrderDesc = 0;
    public static final int SortOrderAsc = 1;
    public static final int SortOrderDefault = -1;

    /**
     * Single path for every sort change: store the state, repaint the bar and the popup, then
     * report. The map always holds Strings, so appending "" only gives the callback String-typed
     * values.
     */
    void setSortOrderStatus(int field, int order) {
        sortOrderField = field;
        sortOrder = order;
        bindUI();
        bindPopUI();
        Map dic = convertSortOrder();
        filterProtocol.didSetSortOrder(dic.get("sortField") + "", dic.get("sortOrder") + "");

    }

    /**
     * Maps the sort state to the strings sent out. Default gives ("0", "0"). Coupon also sends
     * field "0", with order "1" for Desc and "2" for Asc. The other three send a field name with
     * "asc" or "desc"; for example, tapping sales twice stores field 4 with order 1 and yields
     * ("number", "asc"). A field outside the constants yields two empty strings.
     */
    Map convertSortOrder() {
        Map dic = new HashMap();
        String field = "";
        String order = "0";

        switch (sortOrderField) {
            case SortOrderFieldDefault:
                field = "0";
                break;
            case SortOrderFieldCoupon:
                field = "0";
                order = sortOrder == SortOrderAsc ? "2" : "1";
                break;
            case SortOrderFieldCommissionShare:
                field = "commissionShare";
                order = sortOrder == SortOrderAsc ? "asc" : "desc";
                break;
            case SortOrderFieldPriceAfterCoupon:
                field = "price";
                order = sortOrder == SortOrderAsc ? "asc" : "desc";
                break;
            case SortOrderFieldSale:
                field = "number";
                order = sortOrder == SortOrderAsc ? "asc" : "desc";
                break;
            default:
                order = "";
                break;
        }
        dic.put("sortField", field);
        dic.put("sortOrder", order);
        return dic;
    }

    /**
     * didSetSortOrder fires on every sort change, from both bar and popup; didClickTab fires only
     * after taps on bar tabs.
     */
    interface FilterProtocol {
        void didClickTab();

        void didSetSortOrder(String field, String order);
    }

    /**
     * Carries the open state of the filter as a single boolean.
     */
    public interface OnClick {
        void onClick(boolean open);
    }
}
