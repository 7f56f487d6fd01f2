/*
 * Reads one month's data from the Intent and shows its date range in the header row. It then
 * builds one ViewPager page per platform row through RevenueAdapter and links the TabLayout to it.
 * Without the row list the screen shows only the title and dates. The "type" extra only chooses
 * which page is open first.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.mine.adapter.IncomeBen;
import com.evtazo.mine.adapter.RevenueAdapter;

import java.util.List;

/**
 * Orders behind one month's income, one tab per platform. The extras come from the history list:
 * the month's first and last day, its platform rows, the tapped platform and the month.
 */
public class RevenueOrdeDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_orde_details);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("收益订单");

        String starTime = getIntent().getStringExtra("star_time");
        String endTime = getIntent().getStringExtra("end_time");
        String type = getIntent().getStringExtra("type");
        String months = getIntent().getStringExtra("months");
        // Unchecked cast: the caller must put a List of ListBean under "listBean"; a missing extra
        // gives null, and set-up stops just below.
        List<IncomeBen.ListBean> listBeans = (List<IncomeBen.ListBean>) getIntent().getSerializableExtra("listBean");
        // The range label is set only when both ends are non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(starTime) && !TextUtils.isEmpty(endTime)) {
            ((TextView) findViewById(R.id.select_time)).setText(String.format("%s 至 %s", starTime, endTime));
        }
        if (listBeans == null) {
            return;
        }

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabs = findViewById(R.id.tabs);
        viewPager.setAdapter(new RevenueAdapter(getSupportFragmentManager(), months, listBeans));
        // setupWithViewPager takes its tabs from the adapter already set, so it has to follow
        // setAdapter.
        tabs.setupWithViewPager(viewPager);
        // Opens on the platform that was tapped.
        for (int i = 0; i < listBeans.size(); i++) {
            // Picks the first row whose platform equals type. For example, with rows whose
            // platforms are A and B, a type of B opens page 1. With no match, or a null type, the
            // pager stays on page 0.
            if (type != null && type.equals(listBeans.get(i).getPlatform())) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
