/*
 * A sort bar for search results, with bar tabs for default, commission share, sales and price,
 * plus a drop-down menu offering default, commission high-to-low and commission low-to-high. Every
 * sort tap goes through setSortOrderStatus. It stores the chosen field and direction in
 * sortOrderField and sortOrder and redraws the bar with bindUI and the menu with bindPopUI. It
 * then turns the pair into request strings with convertSortOrder and hands them to
 * FilterProtocol.didSetSortOrder. Bar tabs are wired when the layout finishes inflating, but the
 * menu exists only after bindNestView adds it to a host layout.
 */
package com.evtazo.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtazo.R;

import java.util.HashMap;
import java.util.Map;

public class SearchFilter extends LinearLayout {
    /**
     * Menu inflated by bindNestView and null until then; bindUI treats null as closed.
     */
    ViewGroup popView;  //弹出菜单

    /**
     * Backdrop of the menu; tapping it closes the menu without changing the sort.
     */
    View popViewBg;

    // 综合tab 菜单内容
    View popTabDefault;
    TextView popDefaultTextView;
    ImageView popDefaultImageView;
    // ===

    // 预估高-低 tab 菜单内容
    View popTabCommissionDesc;
    TextView popCommissionDescTextView;
    ImageView popCommissionDescImageView;
    // ===

    // 预估低-高 tab 菜单内容
    View popTabCommissionAsc;
    TextView popCommissionAscTextView;
    ImageView popCommissionAscImageView;
    // ===

    LinearLayout tabDefault;    //综合 tab 外框
    TextView tabDefaultTextView;    // 综合 tab 文字
    ImageView tabDefaultImageView;  // 综合 tab 图标

    LinearLayout tabCommissionShare;
    TextView tabCommissionShareTextView;
    ImageView tabCommissionShareImageView;

    LinearLayout tabSale;
    TextView tabSaleTextView;
    ImageView tabSaleImageView;

    LinearLayout price_layout;
    TextView price_txt;
    ImageView price_imageview;

    /**
     * Values stored in sortOrder. Bar tabs start at descending and flip to ascending on a repeat
     * tap, and SortOrderDefault is only paired with the default field.
     */
    public static final int SortOrderAsc = 1;    // 升序
    public static final int SortOrderDesc = 0;   // 降序
    public static final int SortOrderDefault = -1;   // 不排序

    /**
     * Values stored in sortOrderField. Commission is set only from the menu and highlights the
     * default tab, while CommissionShare comes from its own tab; convertSortOrder sends the same
     * request for both.
     */
    public static final int SortOrderFieldDefault = 0;   // 默认排序
    public static final int SortOrderFieldCommission = 1;   // 收益
    public static final int SortOrderFieldCommissionShare = 2;   // 收益
    public static final int SortOrderFieldSale = 3;  // 月销量
    /**
     * Field value for the price tab, used alongside the other field constants in the switches.
     */
    public static final int price = 4;  // 价格

    FilterProtocol filterProtocol;

    public interface OnClick{
        void onClick(boolean open);
    }

    /**
     * Selects the request format in convertSortOrder: 1, the initial value, gives field names with
     * asc or desc, and any other value gives numeric order codes with an empty field.
     */
    private int type=1;

    /**
     * Flips when the selector tab is tapped with an OnClick listener set, and is set by
     * setTabDefaultAndPopviewStatus.
     */
    boolean open=false;

    /**
     * Current sort state, read by every handler, both bind methods and convertSortOrder; it starts
     * at the default field with order 0.
     */
    int sortOrderField=0;
    int sortOrder=0;

    /**
     * Callback to the owner: didSetSortOrder receives the converted strings on each sort change,
     * and didClickTab follows each bar-tab tap after the sort callback, while menu entries trigger
     * only didSetSortOrder.
     */
    interface FilterProtocol {
        void didSetSortOrder(String filed, String order); // 设置排序
        void didClickTab();
    }


