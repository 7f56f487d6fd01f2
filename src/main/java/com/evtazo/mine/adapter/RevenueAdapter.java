/*
 * Pager adapter with one tab for each income entry in listBeans. Each page is a fragment created
 * by reflection and given the month string and the entry's platform as arguments, and each tab
 * title shows the entry's amount above its name. An entry whose name equals the literal checked in
 * getItem gets its own fragment class; all other entries share the general fragment class.
 */
package com.evtazo.mine.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

//预估收益ViewPageAdapter
public class RevenueAdapter extends FragmentPagerAdapter {
    private List<IncomeBen.ListBean> listBeans;
    private String months;
    public RevenueAdapter(FragmentManager fm, String months, List<IncomeBen.ListBean> listBeans) {
        super(fm);
        this.months = months;
        this.listBeans = listBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // If reflective construction throws either checked exception, the stack trace is printed
        // and null is returned for that page.
        try {
            if ( listBeans.get(position).getName().equals("京东")) {
                RevenueJDAdapterFragment revenueAdapterFragment = RevenueJDAdapterFragment.class.newInstance();
                Bundle bundle = new Bundle();
                // Both fragment types read the same "months" and "type" keys.
                bundle.putString("months", months);
                bundle.putString("type", listBeans.get(position).getPlatform());
                revenueAdapterFragment.setArguments(bundle);
                return revenueAdapterFragment;
            } else {
                RevenueAdapterFragment revenueAdapterFragment = RevenueAdapterFragment.class.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("months", months);
                bundle.putString("type",  listBeans.get(position).getPlatform());
                revenueAdapterFragment.setArguments(bundle);
                return revenueAdapterFragment;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Two-line title with the amount first: price "12.30" and name "A" give "¥12.30", then "A"
        // on the next line.
        return String.format("¥%s\n%s",listBeans.get(position).getPrice(), listBeans.get(position).getName());
    }
}
