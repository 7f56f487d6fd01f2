/*
 * Shows the favorites screen as two swipeable tabs. The header gets its title, a ViewPager gets an
 * adapter that builds the goods fragment and the store fragment, and the TabLayout is linked to
 * the pager so its tab labels come from the adapter's getPageTitle. All of this setup runs inside
 * one try block. If any step throws, the stack trace is printed and the screen keeps whatever was
 * set up before the failure.
 */
package com.evtazo.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;

public class CollectActivity extends BaseActivity {

    /**
     * Points at the same adapter given to the pager. It stays null if setup throws before the
     * assignment.
     */
    SectionspageAdapter myAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        try {
            HeaderView headerView = findViewById(R.id.header_view);
            headerView.titleTextView.setText("收藏");

            ViewPager viewPager = findViewById(R.id.container);
            SectionspageAdapter sectionspageAdapter = new SectionspageAdapter(getSupportFragmentManager());
            // The adapter is kept in the field before it is attached, so the field and the pager
            // always share one instance.
            myAdapter = sectionspageAdapter;
            viewPager.setAdapter(sectionspageAdapter);

            TabLayout tabLayout = findViewById(R.id.tabs);
            // setupWithViewPager builds one tab per page and labels it with getPageTitle, so tab
            // order follows the switch cases.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getCount fixes the page count at 2, so the pager only asks for positions 0 and 1 and never
     * reaches the null default branches.
     */
    class SectionspageAdapter extends FragmentPagerAdapter {

        SectionspageAdapter(FragmentManager fm) {super(fm);}

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call returns a new fragment instance. FragmentPagerAdapter asks for an item
            // only when its fragment is not already held by the fragment manager.
            switch (position) {
                case 0:
                    return new CollectGoodsFragment();
                case 1:
                    return new CollectStoreFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem and getPageTitle. A higher count
            // would make getItem return null for the extra page.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "宝贝";
                case 1:
                    return "店铺";
                default:
                    return null;
            }
        }
    }
}
