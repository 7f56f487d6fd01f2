/*
 * Supplies a pager with three child pages, each a new PullChildeFragment that receives the isget
 * flag given at construction and its own page type. The title array sets both the page count and
 * the tab labels, so adding a title adds a page.
 */
package com.evtazo.grass;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PullNewMaterialAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"拉新素材", "新人必发", "每日心语"};
    private boolean isget;

    PullNewMaterialAdapter(FragmentManager fm,boolean isget) {
        super(fm);
        this.isget = isget;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment;
        try {
                    mFragment = PullChildeFragment.class.newInstance();
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isget",isget);
                    // Positions 0, 1 and 2 become types 1, 2 and 3, so each child sees a type that
                    // starts at 1.
                    mBundle.putInt("type", position+1);
                    mFragment.setArguments(mBundle);
                    return mFragment;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only when reflective creation throws, and the pager then gets null.
        return null;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
