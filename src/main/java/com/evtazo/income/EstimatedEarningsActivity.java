/*
 * Screen that loads effect data for a 7- or 30-day window and shows three totals plus a daily
 * line. onCreate wires up the views and chart markers, the tabs pick the window, load builds the
 * date range and sends the request, and showData fills the text and chart from a successful reply.
 * A progress dialog covers each request, and both callbacks dismiss it.
 */
package com.evtazo.income;

import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.HeaderView;
import com.evtazo.income.makeview.DetailsMarkerView;
import com.evtazo.income.makeview.MyLineChart;
import com.evtazo.income.makeview.PositionMarker;
import com.evtazo.mine.adapter.MoreBen;
import com.evtazo.mine.adapter.MoreData;
import com.evtazo.utils.ToastUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 预估收益: estimated commission, valid orders and order amount of the last 7 or 30 days
 * (user/index/effect_data), with the daily commission drawn as a line chart.
 */
public class EstimatedEarningsActivity extends BaseActivity {

    private TextView estimateTv, validOrdersTv, validPriceTv;
    private MyLineChart lineChart;
    private DetailsMarkerView detailsMarkerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimated_earnings);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("预估收益");
        estimateTv = findViewById(R.id.estimate_tv);
        validOrdersTv = findViewById(R.id.valid_orders_tv);
        validPriceTv = findViewById(R.id.valid_price_tv);
        lineChart = findViewById(R.id.line_chart);
        // MyLineChart draws both markers itself, so both must be set before the first draw.
        detailsMarkerView = new DetailsMarkerView(this);
        lineChart.setDetailsMarkerView(detailsMarkerView);
        lineChart.setPositionMarker(new PositionMarker(this));

        // The tabs are added before the listener, so the automatic selection of the first tab
        // starts no request; load(7) below makes the first one.
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("近7天"));
        tabs.addTab(tabs.newTab().setText("近30天"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the 7-day tab; any other position asks for 30 days.
                load(tab.getPosition() == 0 ? 7 : 30);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        load(7);
    }

    /**
     * Asks for the last days days, today included; for example 7 on the 10th sends the 4th to the
     * 10th.
     */
    private void load(int days) {
        // Both dates use the device's current day and default time zone, formatted as
        // year-month-day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String eday = dateFormat.format(calendar.getTime());
        // Calendar.add carries across months and years: on the 10th, 1 - 30 = -29 days lands in
        // the month before.
        calendar.add(Calendar.DATE, 1 - days);
        String sday = dateFormat.format(calendar.getTime());
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sday", sday);
        params.put("eday", eday);
        showProgressDialog();
        new DataRequest<MoreData>().request(this, "getEffectdata", RequestConfig.getBaseHost() + "mobile/user/index/effect_data", params, MoreData.class, new RequestCallback<MoreData>() {
            @Override
            public void onDone(MoreData moreData) {
                hideProgressDialog();
                // Success needs both code 1 and a non-null payload; anything else shows the same
                // failure toast as onErr.
                if (moreData.getCode() == 1 && moreData.getData() != null) {
                    showData(moreData.getData());
                } else {
                    ToastUtils.showToast(EstimatedEarningsActivity.this, "数据加载失败!");
                }
            }

            @Override
            public void onErr(MoreData moreData) {
                hideProgressDialog();
                ToastUtils.showToast(EstimatedEarningsActivity.this, "数据加载失败!");
            }
        });
    }

    private void showData(MoreBen ben) {
        // %.2f follows the default locale, so some locales show a comma as the decimal separator;
        // 3.5 prints as 3.50.
        estimateTv.setText(String.format("预估收益\n\n¥%.2f", ben.getCommission()));
        // %s accepts any type, and a null value prints as the word null.
        validOrdersTv.setText(String.format("有效订单量\n\n%s", ben.getOrder_number()));
        validPriceTv.setText(String.format("有效订单金额\n\n¥%s", ben.getOrder_price()));
        List<Entry> entries = new ArrayList<>();
        // With a null list, the chart gets an empty data set instead of failing.
        if (ben.getList() != null) {
            // One point per day; x is the day's index, which the marker maps back to its label.
            for (int i = 0; i < ben.getList().size(); i++) {
                // Cast to float because chart entries hold floats, so very precise values lose
                // digits.
                entries.add(new Entry(i, (float) ben.getList().get(i).getCommission()));
            }
        }
        detailsMarkerView.setListBeans(ben.getList());
        // Each load replaces the chart's data with a fresh data set rather than adding to the old
        // one.
        lineChart.setData(new LineData(new LineDataSet(entries, "预估收益")));
        lineChart.invalidate();
    }
}
