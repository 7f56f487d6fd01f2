/*
 * A two-page pager over fragments supplied by the caller. Position 0 gives the ChengXuan list and
 * any other position gives the JingDong list. The two titles set the page count to 2, so getItem
 * is only asked for positions 0 and 1.
 */
package com.evtazo.grass.addrelativegoods;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class GoodsPageAdapter extends FragmentStatePagerAdapter {
    private String[] titles = new String[]{"橙选商品", "京东商品"};
    private RelativeChengXuanGoodsListFragment leftFmg;
    private RelativeJingDongGoodsListFragment rightFmg;

    GoodsPageAdapter(FragmentManager fm, RelativeChengXuanGoodsListFragment lFmg, RelativeJingDongGoodsListFragment rFmg) {
        super(fm);
        leftFmg = lFmg;
        rightFmg = rFmg;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same instances every time instead of creating new ones.
        if (i == 0) {
            return leftFmg;
        } else {
            return rightFmg;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
