/*
 * Implements a sort bar for a category list. Tabs in the bar and options in a separate popup view
 * pick a sort field and a direction, which are kept in two int fields. Every choice goes through
 * setSortOrderStatus. It stores the pair, repaints the bar with bindUI and the popup with
 * bindPopUI, then turns the pair into string codes with convertSortOrder and passes them to the
 * listener. The layout must be inflated from XML so initView can find its child views.
 * setFilterProtocol must be called before any tab is clicked, and bindNestView must run before the
 * first sort change, because bindPopUI and the popup toggle use the popup's views.
 */
package com.evtazo.home;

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

import java.util.HashMap;
import java.util.Map;

public class HomeCateFilter extends LinearLayout {
    /**
     * Field codes held in sortOrderField. Coupon is set only from the popup options; no bar tab
     * chooses it.
     */
    public static final int SortOrderFieldDefault = 0;
    public static final int SortOrderFieldCoupon = 1;
    public static final int SortOrderFieldCommissionShare = 2;
    public static final int SortOrderFieldPriceAfterCoupon = 3;
    public static final int SortOrderFieldSale = 4;
    /**
     * Direction codes held in sortOrder. SortOrderDefault (-1) is paired with the default field
     * and matches neither Desc nor Asc, so the toggle checks in the tab handlers treat it as not
     * descending.
     */
    public static final int SortOrderDefault = -1;
    public static final int SortOrderDesc = 0;
    public static final int SortOrderAsc = 1;

    LinearLayout tabDefault;
    TextView tabDefaultTextView;
    ImageView tabDefaultImageView;

    LinearLayout price_layout;
    TextView price_txt;
    ImageView price_imageview;

    LinearLayout tabPriceAfterCoupon;
    TextView tabPriceAfterCouponTextView;
    ImageView tabPriceAfterCouponImageView;

    LinearLayout tabSale;
    TextView tabSaleTextView;
    ImageView tabSaleImageView;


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
     * Starts as the default field with descending order; nothing is repainted or reported until
     * the first setSortOrderStatus call.
     */
    int sortOrderField = HomeCateFilter.SortOrderFieldDefault;
    int sortOrder = SortOrderDesc;

    /**
     * didSetSortOrder receives the converted string codes on every sort change; didClickTab fires
     * after bar tab clicks but not after popup options.
     */
    interface FilterProtocol {
        void didSetSortOrder(String sortField, String sortOrder);
        void didClickTab();
    }

    FilterProtocol filterProtocol;

    public HomeCateFilter(Context context) {
        super(context);
    }

