/*
 * Fills a chart marker popup for a highlighted point. The value text is a fixed placeholder when Y
 * is zero, and otherwise Y is rounded half-up to two decimals and framed by a prefix and unit
 * suffix. The day text is the day of the list bean at index X when a list has been set, and X plus
 * one otherwise. getOffset positions the popup so it is centred above the point.
 */
package com.evtazo.income.makeview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.evtazo.R;
import com.evtazo.mine.adapter.MoreBen;

import java.math.BigDecimal;
import java.util.List;

public class DetailsMarkerView extends MarkerView {

    private    TextView   mTvMonth;

    private   TextView mTvChart1;

    private   List<MoreBen.ListBean>   listBeans;


    public DetailsMarkerView(final Context context) {
        super(context, R.layout.item_chart_des_marker_item_3);

        mTvMonth = (TextView) findViewById(R.id.tv_chart_month);


        mTvChart1 = (TextView) findViewById(R.id.tv_chart_1);




    }



    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        super.refreshContent(e, highlight);
        try {

            // This is an exact float comparison, so only a Y of exactly 0 shows the placeholder.
            if (e.getY() == 0) {
                mTvChart1.setText("暂无收益");
            } else {
                mTvChart1.setText(concat(e.getY(),"预估收益:\u00A5"));
            }

            // X is used as a list index, so X = 4.0 shows listBeans.get(4).getDay(), or "5"
            // without a list. An out-of-range index throws and is caught below, which leaves the
            // day text unchanged.
            if(listBeans != null){
                mTvMonth.setText(listBeans.get((int) e.getX()).getDay());
            }else{
                mTvMonth.setText(String.valueOf((int) e.getX() + 1));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.refreshContent(e, highlight);
    }

    public void setListBeans(List<MoreBen.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public MPPointF getOffset() {
        // The negative offsets shift the popup left by half its width and up by its full height.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }



    public String concat(float y, String s) {


        // toPlainString avoids exponent notation, so y = 3.5f yields the prefix, "3.50" and the
        // suffix.
        return s +new BigDecimal(y).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元";
    }
}