    public SearchFilter(Context context) {
        super(context);
    }
    public SearchFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SearchFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public SearchFilter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views only exist once inflation is finished, so lookups and listeners are wired
        // here rather than in the constructors.
        initView();
    }

    /**
     * Receives the new open value when the selector tab is tapped; with no listener set, the tap
     * does nothing and open stays unchanged.
     */
    OnClick onClick=null;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Looks up the bar views by id and attaches tap handlers; each sort tab calls
     * setSortOrderStatus first, then didClickTab.
     */
    void initView() {
        // TAB UI 绑定
        tabDefault = findViewById(R.id.filter_tab_default);
        price_layout = findViewById(R.id.price_layout);
        price_txt = findViewById(R.id.price_txt);
        price_imageview = findViewById(R.id.price_imageview);
        tabDefaultTextView = findViewById(R.id.filter_tab_default_textview);
        tabDefaultImageView = findViewById(R.id.filter_tab_default_imageview);

        tabCommissionShare = findViewById(R.id.filter_tab_commission_share);
        tabCommissionShareTextView = findViewById(R.id.filter_tab_commission_share_textview);
        tabCommissionShareImageView = findViewById(R.id.filter_tab_commission_share_imageview);


        tabCommissionShare.setClickable(true);
        tabCommissionShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap on the active tab while it is descending switches to ascending; any
                // other case, including a tab that is not yet active, picks descending. Example:
                // with the share tab at field 2 and order 0, a tap gives asc 1, and the next tap
                // gives 0 again.
                int asc = 0;
                if (sortOrderField == SortOrderFieldCommissionShare && sortOrder == 0) {
                    asc = 1;
                }

                setSortOrderStatus(SortOrderFieldCommissionShare,asc);
                filterProtocol.didClickTab();
            }
        });


        tabSale = findViewById(R.id.filter_tab_sale);
        tabSaleTextView = findViewById(R.id.filter_tab_sale_textview);
        tabSaleImageView = findViewById(R.id.filter_tab_sale_imageview);

        tabSale.setClickable(true);
        tabSale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the share tab: sales at descending becomes ascending, otherwise
                // descending.
                int asc = 0;
                if (sortOrderField == SortOrderFieldSale && sortOrder == 0) {
                    asc = 1;
                }
                setSortOrderStatus(SortOrderFieldSale,asc);
                // 通知
                filterProtocol.didClickTab();
            }
        });

        tabDefault.setClickable(true);
        tabDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the default field with order -1, which convertSortOrder sends as 0 and
                // 0.
                setSortOrderStatus(SortOrderFieldDefault,SortOrderDefault);
                filterProtocol.didClickTab();
            }
        });


        // setOnClickListener makes this clickable; setTabDefaultAndPopviewStatus leaves it enabled
        // while the menu is open, unlike the share and sale tabs.
        price_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int asc = 0;
                if (sortOrderField == price && sortOrder == 0) {
                    asc = 1;
                }
                setSortOrderStatus(price,asc);
                filterProtocol.didClickTab();
            }
        });
        // Only flips open and reports it to the listener; the menu itself is not shown or hidden
        // here.
        findViewById(R.id.filter_tab_selector).setOnClickListener((v)->{
            if(onClick != null ){
                open=!open;
                onClick.onClick(open);
            }
        });
    }

    /**
     * Repaints the bar: every tab is first reset to the grey text and neutral icon, then the
     * switch highlights the one matching sortOrderField, so an earlier highlight never lingers.
     */
    public void bindUI() {

        int textColorDefault = Color.parseColor("#666666");  // 默认
        int textColorSelected = Color.parseColor("#FF4F00"); // 选中


        // 默认排序
        tabDefaultTextView.setTextColor(textColorDefault);
        // The default tab's arrow points up while the menu is visible, and down when it is gone or
        // not yet created.
        if(popView != null && popView.getVisibility() != View.GONE ){
            tabDefaultImageView.setImageResource(R.drawable.filter_single_up);
        }else {
            tabDefaultImageView.setImageResource(R.drawable.filter_single_down);
        }


        // 价格
        price_txt.setTextColor(textColorDefault);
        price_imageview.setImageResource(R.drawable.filter);


        // 预估分享
        tabCommissionShareTextView.setTextColor(textColorDefault);
        tabCommissionShareImageView.setImageResource(R.drawable.filter);

        // 销量高-低
        tabSaleTextView.setTextColor(textColorDefault);
        tabSaleImageView.setImageResource(R.drawable.filter);

        // =======

        switch (sortOrderField){
            case price:
                price_txt.setTextColor(textColorSelected);
                // Order 0 shows the down arrow, and any other order shows the up arrow.
                if(sortOrder == 0){
                    price_imageview.setImageResource(R.drawable.filter_down);
                }else {
                    price_imageview.setImageResource(R.drawable.filter_up);
                }

                break;

            case SortOrderFieldDefault:
            case SortOrderFieldCommission:  // 由于预估排序 pop 统一，这里排序字段不一定是预估字段
                tabDefaultTextView.setTextColor(textColorSelected);
                if(popView != null && popView.getVisibility() != View.GONE ){
                    tabDefaultImageView.setImageResource(R.drawable.filter_single_up_on);
                }else {
                    tabDefaultImageView.setImageResource(R.drawable.filter_single_down_on);
                }
                break;

            case SortOrderFieldCommissionShare:
                tabCommissionShareTextView.setTextColor(textColorSelected);
                if(sortOrder == 0){
                    tabCommissionShareImageView.setImageResource(R.drawable.filter_down);
                }else {
                    tabCommissionShareImageView.setImageResource(R.drawable.filter_up);
                }
                break;


            case SortOrderFieldSale:
                tabSaleTextView.setTextColor(textColorSelected);
                if(sortOrder == 0){
                    tabSaleImageView.setImageResource(R.drawable.filter_down);
                }else {
                    tabSaleImageView.setImageResource(R.drawable.filter_up);
                }
                break;

        }
    }

    // 综合排序后提示框显示与隐藏
    void setTabDefaultAndPopviewStatus(Boolean open) {
        // Needs bindNestView to have run, since popView is used directly. Opening shows the menu
        // and stops the share and sale tabs from taking taps behind it; closing makes them
        // clickable again.
        this.open = open;
        // Chooses between the highlighted and the plain arrow, matching how bindUI treats these
        // two fields.
        Boolean isDefaultDailySearch = sortOrderField == SortOrderFieldDefault || sortOrderField == SortOrderFieldCommission;
        if (open) {
            popView.setVisibility(View.VISIBLE);
            if(isDefaultDailySearch){
                tabDefaultImageView.setImageResource(R.drawable.filter_single_up_on);
            }else {
                tabDefaultImageView.setImageResource(R.drawable.filter_single_up);
            }

            // 禁用 销量 + 预估 tab
            tabCommissionShare.setClickable(false);
            tabSale.setClickable(false);
        } else {
            popView.setVisibility(View.GONE);
            if(isDefaultDailySearch){
                tabDefaultImageView.setImageResource(R.drawable.filter_single_down_on);
            }else {
                tabDefaultImageView.setImageResource(R.drawable.filter_single_down);
            }

            tabCommissionShare.setClickable(true);
            tabSale.setClickable(true);
        }
    }

    public void bindNestView(LinearLayout superView) {
        // Inflated against superView without attaching, so it takes that parent's layout params,
        // then added explicitly at the end of superView.
        popView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.search_filter_popview, superView, false);

        superView.addView(popView);

        popViewBg  = popView.findViewById(R.id.filter_pop_bg);
        popViewBg.setClickable(true);
        popViewBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabDefaultAndPopviewStatus(false);
            }
        });

        popTabDefault = popView.findViewById(R.id.filter_pop_tab_default);
        popDefaultTextView = popView.findViewById(R.id.filter_pop_default_textview);
        popDefaultImageView = popView.findViewById(R.id.filter_pop_default_imageview);


        popTabDefault.setClickable(true);
        popTabDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu entries set the sort and then close the menu.
                setSortOrderStatus(SortOrderFieldDefault,SortOrderDefault);
                setTabDefaultAndPopviewStatus(false);
            }
        });

        // 设置默认收益从高到低
        popTabCommissionDesc = popView.findViewById(R.id.filter_pop_tab_commission_desc);
        popCommissionDescTextView = popView.findViewById(R.id.filter_pop_commission_desc_textview);
        popCommissionDescImageView = popView.findViewById(R.id.filter_pop_commission_desc_imageview);


        popTabCommissionDesc.setClickable(true);
        popTabCommissionDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Descending commission; convertSortOrder maps it like the share tab, e.g.
                // commissionShare and desc when type is 1.
                setSortOrderStatus(SortOrderFieldCommission,SortOrderDesc);
                setTabDefaultAndPopviewStatus(false);
            }
        });



        // 设置默认收益从低到高
        popTabCommissionAsc = popView.findViewById(R.id.filter_pop_tab_commission_asc);
        popCommissionAscTextView = popView.findViewById(R.id.filter_pop_commission_asc_textview);
        popCommissionAscImageView = popView.findViewById(R.id.filter_pop_commission_asc_imageview);

        popTabCommissionAsc.setClickable(true);
        popTabCommissionAsc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortOrderStatus(SortOrderFieldCommission,SortOrderAsc);
                setTabDefaultAndPopviewStatus(false);
            }
        });

    }

    /**
     * Repaints the menu: every entry is cleared, then the one matching the state is marked. For
     * fields 2, 3 and 4 no entry stays marked. The menu views are used directly, so bindNestView
     * must run first.
     */
    public void bindPopUI() {

        int textColorDefault = Color.parseColor("#666666"); // 默认
        int textColorSelected = Color.parseColor("#FF4F00"); // 选中


        // 设置初始值，全部未选中
        popDefaultTextView.setTextColor(textColorDefault);
        popDefaultImageView.setVisibility(View.GONE);

        popCommissionDescTextView.setTextColor(textColorDefault);
        popCommissionDescImageView.setVisibility(View.GONE);

        popCommissionAscTextView.setTextColor(textColorDefault);
        popCommissionAscImageView.setVisibility(View.GONE);

        switch (sortOrderField){
            case SortOrderFieldDefault:
                popDefaultTextView.setTextColor(textColorSelected);
                popDefaultImageView.setVisibility(View.VISIBLE);
                break;

            case SortOrderFieldCommission: // 预估
                if(sortOrder == SortOrderDesc){
                    popCommissionDescTextView.setTextColor(textColorSelected);
                    popCommissionDescImageView.setVisibility(View.VISIBLE);
                }else {
                    popCommissionAscTextView.setTextColor(textColorSelected);
                    popCommissionAscImageView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    public void setFilterProtocol(FilterProtocol filterProtocol) {
        this.filterProtocol = filterProtocol;
    }

    // 设置排序状态
    void setSortOrderStatus(int field,int order){

        // State is written before the redraw and the conversion because bindUI, bindPopUI and
        // convertSortOrder all read these fields. bindNestView and setFilterProtocol must have
        // been called beforehand, as the menu views and the callback are used without checks.
        sortOrderField = field;
        sortOrder = order;

        bindUI();
        bindPopUI();

        // 参数转换
        Map parames = convertSortOrder();


        // The raw Map returns Object, so concatenating with empty text produces the String
        // arguments.
        filterProtocol.didSetSortOrder(parames.get("sortField") + "",parames.get("sortOrder") + "");
    }


    // 转换参数
    Map convertSortOrder(){
        // Builds the request pair from sortOrderField, sortOrder and type. Example: price with
        // order 1 gives price and asc when type is 1, or an empty field and 9 otherwise.
        Map map = new HashMap();
        String sortOrderString = "",sortFieldString = "";
        switch (sortOrderField){
            case SortOrderFieldDefault:
                // Default ignores type and order, so the -1 from the default tab still sends 0 and
                // 0.
                sortFieldString = "0";
                sortOrderString = "0";
                break;
            case price:
                if(type == 1){
                    sortFieldString = "price";
                    sortOrderString = sortOrder == 1 ? "asc" : "desc"; // 升序/降序
                }else {
                    // Outside type 1 only the order code is set, and the field stays empty.
                    sortOrderString = sortOrder == 1? "9" : "10";
                }
                break;

            case SortOrderFieldSale:
                if(type == 1){
                    sortFieldString = "number";
                    sortOrderString = sortOrder == 1 ? "asc" : "desc"; // 升序/降序
                }else {
                    sortOrderString = sortOrder == 1? "5" : "6";// 5月销量升序  6月销量降序
                }

                break;

            // The pop menu's commission entries ask for the same sort as the commission tab.
            case SortOrderFieldCommission:
            case SortOrderFieldCommissionShare:
                if(type == 1){
                    sortFieldString = "commissionShare";
                    sortOrderString = sortOrder == 1 ? "asc" : "desc"; // 升序/降序
                }else {
                    sortOrderString = sortOrder == 1? "1" : "2";// 1提成比例升序   2提成比例降序
                }

                break;
        }
        map.put("sortField",sortFieldString);
        map.put("sortOrder",sortOrderString);

        return map;
    }

    /**
     * Read at each conversion, so a new value applies from the next sort change and does not
     * re-send the current one.
     */
    public void setType(int type) {
        this.type = type;
    }
}
