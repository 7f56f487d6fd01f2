/*
 * Hosts the follow screen: a header with its title, over a tab bar and a pager with three pages
 * for activities, goods and mentors. onCreate binds the views, builds the fragment list in tab
 * order, and connects the TabLayout to the ViewPager so tab titles come from the pager adapter.
 */
package com.evtazo.mine.follow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The order must match titles. getCount uses titles.length while getItem indexes this list, so
     * both must hold the same three entries.
     */
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[]{"活动", "宝贝", "导师"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        headerView.titleTextView.setText("关注");
        fragments.add(new FollowActFragment());
        fragments.add(new FollowGoodsFragment());
        fragments.add(new FollowTeacherFmg());
        // With three pages, a limit of 3 keeps every page retained, so switching tabs does not
        // destroy the other pages.
        viewPager.setOffscreenPageLimit(3);
        FragmentPagerAdapter vpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(vpAdapter);
        // Must follow setAdapter, because the tabs are built from the adapter's page count and
        // getPageTitle.
        tab.setupWithViewPager(viewPager);
    }
}