    public HomeCateFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCateFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCateFilter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Child views exist only once inflation has finished, so lookups happen here. None of the
     * constructors call initView, so a view built in code leaves every tab field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    void initView() {


        tabDefault = findViewById(R.id.filter_tab_default);


        price_layout = findViewById(R.id.price_layout);
        price_txt = findViewById(R.id.price_txt);
        price_imageview = findViewById(R.id.price_imageview);

        tabDefaultTextView = findViewById(R.id.filter_tab_default_textview);
        tabDefaultImageView = findViewById(R.id.filter_tab_default_imageview);

        tabDefault.setClickable(true);
        tabDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always resets to the default field with direction -1, whatever was active;
                // repeated clicks do not toggle anything.
                setSortOrderStatus(SortOrderFieldDefault, SortOrderDefault);
                filterProtocol.didClickTab();
            }
        });

        tabPriceAfterCoupon = findViewById(R.id.filter_tab_afterCounponPrice);
        tabPriceAfterCouponTextView = findViewById(R.id.filter_tab_afterCounponPrice_textview);
        tabPriceAfterCouponImageView = findViewById(R.id.filter_tab_afterCounponPrice_imageview);

        // Clicking the active descending tab again switches it to ascending
        tabPriceAfterCoupon.setClickable(true);
        tabPriceAfterCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int order = SortOrderDesc;
                // Example: with Sale active, the first click here gives field 3 with Desc, a
                // second click gives Asc, and a third click sees Asc and returns to Desc.
                if(sortOrderField == SortOrderFieldPriceAfterCoupon && sortOrder == SortOrderDesc) {
                    order = SortOrderAsc;
                }
                setSortOrderStatus(SortOrderFieldPriceAfterCoupon, order);
                filterProtocol.didClickTab();
            }
        });

        // These price_* views drive the commission-share field. No setClickable call is needed
        // because setOnClickListener makes the view clickable.
        price_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int order = SortOrderDesc;
                if(sortOrderField == SortOrderFieldCommissionShare && sortOrder == SortOrderDesc) {
                    order = SortOrderAsc;
                }
                setSortOrderStatus(SortOrderFieldCommissionShare, order);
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
                int order = SortOrderDesc;
                if(sortOrderField == SortOrderFieldSale && sortOrder == SortOrderDesc) {
                    order = SortOrderAsc;
                }
                setSortOrderStatus(SortOrderFieldSale, order);
                filterProtocol.didClickTab();
            }
        });
    }


    /**
     * Resets every bar tab to gray text and the neutral filter icon, then highlights only the
     * active tab, so an earlier highlight never lingers. The Coupon field has no case here, so no
     * bar tab is highlighted while it is active. The default tab changes only its text color; its
     * arrow icon is set by setTabDefaultAndPopviewStatus.
     */
    public void bindUI() {
        int txt_grayColor = Color.parseColor("#666666");
        int txt_redColor = Color.parseColor("#FF4F00");


        tabDefaultTextView.setTextColor(txt_grayColor);

        price_txt.setTextColor(txt_grayColor);
        price_imageview.setImageResource(R.drawable.filter);

        tabPriceAfterCouponTextView.setTextColor(txt_grayColor);
        tabPriceAfterCouponImageView.setImageResource(R.drawable.filter);

        tabSaleTextView.setTextColor(txt_grayColor);
        tabSaleImageView.setImageResource(R.drawable.filter);

        switch (sortOrderField) {
            case  SortOrderFieldDefault: {
                tabDefaultTextView.setTextColor(txt_redColor);
            } break;
            case  SortOrderFieldCommissionShare: {
                price_txt.setTextColor(txt_redColor);
                // The arrow shows the direction: filter_down for Desc and filter_up for any other
                // value.
                price_imageview.setImageResource(sortOrder == SortOrderDesc ? R.drawable.filter_down : R.drawable.filter_up);
            } break;
            case  SortOrderFieldPriceAfterCoupon: {
                tabPriceAfterCouponTextView.setTextColor(txt_redColor);
                tabPriceAfterCouponImageView.setImageResource(sortOrder == SortOrderDesc ? R.drawable.filter_down : R.drawable.filter_up);
            } break;
            case  SortOrderFieldSale: {
                tabSaleTextView.setTextColor(txt_redColor);
                tabSaleImageView.setImageResource(sortOrder == SortOrderDesc ? R.drawable.filter_down : R.drawable.filter_up);
            } break;
        }
    }

    public void setFilterProtocol(FilterProtocol filterProtocol) {
        this.filterProtocol = filterProtocol;
    }


    /**
     * Stores the pair first, because both repaint methods and convertSortOrder read the fields
     * rather than the arguments. The listener is told last, after both views already show the new
     * state.
     */
    void setSortOrderStatus(int filed, int order) {
        this.sortOrderField = filed;
        this.sortOrder = order;
        bindUI();
        bindPopUI();
        // Both keys are always put as Strings, so String.valueOf passes them through unchanged.
        // Example: Sale ascending sends "number" and "asc".
        Map map = convertSortOrder();
        filterProtocol.didSetSortOrder(String.valueOf(map.get("sortField")), String.valueOf(map.get("sortOrder")));
    }


    /**
     * Shows or hides the popup and switches the default tab's arrow between its up and down
     * images.
     */
    void setTabDefaultAndPopviewStatus(Boolean show) {
        // True for the three fields that the popup options can set; their arrow uses the "_on"
        // image.
        Boolean single = sortOrderField == SortOrderFieldDefault || sortOrderField == SortOrderFieldCoupon || sortOrderField == SortOrderFieldCommissionShare;
        if(show) {
            popView.setVisibility(VISIBLE);
            tabDefaultImageView.setImageResource(single ? R.drawable.filter_single_up_on : R.drawable.filter_single_up);

            // While the popup is open, the price-after-coupon and sale tabs ignore clicks; hiding
            // the popup turns them back on.
            tabPriceAfterCoupon.setClickable(false);
            tabSale.setClickable(false);

        } else {
            popView.setVisibility(GONE);
            tabDefaultImageView.setImageResource(single ? R.drawable.filter_single_down_on : R.drawable.filter_single_down);

            tabPriceAfterCoupon.setClickable(true);
            tabSale.setClickable(true);
        }
    }

    /**
     * Inflates the popup into the given root and wires its options. All pop* fields stay null
     * until this runs.
     */
    public void bindNestView(FrameLayout rootView) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot false returns the popup itself, with layout params from
        // rootView, so it can be cast and then added explicitly.
        popView = (ViewGroup) inflater.inflate(R.layout.home_cate_filter_popview, rootView, false);
        rootView.addView(popView);


        popViewBg = popView.findViewById(R.id.filter_pop_bg);
        popViewBg.setClickable(true);
        // Tapping the backdrop only hides the popup; the sort stays unchanged and the listener is
        // not called.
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
                // Each popup option sets its sort and then hides the popup. didClickTab is not
                // called from here.
                setSortOrderStatus(SortOrderFieldDefault, SortOrderDefault);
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
     * Same reset-then-highlight pattern as bindUI. Every row turns gray with its image hidden,
     * then the row for the active choice turns red and shows its image.
     */
    public void bindPopUI() {
        int txt_grayColor = Color.parseColor("#666666");
        int txt_redColor = Color.parseColor("#FF4F00");

        popDefaultTextView.setTextColor(txt_grayColor);
        popDefaultImageView.setVisibility(GONE);

        popCouponDescTextView.setTextColor(txt_grayColor);
        popCouponDescImageView.setVisibility(GONE);

        popCouponAscTextView.setTextColor(txt_grayColor);
        popCouponAscImageView.setVisibility(GONE);

        popCommionShareDescTextView.setTextColor(txt_grayColor);
        popCommionShareDescImageView.setVisibility(GONE);

        switch (sortOrderField) {
            case  SortOrderFieldDefault: {
                popDefaultTextView.setTextColor(txt_redColor);
                popDefaultImageView.setVisibility(VISIBLE);
            } break;
            case  SortOrderFieldCoupon: {
                // Coupon has two rows, so the direction decides which one is marked; any value
                // other than Desc marks the ascending row.
                if(sortOrder == SortOrderDesc) {
                    popCouponDescTextView.setTextColor(txt_redColor);
                    popCouponDescImageView.setVisibility(VISIBLE);
                } else {
                    popCouponAscTextView.setTextColor(txt_redColor);
                    popCouponAscImageView.setVisibility(VISIBLE);
                }
            } break;
            // Price-after-coupon and Sale have no case here, so no popup row is marked while they
            // are active.
            case  SortOrderFieldCommissionShare: {
                popCommionShareDescTextView.setTextColor(txt_redColor);
                popCommionShareDescImageView.setVisibility(VISIBLE);
            } break;
        }
    }


    /**
     * Turns the int field and direction into the pair of strings sent to the listener. Example:
     * commission share with Desc gives "commissionShare" and "desc". The default field gives "0"
     * and "0". Coupon ascending gives "0" and "2".
     */
    Map convertSortOrder() {
        String sortField = "";
        // This "0" is kept for the default field, whose case sets only sortField.
        String sortOrder = "0";
        Map result = new HashMap();
        switch (sortOrderField) {
            case  SortOrderFieldDefault: {
                sortField = "0";
            } break;
            case  SortOrderFieldCoupon: {
                // coupon sort uses numeric codes: "2" ascending, "1" otherwise
                sortOrder = this.sortOrder == SortOrderAsc ? "2" : "1";
                sortField = "0";
            } break;
            case  SortOrderFieldCommissionShare: {
                sortOrder = this.sortOrder == SortOrderAsc ? "asc" : "desc";
                sortField = "commissionShare";
            } break;
            case  SortOrderFieldPriceAfterCoupon: {
                sortOrder = this.sortOrder == SortOrderAsc ? "asc" : "desc";
                sortField = "price";
            } break;
            case  SortOrderFieldSale: {
                sortOrder = this.sortOrder == SortOrderAsc ? "asc" : "desc";
                sortField = "number";
            } break;
            // Any field code outside 0 to 4 sends an empty string for both keys.
            default:
                sortOrder = "";
        }
        result.put("sortField", sortField);
        result.put("sortOrder", sortOrder);
        return result;
    }
}
