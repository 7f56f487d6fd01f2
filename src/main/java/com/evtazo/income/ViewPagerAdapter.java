/*
 * Supplies the pager with two fragments and creates a new instance each time the pager asks for a
 * position.
 */
package com.evtazo.income;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of IncomeRecordActivity: income records, then withdrawal records.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the second page, and getCount keeps positions to 0 and
        // 1.
        if (position == 0) {
            return new IncomeRecordFrament();
        }
        return new EmbodimentRecordsFrament();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
