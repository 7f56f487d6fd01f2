/*
 * Supplies the two tabs of the personal center's bottom list. Position 0 shows the own-posts
 * fragment and any other position shows the collection fragment; both are the instances passed to
 * the constructor. The page count and the titles come from the two-element titles array.
 */
package com.evtazo.grass.personcenter.personcenterbottomlist;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evtazo.grass.personcenter.personcenterbottomlist.collection.PersonCollectionListFragment;
import com.evtazo.grass.personcenter.personcenterbottomlist.own.PersonOwnListFragment;

/**
 * 个人中心底部列表适配器
 */
public class PersonPagerAdapter extends FragmentStatePagerAdapter {
    private PersonOwnListFragment ownFmg;//我的帖子
    private PersonCollectionListFragment collectionFmg;//收藏
    private String[] titles = {"我的", "收藏"};

    public PersonPagerAdapter(FragmentManager fm, PersonOwnListFragment ownFmg,
                              PersonCollectionListFragment collectionFmg) {
        super(fm);
        this.ownFmg = ownFmg;
        this.collectionFmg = collectionFmg;
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance is returned each time; no new fragment is created.
        if (position == 0) {
            return ownFmg;
        } else {
            return collectionFmg;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 1 would index past the array, but getCount limits the pager to
        // two pages.
        return titles[position];
    }

}
