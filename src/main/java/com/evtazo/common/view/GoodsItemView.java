/*
 * Fills one product row from a goods map and a user map: bindData sets the image, an
 * activity-status tag, a name with an inline owner icon, a two-size price, a struck-out original
 * price, and the coupon, self-purchase and share amounts. It also sets the review count and, when
 * pushMode is 1, a group-push toggle. Views are looked up once in initView after inflation, so
 * bindData must only run after onFinishInflate. The type and everytype fields are set through
 * their setters and are read later, at click time, to choose analytics events and which
 * GoodsActivity.start overload opens the detail page. The push toggle writes plan_status back into
 * the caller's goods map after a successful request, so the same map carries the new state on the
 * next bind.
 */
package com.evtazo.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.ActivityUtil;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.ToastUtils;

import java.util.Locale;
import java.util.Map;

/**
 * Must be inflated from a layout that holds every id looked up in initView; created in code
 * without those children, the fields stay null when bindData uses them.
 */
public class GoodsItemView extends RelativeLayout {

    TextView shopName;
    ImageView goodsImageView;
    TextView activityStatusTextView;
    TextView goodsNameTextView;
    TextView priceTextView;
    TextView oriPriceTextView;
    ViewGroup couponWrapper;
    TextView counponTextView;
    LinearLayout self_save_wrapper;
    TextView selfSaveTitleTextView;
    TextView selfSaveValTextView;
    ViewGroup commissionShareWrapper;
    TextView commissionShareTitleTextView;
    TextView commissionShareValTextView;
    TextView goodsCommentTextView;
    /**
     * Public so that an owning list can drive a selection marker; this class only looks it up.
     */
    public ImageView selectStatus;

    RelativeLayout rl_helper_push; //查看详情，群推送信息布局
    TextView tv_helper_pushSwitch; //群推送切换按钮（关闭：加入群推送。开启：移除群推送）
    TextView tv_helperPushTime; //群推送时间
    /**
     * Read only inside click listeners, so a value set after bindData still applies. "1" marks a
     * search list, which logs search events and opens GoodsActivity with sku id, name, position
     * and type; "9" enables the everyday-buy share event.
     */
    private String type;
    //每日一淘 everytype
    private String everytype;

