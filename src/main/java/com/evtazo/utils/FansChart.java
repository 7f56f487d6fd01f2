/*
 * Fills an MPAndroidChart LineChart with one point per element of fans and styles its axes, legend
 * and description. Each map supplies a count as the y value and a day string as the x label. A
 * point's x is its list index, which IndexAxisValueFormatter maps back to the label at that index.
 */
package com.evtazo.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.evtazo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FansChart {

    /**
     * Shared static lists, cleared on every call and copied into each chart, so charts are not
     * safe to build from more than one thread.
     */
    static List<Entry> entries = new ArrayList<>();
    static List<String> xAxisLabels = new ArrayList<>();
    public static LineChart initChart(Context mContext,LineChart lineChart,List<Map> fans) {
        entries.clear();
        xAxisLabels.clear();
        for (int i = 0; i < fans.size(); i++) {
            // num must be stored as an Integer, or the cast throws ClassCastException.
            Entry yAxisValue = new Entry(i, ((Integer) fans.get(i).get("num")).intValue());
            entries.add(yAxisValue);
            String substring = fans.get(i).get("daygroup").toString();
            // Drops the first five characters, so a day in the form YYYY-MM-DD shows as MM-DD. A
            // string shorter than five characters throws StringIndexOutOfBoundsException.
            xAxisLabels.add(substring.substring(5));
        }
        LineDataSet lineDataSet = new LineDataSet(new ArrayList<>(entries), "粉丝数");
        lineDataSet.setColor(mContext.getResources().getColor(R.color.orange_comment));
        lineDataSet.setCircleColor(mContext.getResources().getColor(R.color.orange_comment));
        lineDataSet.setLineWidth(1.5f);
        //右边Y轴
        YAxis rightAxis = lineChart.getAxisRight();
        // With the right axis disabled, only the left Y axis is drawn.
        rightAxis.setEnabled(false);
        rightAxis.setDrawZeroLine(true);//突出显示一条轴的零线
        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在哪边显示
        xAxis.setDrawGridLines(false);//不画垂直于x轴的竖线

        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabels)); // X轴值为字符串时应用
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any earlier data, and invalidate then redraws the chart with it.
        lineChart.setData(lineData);

        lineChart.invalidate();//刷新
        return lineChart;
    }
}
