/*
 * Shows the detail screen for one fan. onCreate reads the fan id, the my_vx string and a list
 * position from the intent. loadData then posts the id to user/fans/fans_info and fills the
 * counts, parent and fan identity, the level badge, the activation controls and a seven-day chart
 * from the response map. initChart turns the accumulated seven-day rows into entries and date
 * labels held in static lists, which onDestroy clears together with the instance list and the
 * chart. The click handler copies text to the clipboard, closes the screen, or confirms and sends
 * an activation notice, then posts the list position on the "fansdetailactivity" LiveDataBus
 * channel.
 */
package com.evtazo.mine.fans;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.common.view.CircleTextView;
import com.evtazo.common.view.IosAlertDialog;
import com.evtazo.passport.Auth;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FansDetailActivity extends BaseActivity {
    @BindView(R.id.tv_fansDetail_time)
    TextView tvFansDetailTime;
    @BindView(R.id.btn_fansDetail_update)
    Button btnFansDetailUpdate;
    @BindView(R.id.tv_fansDetail_phone)
    TextView tvFansDetailPhone;
    @BindView(R.id.tv_fansDetail_parent)
    TextView tvFansDetailParent;
    @BindView(R.id.iv_fansDetail_icon_parent)
    RoundedImageView ivFansDetailIconParent;
    @BindView(R.id.tv_fansDetail_nickname)
    TextView tvFansDetailNickname;
    @BindView(R.id.iv_fansDetail_icon)
    RoundedImageView ivFansDetailIcon;
    @BindView(R.id.iv_fansDetail_type)
    ImageView ivFansDetailType;
    @BindView(R.id.tv_fansDetail_type)
    TextView tvFansDetailType;
    @BindView(R.id.tv_fansDetail_allFans)
    TextView tvFansDetailAllFans;
    @BindView(R.id.tv_fansDetail_directFans)
    TextView tvFansDetailDirectFans;
    @BindView(R.id.tv_fansDetail_indirectFans)
    TextView tvFansDetailIndirectFans;
    @BindView(R.id.tv_fansDetail_monthNew)
    TextView tvFansDetailMonthNew;
    @BindView(R.id.tv_fansDetail_todayNew)
    TextView tvFansDetailTodayNew;
    @BindView(R.id.lineCHart_fansDetail)
    LineChart chart;
    @BindView(R.id.tv_fans_partner)
    TextView tvFansPartner;
    @BindView(R.id.tv_fansDetail_vx)
    TextView tv_fansDetail_vx;
    @BindView(R.id.tv_fansDetail_vxcopy)
    TextView tv_fansDetail_vxcopy;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_btn)
    ImageView rightBtn;


    /**
     * Fan id taken from the "id" extra in onCreate and sent as the "id" parameter of fans_info;
     * the "0" default is overwritten by whatever the extra holds, which is null when it is absent.
     */
    String id = "0";
    /**
     * Set from user_info.user_id once fans_info answers; until then it stays empty and the
     * activation click returns early, so a tap before the response arrives does nothing.
     */
    String userId = "";
    /**
     * Read from the "my_vx" extra; when it is non-empty, the activation click goes straight to the
     * confirm dialog instead of the prompt with "send anyway" and "go to settings" buttons.
     */
    private String my_vx="";
    /**
     * Filled from the top-level user_level of the response, which must be an Integer, since a
     * missing value fails when it is unboxed into this int.
     */
    int level = 1;
    /**
     * Rows from data.seven, each read for "num" and "daygroup"; loadData appends with addAll
     * rather than replacing, so rows from each response are added after any already held.
     */
    List<Map> list_chart = new ArrayList<>();
    /**
     * Static, so the labels are shared by every instance of this activity; initChart appends to
     * the list and onDestroy empties it.
     */
    static List<String> list_xAxis = new ArrayList<>();
    /**
     * Static chart points shared like list_xAxis; initChart appends and sorts them, and onDestroy
     * empties them.
     */
    static List<Entry> entries = new ArrayList<>();
    @BindView(R.id.activation_notification)
    TextView activation_notification;
    @BindView(R.id.name)
    CircleTextView name;
    /**
     * List position from the "psiontion" extra, -1 when absent; it is posted on LiveDataBus after
     * a notice is sent successfully.
     */
    private int psiontion;
    /**
     * Becomes true once the user picks either button of the prompt dialog, after which later taps
     * on the activation view skip the prompt and show the plain confirm dialog.
     */
    private boolean isshow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_detail);
        // Binding must follow setContentView and come before any bound view is touched, since
        // loadData's callback writes into those views.
        ButterKnife.bind(this);
        titleTextview.setText("粉丝");
        id = getIntent().getStringExtra("id");
        my_vx = getIntent().getStringExtra("my_vx");
        psiontion = getIntent().getIntExtra("psiontion",-1);
        loadData();
    }

    /**
     * Posts the fan id to fans_info with code 163 through BaseActivity.request; only the first
     * callback has a body, while the second (map) and third (exception) callbacks are empty, so
     * those outcomes leave the views as inflated.
     */
    private void loadData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        request("user/fans/fans_info", params, 163, (call, map) -> {
            Map data = (Map) map.get("data");
            // String.valueOf turns a missing count into the text "null" rather than failing.
            tvFansDetailAllFans.setText(String.valueOf(data.get("total")));
            tvFansDetailDirectFans.setText(String.valueOf(data.get("children")));
            tvFansDetailIndirectFans.setText(String.valueOf(data.get("grandchildren")));
            tvFansDetailMonthNew.setText(String.valueOf(data.get("month")));
            tvFansDetailTodayNew.setText(String.valueOf(data.get("today")));
            level = (Integer) data.get("user_level");

            // partner_num is optional; without the key the partner view keeps its layout text.
            if (data.containsKey("partner_num")) {
                tvFansPartner.setText(String.valueOf(data.get("partner_num")));
            }

            // Three cases: no activation value hides only the name badge; a value of 1 hides both
            // the badge and the notice view; any other value shows the badge and sets up the
            // notice view from is_push.
            if (data.get("activation")!=null){
                Integer activation = (Integer) data.get("activation");
                if (activation==1){//已激活
                    activation_notification.setVisibility(View.GONE);
                    name.setVisibility(View.GONE);
                }else {//未激活
                    // If is_push is absent, the notice view's visibility and text stay as
                    // inflated, while the badge is still shown below.
                    if (data.get("is_push")!=null){
                        Integer is_push = (Integer) data.get("is_push");
                        if (is_push==1){//已通知
                            activation_notification.setVisibility(View.VISIBLE);
                            activation_notification.setEnabled(false);
                            activation_notification.setText("已发送");
                        }else {
                            activation_notification.setEnabled(true);
                            activation_notification.setText("激活通知");
                            activation_notification.setVisibility(View.VISIBLE);
                        }
                    }
                    name.setVisibility(View.VISIBLE);
                }
            }else {
                name.setVisibility(View.GONE);
            }
            // The parent entry must be a map; its nickname is cut to six characters plus "...", so
            // an eight-character "abcdefgh" shows as "abcdef...", and a null nickname shows as
            // "null".
            Map parent = (Map) data.get("parent");
            String parent_name = String.valueOf(parent.get("nickname"));
            if (parent_name.length() > 6) {
                parent_name = parent_name.substring(0, 6) + "...";
            }
            tvFansDetailParent.setText(parent_name);
            // The avatar URL is loaded only when the key exists with a non-null, non-empty value;
            // otherwise the logo drawable fills the view.
            if (parent.containsKey("headimgurl") && parent.get("headimgurl") != null && !String.valueOf(parent.get("headimgurl")).equals("")) {
                Picasso.with(mContext).load(String.valueOf(parent.get("headimgurl"))).into(ivFansDetailIconParent);
            } else {
                ivFansDetailIconParent.setImageResource(R.drawable.logo);
            }

            Map user_info = (Map) data.get("user_info");
            // user_info.user_id must be present, because toString on a missing value throws before
            // the rest of the screen is filled.
            userId = user_info.get("user_id").toString();
            String nickName = user_info.get("nickname") == null ? "" : String.valueOf(user_info.get("nickname"));
            // A missing or null nickname is taken as empty, so the mobile fallback applies to it
            // as well as to an empty nickname.
            if (TextUtils.isEmpty(nickName)){
                // Falls back to the mobile number, which then goes through the same six-character
                // cut, so "12345678901" shows as "123456...".
                nickName = String.valueOf(user_info.get("mobile"));
            }
            if (nickName.length() > 6) {
                nickName = nickName.substring(0, 6) + "...";
            }
            tvFansDetailNickname.setText(nickName);
            if (user_info.containsKey("headimgurl") && user_info.get("headimgurl") != null && !String.valueOf(user_info.get("headimgurl")).equals("")) {
                Picasso.with(mContext).load(String.valueOf(user_info.get("headimgurl"))).into(ivFansDetailIcon);
            } else {
                ivFansDetailIcon.setImageResource(R.drawable.logo);
            }
            // The full mobile text set here is what a click on tv_fansDetail_time copies to the
            // clipboard.
            tvFansDetailPhone.setText(String.valueOf(user_info.get("mobile")));
            // A non-empty m_name picks the layout that also shows it with its copy label;
            // otherwise setLayout places only the phone and time rows.
            if(user_info.get("m_name") != null && !TextUtils.isEmpty(String.valueOf(user_info.get("m_name")))){
                setLayoutyes();
                tv_fansDetail_vx.setText(user_info.get("m_name").toString());
            }else {
                setLayout();
            }


            // The fan's own level 1, 2 or 3 picks the label, badge drawable and text color; any
            // other number leaves these views unchanged, and a null value throws when unboxed for
            // the switch.
            switch (((Integer) user_info.get("user_level"))) {
                case 1:
                    tvFansDetailType.setText("会员");
                    ivFansDetailType.setImageResource(R.drawable.level1);
                    tvFansDetailType.setTextColor(mContext.getResources().getColor(R.color.level_1_text_color));
                    break;
                case 2:
                    tvFansDetailType.setTextColor(mContext.getResources().getColor(R.color.level_2_text_color));
                    tvFansDetailType.setText("VIP");
                    ivFansDetailType.setImageResource(R.drawable.level2);
                    break;
                case 3:
                    tvFansDetailType.setTextColor(mContext.getResources().getColor(R.color.level_3_text_color));
                    tvFansDetailType.setText("合伙人");
                    ivFansDetailType.setImageResource(R.drawable.level3);
                    break;
            }
            if (level>2&&((Integer) user_info.get("user_level")) == 1) {
                btnFansDetailUpdate.setVisibility(View.GONE);
            } else {
                btnFansDetailUpdate.setVisibility(View.GONE);
            }

            // data.seven must be a list of maps; the chart is built only after the rows are
            // appended, because initChart reads list_chart.
            list_chart.addAll((List<Map>) (data.get("seven")));
            initChart();

        }, (call, map) -> {

        }, (call, e) -> {

        });
    }

    private void upGrade(String id) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        request("user/fans/upgrade", params, 163, (call, map) -> {
            if (isHttpSuccess(map)) {
                showToast("升级成功");
                loadData();
            }
        }, (call, map) -> {

        }, (call, e) -> {

        });
    }


    /**
     * Each row i becomes an Entry with x equal to i and y equal to its num, plus a label made from
     * daygroup minus its first five characters, so "YYYY-MM-DD" becomes "MM-DD".
     */
    private void initChart() {
        for (int i = 0; i < list_chart.size(); i++) {
            // num must be an Integer. Using the index as x spaces the points evenly in row order,
            // and this lets the index-based label formatter below match each x to list_xAxis.
            Entry entry = new Entry((i * 1.0f), ((Integer) list_chart.get(i).get("num")) * 1.0f);
            entries.add(entry);
            String date = String.valueOf(list_chart.get(i).get("daygroup"));
            list_xAxis.add(date.substring(5));
        }
        //常规操作前必须对数据集合进行x属性的排序
        Collections.sort(entries, new EntryXComparator());

        LineDataSet lineDataSet = new LineDataSet(entries, "粉丝数");
        lineDataSet.setColor(mContext.getResources().getColor(R.color.orange_comment));
        lineDataSet.setCircleColor(mContext.getResources().getColor(R.color.orange_comment));
        lineDataSet.setLineWidth(2f);
        // Zero decimal places, so a point value of 12.0 is drawn as "12".
        lineDataSet.setValueFormatter(new DefaultValueFormatter(0));
        lineDataSet.setValueTextSize(10f);
        // Cubic smoothing between points, with the area under the line filled by the gradient
        // drawable.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_chart));

        YAxis right = chart.getAxisRight();
        // Only the left axis is shown; disabling the right one keeps it from drawing a second set
        // of labels.
        right.setEnabled(false);
        YAxis left = chart.getAxisLeft();
        left.setStartAtZero(true);
        left.setDrawGridLines(false);
        // Prints the raw float, so a tick at 2 reads "2.0".
        left.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf(value);
            }
        });
        // Four labels are requested but not forced, granularity 1 keeps ticks at least one fan
        // apart, and setSpaceMin adds one unit of room below the lowest value.
        left.setLabelCount(4, false);
        left.setSpaceMin(1);
        left.setGranularity(1);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // IndexAxisValueFormatter maps x to the list element at that index, so x = 0 shows the
        // first row's label.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list_xAxis));

        Legend legend = chart.getLegend();
        // LegendForm.NONE drops the legend's color marker, leaving only its text.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        Description description = new Description();
        // Disabling the description keeps the chart's default description text from being drawn.
        description.setEnabled(false);
        chart.setDescription(description);
        //通过LineDataSet创建符合MPAndroidChart要求的数据类型
        LineData lineData = new LineData(lineDataSet);
        //设置create好的数据
        chart.setData(lineData);
        //让设置好的图表动态效果的展现
        //XY是一起进行 也可以X、Y轴分别处理
        chart.animateXY(0, 1000);
        // The animateXY call just above runs the X animation in 0 ms and the Y animation over 1000
        // ms; invalidate asks the chart to redraw with the new data.
        chart.invalidate();
    }

    /**
     * ButterKnife routes clicks on these four views here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.back_btn, R.id.tv_fansDetail_time, R.id.tv_fansDetail_vxcopy,R.id.activation_notification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activation_notification://发送激活通知
                // Returns until loadData has filled userId, so no notice can go out without a
                // target uid.
                if (TextUtils.isEmpty(userId) || userId ==null )return;
                // The prompt is skipped when isshow is set, when the stored user level is below 3,
                // or when my_vx is non-empty; for example, a level-3 user with an empty my_vx sees
                // the prompt on the first tap, and after choosing either button a second tap goes
                // straight to this confirm dialog.
                if (isshow || Auth.getUser_level(XiangChengApplication.getInstance().getApplicationContext()) < 3 || !TextUtils.isEmpty(my_vx)){
                new IosAlertDialog(this)
                        .builder()
                        .setTitle("")
                        .setMsg("立即给您的粉丝 "+tvFansDetailNickname.getText().toString()+" 发送激活通知")
                        .setPositiveButton("确定", view1 -> {
                            // Shows progress, then posts the fan's uid to send_activation_msg
                            // through DataRequest under the tag "setActivation_user_info_edit";
                            // both callbacks hide the progress dialog first.
                            showProgressDialog();
                            ArrayMap<String, String> params = new ArrayMap<>();
                            params.put("uid", userId);
                            DataRequest<CommonBean> request = new DataRequest<>();
                            request.request(XiangChengApplication.getInstance().getApplicationContext(),
                                    "setActivation_user_info_edit",
                                    RequestConfig.getBaseHost() + "mobile/user/fans/send_activation_msg",
                                    params,
                                    CommonBean.class,
                                    new RequestCallback<CommonBean>() {
                                        @Override
                                        public void onDone(CommonBean data) {
                                            hideProgressDialog();
                                            // Only code 1 counts as sent: a toast appears, the
                                            // notice view is hidden and the position is posted;
                                            // any other code just closes the progress dialog
                                            // without a message.
                                            if (data.getCode() == 1) {
                                                ToastUtils.showToast( XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送成功！");
                                                activation_notification.setVisibility(View.GONE);
                                                LiveDataBus.get().with("fansdetailactivity",Integer.class).setValue(psiontion);
                                            }

                                        }

                                        @Override
                                        public void onErr(CommonBean err) {
                                            hideProgressDialog();
                                            // onErr shows the failure toast and leaves the notice
                                            // view visible, so the user can tap it again.
                                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送失败！");
                                        }
                                    });
                        })
                        .setNegativeButton("取消", view1 -> {

                        })
                        .show();
                }else {
                    new IosAlertDialog(this)
                            .builder()
                            .setTitle("")
                            .setMsg("您未设置过微信号，设置微信号 可以增加激活率")
                            .setNegativeButton("仍然发送", view1 -> {
                                // isshow is set before sending, so later taps skip the prompt
                                // whatever the result; the request and its handling match the
                                // confirm branch above.
                                isshow = true;
                                showProgressDialog();
                                ArrayMap<String, String> params = new ArrayMap<>();
                                params.put("uid", userId);
                                DataRequest<CommonBean> request = new DataRequest<>();
                                request.request(XiangChengApplication.getInstance().getApplicationContext(),
                                        "setActivation_user_info_edit",
                                        RequestConfig.getBaseHost() + "mobile/user/fans/send_activation_msg",
                                        params,
                                        CommonBean.class,
                                        new RequestCallback<CommonBean>() {
                                            @Override
                                            public void onDone(CommonBean data) {
                                                hideProgressDialog();
                                                if (data.getCode() == 1) {
                                                    ToastUtils.showToast( XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送成功！");
                                                    activation_notification.setVisibility(View.GONE);
                                                    LiveDataBus.get().with("fansdetailactivity",Integer.class).setValue(psiontion);
                                                }

                                            }

                                            @Override
                                            public void onErr(CommonBean err) {
                                                hideProgressDialog();
                                                ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(), "激活通知发送失败！");
                                            }
                                        });
                            })
                            .setPositiveButton("前往设置", view1 -> {
                                Router.route(FansDetailActivity.this, "app://myservice");
                                isshow = true;
                            })
                            .show();
                }
                break;
            case R.id.tv_fansDetail_vxcopy:
                // Copies the m_name text shown in tv_fansDetail_vx.
                Utils.copyToClipboard(this, tv_fansDetail_vx.getText().toString());
                ToastUtils.showToast(this, "微信号已复制到剪贴板");
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_fansDetail_time:
                // A click on the time view copies the phone text set in loadData, not the time
                // text.
                Utils.copyToClipboard(this, tvFansDetailPhone.getText().toString());
                ToastUtils.showToast(this, "手机号已复制到剪贴板");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static lists must be emptied here, or the next instance's initChart would append its
        // points and labels after this instance's ones.
        super.onDestroy();
        if (list_chart != null) {
            list_chart.clear();
        }
        if (list_xAxis != null) {
            list_xAxis.clear();
        }
        if (entries != null) {
            entries.clear();
        }
        chart.clear();
    }
    /**
     * Layout without m_name: the phone sits right of the avatar, aligned to its bottom edge, and
     * the time sits right of the phone on the same line.
     */
    private void setLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_fansDetail_icon);//与id所描述的控件底部对齐
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_fansDetail_icon);//设置控件位于id所描述的控件的右边（以哪一个为相对，应该设置该id）
        tvFansDetailPhone.setLayoutParams(layoutParams);
        tvFansDetailPhone.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams_time = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_time.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_fansDetail_icon);//与id所描述的控件底部对齐
        layoutParams_time.addRule(RelativeLayout.RIGHT_OF, R.id.tv_fansDetail_phone);//设置控件位于id所描述的控件的右边（以哪一个为相对，应该设置该id）
        tvFansDetailTime.setLayoutParams(layoutParams_time);
        tvFansDetailTime.setVisibility(View.VISIBLE);
    }

    /**
     * Layout with m_name: the phone and time are centered vertically, which frees the bottom line
     * beside the avatar for the m_name text and its copy label, both aligned to the avatar's
     * bottom edge.
     */
    private void setLayoutyes() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);//设置该控件垂直居中
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_fansDetail_icon);//设置控件位于id所描述的控件的右边（以哪一个为相对，应该设置该id）
        tvFansDetailPhone.setLayoutParams(layoutParams);
        tvFansDetailPhone.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams_time = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_time.addRule(RelativeLayout.CENTER_VERTICAL);//设置该控件垂直居中
        layoutParams_time.addRule(RelativeLayout.RIGHT_OF, R.id.tv_fansDetail_phone);//设置控件位于id所描述的控件的右边（以哪一个为相对，应该设置该id）
        tvFansDetailTime.setLayoutParams(layoutParams_time);
        tvFansDetailTime.setVisibility(View.VISIBLE);

        tv_fansDetail_vx.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams_vx = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_vx.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.iv_fansDetail_icon);
        layoutParams_vx.addRule(RelativeLayout.RIGHT_OF,R.id.iv_fansDetail_icon);
        tv_fansDetail_vx.setLayoutParams(layoutParams_vx);
        tv_fansDetail_vxcopy.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.iv_fansDetail_icon);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF,R.id.tv_fansDetail_vx);
        tv_fansDetail_vxcopy.setLayoutParams(layoutParams1);
    }
}
