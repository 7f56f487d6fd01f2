/*
 * Shows the signed-in user's fan statistics, a line chart of recent daily fan counts and a paged
 * list of fans that lower-level fans can be upgraded from. initView binds the views and wires the
 * click rows, then starts two independent requests: loadData fills the counters and feeds
 * list_chart into initChart, while initNewFans hands the RefreshWidget an adapter over list and
 * triggers the first page. The chart path uses list_chart, entries and list_xAxis, with entries
 * and labels matched by index. The list path shares list between the refresh callbacks, MyAdapter
 * and upGrade, which reloads the list after a successful upgrade.
 */
package com.evtazo.mine.fans;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.view.CircleTextView;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.home.NewHomDialogFrament;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//粉丝列表
public class FansListFragment extends BaseLazyLoadFragment implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    Unbinder bind;
    @BindView(R.id.tv_fansMain_allFans)
    TextView tvFansMainAllFans;
    @BindView(R.id.tv_fansMain_todayNew)
    TextView tvFansMainTodayNew;
    @BindView(R.id.tv_fansMain_monthNew)
    TextView tvFansMainMonthNew;
    @BindView(R.id.tv_fansMain_directFans)
    TextView tvFansMainDirectFans;
    @BindView(R.id.tv_fansMain_indirectFans)
    TextView tvFansMainIndirectFans;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;
    @BindView(R.id.ll_fans_all)
    LinearLayout llFansAll;
    @BindView(R.id.ll_fans_today)
    LinearLayout llFansToday;
    @BindView(R.id.ll_fans_month)
    LinearLayout llFansMonth;
    @BindView(R.id.ll_fans_direct)
    LinearLayout llFansDirect;
    @BindView(R.id.ll_fans_indirect)
    LinearLayout llFansIndirect;
    @BindView(R.id.tv_fans_partner)
    TextView tvFansPartner;
    @BindView(R.id.ll_fans_partner)
    LinearLayout llFansPartner;
    @BindView(R.id.uer_definition)
    TextView uer_definition;

    MyAdapter myAdapter;
    /**
     * Raw daily rows copied from the "seven" array of the summary response; initChart reads an
     * Integer "num" and a string "daygroup" from each.
     */
    List<Map> list_chart = new ArrayList<>();

    /**
     * Rows shown by MyAdapter: endRefresh replaces them, endLoadMore appends a page, and upGrade
     * reads a row's user_id by position.
     */
    List<Map> list = new ArrayList<>();

    /**
     * Chart points and x-axis labels built together in initChart, so entries.get(i) is drawn above
     * list_xAxis.get(i).
     */
    List<Entry> entries = new ArrayList<>();
    List<String> list_xAxis = new ArrayList<>();

    @Override
    public void initView(View view) {
        // Any exception during setup is only printed, so a failure here skips every later step,
        // including both data loads.
        try {
            int color = Color.parseColor("#FFFFFF");
            StatusBarUtils.setColor(getActivity(), color, 0);
            // Binding must come before any use of the annotated view fields below, or they would
            // still be null.
            bind = ButterKnife.bind(this, view);
            titleTextview.setVisibility(View.VISIBLE);
            titleTextview.setText("粉丝");
            backBtn.setOnClickListener(this);
            backBtn.setVisibility(View.GONE);
            titleTextview.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            llFansAll.setOnClickListener(this);
            llFansDirect.setOnClickListener(this);
            llFansIndirect.setOnClickListener(this);
            llFansMonth.setOnClickListener(this);
            llFansToday.setOnClickListener(this);
            llFansPartner.setOnClickListener(this);
            uer_definition.setOnClickListener(this);
            // Both calls start asynchronous requests, so the summary and the list can finish in
            // either order.
            loadData();
            initNewFans();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the fan summary; on success it fills the five counters, reveals the partner row for
     * high levels and builds the chart. Casts such as (int) on user_level throw if the value is
     * missing or not an Integer; that is caught and printed, leaving later fields unfilled. The
     * failure and error callbacks do nothing, so the counters keep their layout text.
     */
    private void loadData() {
        request("/user/fans/index", null, 0x00000a3, (call, s) -> {
            if (isHttpSuccess(s)) {
                try {
                    Map data = (Map) s.get("data");
                    tvFansMainAllFans.setText(String.valueOf(data.get("total")));
                    tvFansMainDirectFans.setText(String.valueOf(data.get("children")));
                    tvFansMainIndirectFans.setText(String.valueOf(data.get("grandchildren")));
                    tvFansMainMonthNew.setText(String.valueOf(data.get("month")));
                    tvFansMainTodayNew.setText(String.valueOf(data.get("today")));
                    // A user_level of 3 or more shows the partner row; without a "partner_num" key
                    // the row is shown with its layout text unchanged.
                    if ((int) data.get("user_level") > 2) {
                        if (data.containsKey("partner_num")) {
                            tvFansPartner.setText(String.valueOf(data.get("partner_num")));
                        }
                        llFansPartner.setVisibility(View.VISIBLE);
                    }
                    // The chart is built only when "seven" is present and non-empty; otherwise the
                    // chart view keeps its empty state.
                    if (data.get("seven") != null && ((List) data.get("seven")).size() > 0) {
                        list_chart.addAll((List) data.get("seven"));
                        initChart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, (call, map) -> {
        }, (call, e) -> {
        });
    }

    /**
     * Turns each row of list_chart into a point at x = row index with y = "num", and a label made
     * from "daygroup" with its first five characters dropped, so "YYYY-MM-DD" becomes "MM-DD". A
     * daygroup shorter than five characters throws from substring, which loadData's catch absorbs.
     * It then styles the data set and axes and hands the data to the chart.
     */
    private void initChart() {
        for (int i = 0; i < list_chart.size(); i++) {
            Entry entry = new Entry(i, (int) list_chart.get(i).get("num"));
            entries.add(entry);
            String daygroup = list_chart.get(i).get("daygroup").toString();
            list_xAxis.add(daygroup.substring(5));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "粉丝数");
        lineDataSet.setColor(getActivity().getResources().getColor(R.color.orange_comment));
        lineDataSet.setCircleColor(getActivity().getResources().getColor(R.color.orange_comment));
        lineDataSet.setLineWidth(2f);
        // Zero decimal places, so a point value of 12 is drawn as "12" rather than "12.0".
        lineDataSet.setValueFormatter(new DefaultValueFormatter(0));
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        // Cubic Bezier mode smooths the line between points; the gradient drawable fills the area
        // under it.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_chart));
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setStartAtZero(true);
        axisLeft.setDrawGridLines(false);
        // Truncates axis values to whole numbers, so 2.7 is labelled "2".
        axisLeft.setValueFormatter((value, axis) -> {
            int i = (int) value;
            return i + "";
        });
        // About four labels, not forced; granularity 1 keeps the steps at least one apart, so
        // integer truncation cannot print the same label twice.
        axisLeft.setLabelCount(4, false);
        axisLeft.setSpaceMin(1);
        axisLeft.setGranularity(1);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Maps x value i to list_xAxis.get(i), which only lines up because points were created
        // with x equal to their index.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list_xAxis));

        Legend legend = chart.getLegend();
        // No legend symbol, and white legend text; the description label is disabled below.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        LineData lineData = new LineData(lineDataSet);
        chart.setData(lineData);
        chart.invalidate();
        // Draws immediately after invalidate, then animates the Y axis over 1000 ms; the X
        // duration of 0 means no horizontal animation.
        chart.animateXY(0, 1000);
    }

    /**
     * Supplies RefreshWidget with the adapter, the list endpoint and callbacks that copy the
     * "data.list" array of each response into list.
     */
    void initNewFans() {
        myAdapter = new MyAdapter();
        refreshWidget.setProtocol(new RefreshWidget.Protocol(getActivity()) {

            @Override
            public RecyclerView.Adapter getAdapter() {
                return myAdapter;
            }

            @Override
            public String getUrl() {
                return "user/fans/get_up_list";
            }

            @Override
            public void endRefresh(Map map) {
                // Clearing and notifying first means a response without a usable list leaves an
                // empty list rather than stale rows.
                list.clear();
                myAdapter.notifyDataSetChanged();
                // Rows are copied only when "data" is a Map whose "list" is a List; any other
                // shape leaves the list empty.
                if (map.get("data") instanceof Map && ((Map) map.get("data")).get("list") instanceof List) {
                    if (((Map) map.get("data")).get("list") != null) {
                        list.addAll((List) ((Map) map.get("data")).get("list"));
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void endLoadMore(Map map) {
                // A later page is appended after the existing rows; a malformed page is ignored
                // and the current rows stay.
                if (map.get("data") instanceof Map && ((Map) map.get("data")).get("list") instanceof List) {
                    list.addAll((List) ((Map) map.get("data")).get("list"));
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErry() {

            }
        });
        // Starts the first page load; upGrade calls this again to reload after a change.
        refreshWidget.autoRefresh();
    }

    /**
     * Routes clicks by view id: the stat rows open FansListActivity with a list type key and a
     * title, the partner row opens FansPartnerActivity, and the definition text shows a dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //有效用户定义说明
            case R.id.uer_definition:
                NewHomDialogFrament newHomDialogFrament = new NewHomDialogFrament();
                Bundle bundle = new Bundle();
                // Dialog arguments are read by NewHomDialogFrament under the keys "count" for the
                // body text and "titles" for the heading.
                bundle.putString("count", "通过如意京选在淘宝、京东、拼多多、橙选任意平台自购或自推一单" +
                        "的用户(无效用户在如意京选粉丝页是未激活状态)");
                bundle.putString("titles", "如意京选有效用户定义");
                newHomDialogFrament.setArguments(bundle);
                newHomDialogFrament.show(getActivity().getSupportFragmentManager(), "newHomDialogFrament");
                break;
            //直属粉丝
            case R.id.ll_fans_direct:
                FansListActivity.start(getActivity(), "child", "直属粉丝 ");
                break;
            //间接粉丝
            case R.id.ll_fans_indirect:
                FansListActivity.start(getActivity(), "grandchild", "间接粉丝");
                break;
            //本月新增
            case R.id.ll_fans_month:
                FansListActivity.start(getActivity(), "month", "本月新增");
                break;
            //合伙人
            case R.id.ll_fans_partner:
                startActivity(new Intent(getActivity(), FansPartnerActivity.class));
                break;
            //今日新增
            case R.id.ll_fans_today:
                FansListActivity.start(getActivity(), "today", "今日新增");
                break;
        }
    }

    /**
     * Binds each row of list to an item_fans_main view, showing level, activation state, contact
     * fields, avatar and an upgrade button.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            CircleTextView name;
            TextView tv_name, tv_phone, tv_time, tv_type;
            ImageView iv_type;
            RoundedImageView icon;
            Button btn_update;

            ViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                tv_name = view.findViewById(R.id.tv_item_fans_nickname);
                tv_phone = view.findViewById(R.id.tv_item_fans_phone);
                tv_time = view.findViewById(R.id.tv_item_fans_time);
                tv_type = view.findViewById(R.id.tv_item_fans_type);
                iv_type = view.findViewById(R.id.iv_item_fans_type);
                icon = view.findViewById(R.id.iv_item_fans_icon);
                btn_update = view.findViewById(R.id.btn_item_fans_update);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing the
            // parent still applies its layout params.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fans_main, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Levels below 2 get an upgrade button; the listener is cleared in the else branch
            // because recycled holders would otherwise keep an older row's click. The cast needs
            // user_level present as an Integer.
            if ((int) list.get(i).get("user_level") < 2) {
                viewHolder.btn_update.setVisibility(View.VISIBLE);
                // The lambda captures the position at bind time and passes it to upGrade.
                viewHolder.btn_update.setOnClickListener(view -> upGrade(i));
            } else {
                viewHolder.btn_update.setVisibility(View.GONE);
                viewHolder.btn_update.setOnClickListener(null);
            }
            if (list.get(i) != null) {
                // The name view is shown only when activation equals 0; a missing activation hides
                // it too.
                if (list.get(i).get("activation") != null) {
                    if ((int) list.get(i).get("activation") == 0) {
                        viewHolder.name.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.name.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.name.setVisibility(View.GONE);
                }
                if (list.get(i).get("nickname") != null) {
                    viewHolder.tv_name.setText(String.valueOf(list.get(i).get("nickname")));
                }
                viewHolder.tv_time.setText(String.valueOf(list.get(i).get("create_time")));
                viewHolder.tv_phone.setText(String.valueOf(list.get(i).get("mobile")));
                // Raw level text set first; the switch below replaces it for levels 1 to 3, and
                // other levels keep the number.
                viewHolder.tv_type.setText(String.valueOf(list.get(i).get("user_level")));
            }
            // Loads the avatar URL when the key exists, otherwise shows the bundled logo.
            if (list.get(i).containsKey("headimgurl")) {
                IvLoadHelper.getInstance().loadNormalNetworkImage(viewHolder.itemView.getContext(), String.valueOf(list.get(i).get("headimgurl")), viewHolder.icon);
            } else {
                viewHolder.icon.setImageResource(R.drawable.logo);
            }
            if (list.get(i).get("user_level") != null) {
                int userLevel = (int) list.get(i).get("user_level");
                //判断用户等级
                switch (userLevel) {
                    //会员
                    case 1:
                        viewHolder.tv_type.setText("会员");
                        viewHolder.iv_type.setImageResource(R.drawable.level1);
                        break;
                    //VIP
                    case 2:
                        viewHolder.tv_type.setText("VIP");
                        viewHolder.iv_type.setImageResource(R.drawable.level2);

                        // A positive xc_member adds a fixed prefix to the level label, for example
                        // turning "VIP" into "<prefix>·VIP".
                        if (list.get(i).get("xc_member") != null && (int) list.get(i).get("xc_member") > 0) {
                            viewHolder.tv_type.setText(String.format("橙选·%s", "VIP"));
                        }
                        break;
                    //合伙人
                    case 3:
                        viewHolder.tv_type.setText("合伙人");
                        viewHolder.iv_type.setImageResource(R.drawable.level3);

                        if (list.get(i).get("xc_member") != null && (int) list.get(i).get("xc_member") > 0) {
                            viewHolder.tv_type.setText(String.format("橙选·%s", "合伙人"));
                        }
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Posts the row's user_id to the upgrade endpoint; on success it shows a toast and reloads the
     * list from the first page so the row's new level and button state appear. Failures show
     * nothing.
     */
    private void upGrade(int i) {
        Map param = new HashMap<>();
        param.put("id", list.get(i).get("user_id"));
        request("user/fans/upgrade", param, 0x00000a3, (call, map) -> {
            if (isHttpSuccess(map)) {
                ToastUtils.showToast(getActivity(), "升级成功");
                refreshWidget.autoRefresh();
            }
        }, (call, map) -> {

        }, (call, e) -> {

        });
    }

    /**
     * Each time the fragment becomes visible it posts false on the "onFragmentVisble" LiveDataBus
     * channel and sets a white status bar with light-mode, dark icons.
     */
    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        LiveDataBus.get()
                .with("onFragmentVisble", Boolean.class)
                .setValue(false);
        StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(getActivity());
    }

    /**
     * The base class inflates this layout; initView then binds views inside it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_main;
    }

}
