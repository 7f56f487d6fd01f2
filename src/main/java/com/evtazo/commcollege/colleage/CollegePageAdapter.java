/*
 * Serves three fixed GrowListFragment pages to a ViewPager, titled from a fixed three-entry array.
 * getItem maps position 0 to the left fragment, 1 to the center one and any other position to the
 * right one, while getCount follows the length of the title array.
 */
package com.evtazo.commcollege.colleage;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtazo.before.core.util.LogUtil;

public class CollegePageAdapter extends FragmentPagerAdapter {
    private GrowListFragment leftFmg, centerFmg, rightFmg;
    private String[] titles = new String[]{"使用技巧", "进阶成长", "入门宝典"};

    public CollegePageAdapter(FragmentManager fm, GrowListFragment left, GrowListFragment center, GrowListFragment right) {
        super(fm);
        this.leftFmg = left;
        this.centerFmg = center;
        this.rightFmg = right;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return leftFmg;
        } else if (position == 1) {
            return centerFmg;
        }
        return rightFmg;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException thrown by the base class's finishUpdate is caught and only
        // logged, so the pager keeps running.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            LogUtil.d("Catch the NullPointerException in CollegePageAdapter.finishUpdate");
        }
    }
}
