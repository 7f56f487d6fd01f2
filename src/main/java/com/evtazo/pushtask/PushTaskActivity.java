/*
 * Shows the push-task list as three swipeable pages under a tab bar, after sending users who are
 * not logged in to the login screen. Swiping and tab taps both go through onPageSelectChange,
 * which recolors the three tab labels. Tab taps also count selections to decide when to log a
 * statistics event. setTabCount fills the count labels under each tab.
 */
package com.evtazo.pushtask;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.pushtask.fragment.PushTaskFragment;
import com.evtazo.utils.DimensionStatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:推品任务列表
 */

public class PushTaskActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_hot_sale)
    TextView tvHotSale;
    @BindView(R.id.tv_hot_sale_num)
    TextView tvHotSaleNum;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;

    /**
     * Pages in tab order (0 finished, 1 hot sale, 2 task); the adapter reads this list directly,
     * so its order fixes which page each tab shows.
     */
    List<Fragment> fragments = new ArrayList();

    /**
     * Tab selections seen so far, including those made during setup.
     */
    int selectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_task);
        ButterKnife.bind(this);

        // Not logged in: opens the login screen and finishes this one; finish only marks the
        // activity for closing, so the setup below still runs.
        if (!Auth.isLogined(this)) {
            startActivity(new Intent(this, PassportActivity.class));
            finish();
        }

        headerView.titleTextView.setText("推品任务");
        // Page 0 gets type "2", page 1 gets "1", page 2 gets "0".
        fragments.add(PushTaskFragment.newInstant("2"));//已完成
        fragments.add(PushTaskFragment.newInstant("1"));//热销
        fragments.add(PushTaskFragment.newInstant("0"));//任务
        // With three pages this keeps every page alive, so swiping never recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tabs get empty titles; the visible labels are the separate TextViews that
                // onPageSelectChange colors.
                return "";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageSelectChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onPageSelectChange(tab.getPosition());

                selectCount++;
                // Only the third and later selections are logged; the first two can come from the
                // setup at the end of onCreate rather than from the user.
                if(selectCount > 2){
                    ArrayMap params = new ArrayMap();
                    // Position 0 sends "1", 1 sends "0", 2 sends "2"; for example, tapping the
                    // task tab (2) sends "2".
                    params.put("type",tab.getPosition() == 0 ? "1":tab.getPosition() == 1 ? "0" :  "2");
                    if(Auth.isLogined(mContext)) {
                        DimensionStatisticsUtil.statistics(PushTaskActivity.this, "commission_activityList_navi", params);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the listener is added, so tab changes made while linking also reach
        // onTabSelected.
        tablayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(1, false);
    }

    /**
     * Resets all labels first so exactly one stays highlighted; any position other than 0 or 1
     * highlights the task label.
     */
    private void onPageSelectChange(int position){
        resetTvColor();
        if (position == 0) {
            tvFinish.setTextColor(getResources().getColor(R.color.endOrange));
        } else if (position == 1) {
            tvHotSale.setTextColor(getResources().getColor(R.color.endOrange));
        } else {
            tvTask.setTextColor(getResources().getColor(R.color.endOrange));
        }
    }

    private void resetTvColor() {
        tvFinish.setTextColor(getResources().getColor(R.color.xc_helper_text));
        tvHotSale.setTextColor(getResources().getColor(R.color.xc_helper_text));
        tvTask.setTextColor(getResources().getColor(R.color.xc_helper_text));
    }


    /**
     * Writes the counts as decimal text, in page order: finished, hot sale, task.
     */
    public void setTabCount(int finished, int audit, int assigned) {
        tvFinishNum.setText(String.valueOf(finished));
        tvHotSaleNum.setText(String.valueOf(audit));
        tvTaskNum.setText(String.valueOf(assigned));
    }


}