    public GoodsItemView(Context context) {
        super(context);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    void initView() {
        shopName = findViewById(R.id.goods_shopName);
        goodsImageView = findViewById(R.id.goods_imageView);
        activityStatusTextView = findViewById(R.id.activity_status);
        goodsNameTextView = findViewById(R.id.goods_name_textview);
        priceTextView = findViewById(R.id.price_textview);
        oriPriceTextView = findViewById(R.id.ori_price_textview);
        couponWrapper = findViewById(R.id.coupon_wrapper);
        counponTextView = findViewById(R.id.coupon_textview);
        self_save_wrapper = findViewById(R.id.self_save_wrapper);
        selfSaveTitleTextView = findViewById(R.id.self_save_title);
        selfSaveValTextView = findViewById(R.id.self_save_val);
        commissionShareWrapper = findViewById(R.id.commission_wrapper);
        commissionShareTitleTextView = findViewById(R.id.share_title);
        commissionShareValTextView = findViewById(R.id.share_commission);
        goodsCommentTextView = findViewById(R.id.goods_comment);
        selectStatus = findViewById(R.id.select_status);
        rl_helper_push = findViewById(R.id.rl_goodsItem_helper_push);
        tv_helper_pushSwitch = findViewById(R.id.tv_goodsItem_helper_pushSwitch);
        tv_helperPushTime = findViewById(R.id.tv_goodsItem_helper_pushTime);
    }

    /**
     * Passed to Integer.valueOf in the share listener when type is "9", so it must hold an integer
     * string by then or that click throws NumberFormatException.
     */
    public void setEverytype(String type) {
        this.everytype = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * position is the row index sent with the search analytics, userInfo supplies the member level
     * that gates the share block, and pushMode 1 shows the group-push row. Each listener is
     * replaced on every call and captures this goodsInfo, so a recycled view only acts on the map
     * bound last.
     */
    public void bindData(int position, Map goodsInfo, Map userInfo, int pushMode) {

        setOnClickListener((v) -> {
            goodsInfo.get(position);
            DimensionStatisticsUtil.statistics(getContext(), "goodslist_click", goodsInfo);//数据统计

            // The search event is logged only for signed-in users, but the navigation below runs
            // either way.
            if (type != null && type.equals("1")) {
                ArrayMap<String, Object> idMap = new ArrayMap<>();
                idMap.put("sku_id", String.valueOf(goodsInfo.get("sku_id")));
                idMap.put("sku_name", String.valueOf(goodsInfo.get("sku_name")));
                idMap.put("index", position);
                if (Auth.isLogined(getContext())) {
                    DimensionStatisticsUtil.statistics(getContext(), "search_goods_list_click", idMap);
                }
            }
            // A non-null type other than "1" opens nothing on a row click; only a null type falls
            // back to the id-based start. In that case, if more than one activity is tracked,
            // removeOldActivity runs first.
            if (type != null) {
                if (type.equals("1")) {
                    GoodsActivity.start(getContext(), String.valueOf(goodsInfo.get("sku_id")), String.valueOf(goodsInfo.get("sku_name")), String.valueOf(position), type);
                }
            } else {
                if (ActivityUtil.getAppManager().activityList.size() > 1) {
                    ActivityUtil.getAppManager().removeOldActivity();
                }
                GoodsActivity.start(getContext(), String.valueOf(goodsInfo.get("id")));
            }

        });
        IvLoadHelper.getInstance().loadNormalNetworkImage(getContext(), String.valueOf(goodsInfo.get("img")), goodsImageView);

        //活动标签   status 1 展示活动结束，2 展示活动未开始
        if (goodsInfo.get("status") != null) {
            activityStatusTextView.setVisibility(View.VISIBLE);
            // The cast needs status to be an Integer. A value of 1 shows the ended label, 2 shows
            // the not-started label, and any other value hides the tag.
            int status = (int) goodsInfo.get("status");

            if (status == 1) {
                activityStatusTextView.setText("活动已结束");

            } else if (status == 2) {
                activityStatusTextView.setText("活动还未开始");

            } else {
                activityStatusTextView.setVisibility(View.GONE);
            }

        } else {
            activityStatusTextView.setVisibility(View.GONE);
        }

        //店铺名称
        if (goodsInfo.get("shop_name") != null) {
            // Written only when shop_name is present; otherwise the text from an earlier bind
            // stays.
            shopName.setText(goodsInfo.get("shop_name").toString());
        }

        // Every branch builds the same HTML: an img tag whose src is a resource id, followed by
        // sku_name, which the ImageGetter turns into an icon inline before the name. Only owner
        // "g" picks a different icon. A null owner below SDK 21 becomes "null" through
        // String.valueOf and lands in the final else.
        if (goodsInfo.get("owner") == null && Build.VERSION.SDK_INT >= 21) {     //商品类型： g：淘宝  p : 拼多多
            String a = "<img src='" + R.drawable.ic_tag_owner_default + "'> <span> " + goodsInfo.get("sku_name") + "</span>";
            goodsNameTextView.setText(Html.fromHtml(a, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // This works because source is exactly the integer resource id written into
                    // the src attribute above.
                    int id = Integer.parseInt(source);
                    // 根据id从资源文件中获取图片对象
                    Drawable d = getContext().getResources().getDrawable(id);
                    // A drawable with no bounds has zero size, so Html would draw nothing for the
                    // img tag.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));
        } else if (String.valueOf(goodsInfo.get("owner")).equals("g")) {
            String a = "<img src='" + R.mipmap.ic_tag_owner_g + "'> <span> " + goodsInfo.get("sku_name") + "</span>";
            goodsNameTextView.setText(Html.fromHtml(a, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    // 根据id从资源文件中获取图片对象
                    Drawable d = getContext().getResources().getDrawable(id);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));
        } else if(String.valueOf(goodsInfo.get("owner")).equals("p")) {//拼多多商品，暂用与默认相同的图标
            String a = "<img src='" + R.drawable.ic_tag_owner_default + "'> <span> " + goodsInfo.get("sku_name") + "</span>";
            goodsNameTextView.setText(Html.fromHtml(a, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    // 根据id从资源文件中获取图片对象
                    Drawable d = getContext().getResources().getDrawable(id);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));
        }else {
            String a = "<img src='" + R.drawable.ic_tag_owner_default + "'> <span> " + goodsInfo.get("sku_name") + "</span>";
            goodsNameTextView.setText(Html.fromHtml(a, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    // 根据id从资源文件中获取图片对象
                    Drawable d = getContext().getResources().getDrawable(id);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));
        }

        //到手价
        float afterCouponPrice = Utils.convertToFloat(String.valueOf(goodsInfo.get("after_coupon_price") != null ? goodsInfo.get("after_coupon_price") : 0), 0.00f);
        // Defaults to the after-coupon price; a missing after_coupon_price is replaced by 0 before
        // conversion.
        float price = afterCouponPrice;

        if (goodsInfo.get("is_pingou") != null) {
            // Group-buy items show pingou_price instead; is_pingou must be an Integer for this
            // cast.
            if ((int) goodsInfo.get("is_pingou") == 1) {

                price = Utils.convertToFloat(String.valueOf(goodsInfo.get("pingou_price")), 0.00f);
            }
        }
        // Locale.US forces a dot separator, which indexOf(".") below relies on. Example: 12.5
        // gives "¥ 12.50", the dot sits at index 4, and the span covers ".50" at 80% size so the
        // cents look smaller.
        String priceStr = String.format("¥ %s", String.format(Locale.US, "%.2f", price));
        SpannableString priceSpannableStr = new SpannableString(priceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        priceSpannableStr.setSpan(sizeSpan, priceStr.indexOf("."), priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceTextView.setText(priceSpannableStr);
        // Shows the raw price value unformatted, unlike the two-decimal current price.
        oriPriceTextView.setText(String.format("¥ %s", goodsInfo.get("price")));
        // setFlags replaces all paint flags with exactly strike-through plus anti-aliasing.
        oriPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //优惠券
        float couponDiscount = Utils.convertToFloat(String.valueOf(goodsInfo.get("coupon_discount") != null ? goodsInfo.get("coupon_discount") : 0), 0.00f);
        // The coupon block appears only for a positive discount. %.0f rounds half up, so 5.6 shows
        // as ¥6.
        if (couponDiscount > 0) {
            couponWrapper.setVisibility(View.VISIBLE);
            if (goodsInfo.get("coupon_discount") != null) {
                counponTextView.setText(String.format("¥%.0f", Utils.convertToFloat(String.valueOf(goodsInfo.get("coupon_discount")), 0.00f)));
            }
        } else {
            couponWrapper.setVisibility(View.GONE);
        }

        //自购省
        float commissionApp = Utils.convertToFloat(String.valueOf(goodsInfo.get("commission_app") != null ? goodsInfo.get("commission_app") : 0), 0.00f);
        // A positive commission_app shows the saving through Utils.floatFormat; otherwise the
        // block reads as a plain buy prompt.
        if (commissionApp > 0) {
            selfSaveTitleTextView.setText("自购省");
            // Parses the raw map value again with parseDouble rather than reusing commissionApp.
            selfSaveValTextView.setText(String.format("¥ %s", Utils.floatFormat(Double.parseDouble(String.valueOf(goodsInfo.get("commission_app"))))));
        } else {
            selfSaveTitleTextView.setText("立 即");
            selfSaveValTextView.setText("购 买");
        }

        // Same navigation as the row click, with two differences: a non-null type other than "1"
        // still opens the detail page by id, and no activity is removed first.
        self_save_wrapper.setOnClickListener((v) -> {
            if (type != null && type.equals("1")) {
                ArrayMap<String, Object> idMap = new ArrayMap<>();
                idMap.put("sku_id", String.valueOf(goodsInfo.get("sku_id")));
                idMap.put("sku_name", String.valueOf(goodsInfo.get("sku_name")));
                idMap.put("index", position);
                if (Auth.isLogined(getContext())) {
                    DimensionStatisticsUtil.statistics(getContext(), "search_goods_list_click", idMap);
                }
            }
            if (type!=null&&type.equals("1")){
                GoodsActivity.start(getContext(), String.valueOf(goodsInfo.get("sku_id")), String.valueOf(goodsInfo.get("sku_name")), String.valueOf(position), type);
            }else {
                GoodsActivity.start(getContext(), String.valueOf(goodsInfo.get("id")));
            }
        });

        //推广赚 分享推广
        float commissionShare = Utils.convertToFloat(String.valueOf(goodsInfo.get("commission")), 0.00f);

        if (goodsInfo.get("xc_plan") != null && goodsInfo.get("xc_plan") instanceof Map) {     //判断是否有马甲计划

            float xcCommission = 0.00f;

            xcCommission = Utils.convertToFloat(String.valueOf(((Map) goodsInfo.get("xc_plan")).get("commission")), 0.00f);

            // The plan commission replaces the base only when it is positive and the plan status
            // is present and not 1. For example, a commission of 3.2 with status 0 overrides the
            // base, while status 1 keeps it. status must be an Integer for this cast.
            if (xcCommission > 0 && ((Map) goodsInfo.get("xc_plan")).get("status") != null && (int) ((Map) goodsInfo.get("xc_plan")).get("status") != 1) {      //佣金大于0且计划状态不为1

                commissionShare = Utils.convertToFloat(String.valueOf(((Map) goodsInfo.get("xc_plan")).get("commission")), 0.00f);

            }

        }

        if (commissionShare > 0) {
            commissionShareTitleTextView.setText("分享赚");
            // %s on a float prints Java's float text, so 3.2 shows "¥ 3.2" and 5 shows "¥ 5.0",
            // with no fixed two decimals.
            commissionShareValTextView.setText(String.format("¥ %s", commissionShare));
        } else {
            commissionShareTitleTextView.setText("立 即");
            commissionShareValTextView.setText("推  广");
        }
        // The click handler is attached only when the user is signed in and the level text parses
        // to more than 1. The level must be numeric text here, or Integer.valueOf throws.
        if (Auth.isLogined(getContext()) && userInfo.containsKey("level") && userInfo.get("level") != null && Integer.valueOf(String.valueOf(userInfo.get("level"))) > 1) {
            commissionShareWrapper.setVisibility(View.VISIBLE);
            commissionShareWrapper.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转分享页面
                    Intent intent = new Intent(getContext(), NewGoodsShareActivity.class);
                    // sku_id must be non-null here, since toString is called on it directly.
                    intent.putExtra("goods_id", goodsInfo.get("sku_id").toString());
                    getContext().startActivity(intent);
                    //数据统计
                    Map map = goodsInfo;
                    map.get(position);
                    if (Auth.isLogined(getContext())) {
                        DimensionStatisticsUtil.statistics(getContext(), "goodslist_clickshare", map);
                    }

                    // Without a list type, only the generic share event above is logged.
                    if (type == null) {
                        return;
                    }
                    if (type != null && type.equals("1")) {
                        ArrayMap<String, Object> idMap = new ArrayMap<>();
                        idMap.put("sku_id", String.valueOf(goodsInfo.get("sku_id")));
                        idMap.put("sku_name", String.valueOf(goodsInfo.get("sku_name")));
                        idMap.put("index", position);
                        if (Auth.isLogined(getContext())) {
                            DimensionStatisticsUtil.statistics(getContext(), "search_goods_share_click", idMap);
                        }
                    }
                    // The everyday-buy share event needs both an everytype value and type "9".
                    if (everytype != null && type.equals("9")) {
                        ArrayMap<String, Object> idMap = new ArrayMap<>();
                        idMap.put("sku_id", String.valueOf(goodsInfo.get("sku_id")));
                        idMap.put("sku_name", String.valueOf(goodsInfo.get("sku_name")));
                        idMap.put("index", position);
                        idMap.put("everytype", Integer.valueOf(everytype));
                        if (Auth.isLogined(getContext())) {
                            DimensionStatisticsUtil.statistics(getContext(), "home_everydaybuy_share", idMap);
                        }
                    }
                }
            });

        } else {
            commissionShareWrapper.setVisibility(View.GONE);
        }

        //买手判断
        if (userInfo != null && userInfo.get("level") != null) {

            boolean is_agent_buyer = (int) userInfo.get("level") > 1;
            commissionShareWrapper.setVisibility(is_agent_buyer ? View.VISIBLE : View.GONE);

        }

        // A missing comments value shows as 0.
        goodsCommentTextView.setText(String.format("好评数 %s", goodsInfo.get("comments") != null ? goodsInfo.get("comments") : 0));

        //是否显示群助手推送功能
        rl_helper_push.setVisibility(pushMode == 1 ? View.VISIBLE : View.GONE);

        // plan_status must be present as an Integer. A value of 0 gets the add style; any other
        // value gets the remove style.
        if (pushMode == 1) {   //群推送待推送列表
            //当前商品推送状态  plan_status 是否是群助手推送商品, 0: 否 1: 是
            if (((int) goodsInfo.get("plan_status")) == 0) {
                tv_helper_pushSwitch.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_helper_pushSwitch.setBackground(getResources().getDrawable(R.drawable.copy_btn_bg));
                tv_helper_pushSwitch.setText("加入群助手");
            } else {
                tv_helper_pushSwitch.setBackground(getResources().getDrawable(R.drawable.shape_5corner_gradual_orange));
                tv_helper_pushSwitch.setTextColor(getResources().getColor(R.color.white));
                tv_helper_pushSwitch.setText("移除群推送");
            }
            //群推送开关
            tv_helper_pushSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads plan_status at click time, not bind time, so it sees the value written
                    // back by an earlier successful request.
                    if (((int) goodsInfo.get("plan_status")) == 0) {    //加入群助手
                        if (goodsInfo.containsKey("sku_id") && goodsInfo.get("sku_id") != null && goodsInfo.containsKey("sku_name") && goodsInfo.get("sku_name") != null) {
                            ArrayMap<String, Object> idMap = new ArrayMap<>();
                            String sku_id = String.valueOf(goodsInfo.get("sku_id"));
                            String sku_name = String.valueOf(goodsInfo.get("sku_name"));
                            idMap.put("sku_id", sku_id);
                            idMap.put("sku_name", sku_name);
                            if (Auth.isLogined(getContext())) {
                                DimensionStatisticsUtil.statistics(getContext(), "assistant_add_click", idMap);
                            }
                        }
                        // The context is cast to BaseActivity for both the request wrapper and the
                        // observer, so this view must sit inside one. The add call goes through
                        // service2, while removal below uses service.
                        Api.beforeSub((BaseActivity) getContext(), Api.service2().postHelperAddGroupPush(String.valueOf(goodsInfo.get("sku_id")), "XC")).subscribe(new MObserverResponse<ResponseBody>((BaseActivity) getContext(), true) {
                            @Override
                            protected void onData(ResponseBody data) {
                                ToastUtils.showToast(getContext(), data.getData().toString());
                                // The state and the button flip only in onData, after the server
                                // answers; the toast shows the response data as text.
                                goodsInfo.put("plan_status", 1);
                                tv_helper_pushSwitch.setBackground(getResources().getDrawable(R.drawable.shape_5corner_gradual_orange));
                                tv_helper_pushSwitch.setTextColor(getResources().getColor(R.color.white));
                                tv_helper_pushSwitch.setText("移除群推送");
                            }
                        });
                        //加入群推送 统计
                        Map map = goodsInfo;
                        map.get(position);
                        if (Auth.isLogined(getContext())) {
                            DimensionStatisticsUtil.statistics(getContext(), "goodslist_add_assistant", map);
                        }
                    }
                    else {     //移除群推送
                        Api.beforeSub((BaseActivity) getContext(), Api.service().delGroupPush(String.valueOf(goodsInfo.get("sku_id")))).subscribe(new MObserverResponse<ResponseBody>((BaseActivity) getContext(), true) {
                            @Override
                            protected void onData(ResponseBody data) {
                                ToastUtils.showToast(getContext(), data.getData().toString());
                                // Writing 0 back lets the next click and the next bind take the
                                // add path again.
                                goodsInfo.put("plan_status", 0);
                                tv_helper_pushSwitch.setTextColor(getResources().getColor(R.color.colorAccent));
                                tv_helper_pushSwitch.setBackground(getResources().getDrawable(R.drawable.copy_btn_bg));
                                tv_helper_pushSwitch.setText("加入群助手");
                            }
                        });
                    }
                }
            });
            // plan_time is shown raw; a missing value appears as the text "null".
            tv_helperPushTime.setText(String.valueOf(goodsInfo.get("plan_time")));
        }

    }

}
