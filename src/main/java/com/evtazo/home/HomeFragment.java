package com.evtazo.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.interfaces.GroupedDataListener;
import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.home.bean.ChanaleBen;
import com.evtazo.home.bean.ChanaleMoudBen;
import com.evtazo.search.SearchActivity;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.StatusBarUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of MainActivity: a search box and channel tabs over a pager whose first page is
 * NewHomeMainFragment and whose other pages are one NewHomeCategoryFragment per channel. The
 * channel list comes from the launch preloader (group key "HomeFragment") or, without one, from
 * index/getchannellist. The header and status bar follow the banner colour that the main page
 * posts on "NewHomeMainFragment" while the main page is selected and this tab is shown.
 */
public class HomeFragment extends BaseLazyLoadFragment {

    /**
     * Header colour for channel pages, and for the main page until it posts a colour.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#D84723");

    private LinearLayout ll_top;
    private SlidingTabLayout tab_layout;
    private ViewPager view_pager;

    private int preLoaderId;
    /**
     * Last colour posted by the main page; applied again when the main page or this tab shows.
     */
    private int mainColor = DEFAULT_COLOR;
    /**
     * False while another tab of MainActivity is shown; those tabs post false on
     * "onFragmentVisble" when they show.
     */
    private boolean isShown = true;
    /**
     * Set by the first setPages call that builds pages; later channel lists, from the preload or
     * the request, are ignored.
     */
    private boolean isPagesSet;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // 0 when no id was passed; PreLoader.exists decides whether the id names a live preload.
        preLoaderId = getArguments() != null ? getArguments().getInt("preLoaderId", 0) : 0;
        ll_top = view.findViewById(R.id.ll_top);
        tab_layout = view.findViewById(R.id.tab_layout);
        view_pager = view.findViewById(R.id.view_pager);
        tab_layout.setTextSelectColor(Color.WHITE);
        tab_layout.setTextUnselectColor(Color.parseColor("#FFE4DC"));
        tab_layout.setIndicatorColor(Color.WHITE);

        View searchBox = view.findViewById(R.id.search_box);
        searchBox.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        // MainActivity points the first step of its home guide at the search box.
        LiveDataBus.get().with("homfragment_id", View.class).postValue(searchBox);

        // The colour is always remembered but applied only while page 0 is current.
        LiveDataBus.get().with("NewHomeMainFragment", Integer.class).observe(this, color -> {
            mainColor = color;
            if (view_pager.getCurrentItem() == 0) {
                applyColor(color);
            }
        });
        // Any tab of MainActivity can post here; this tab sets isShown back to true in
        // onFragmentVisble.
        LiveDataBus.get().with("onFragmentVisble", Boolean.class).observe(this, visible -> isShown = visible);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A channel page loads the first time its position is posted.
                LiveDataBus.get().with("HomFramentpsiontin", int.class).setValue(position);
                // Channel pages always use the default colour; going back to page 0 restores the
                // last posted colour.
                applyColor(position == 0 ? mainColor : DEFAULT_COLOR);
            }
        });
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        // Runs once, the first time this tab is shown.
        if (PreLoader.exists(preLoaderId)) {
            PreLoader.listenData(preLoaderId, new ChannelListener());
        } else {
            loadChannels();
        }
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        isShown = true;
        // Null before the view is created, since a host may call this directly.
        if (view_pager != null) {
            applyColor(view_pager.getCurrentItem() == 0 ? mainColor : DEFAULT_COLOR);
        }
    }

    /**
     * Called when the home tab is tapped again: goes back to the first page.
     */
    public void selectItem(int position) {
        // Ignored until setPages has set the adapter.
        if (view_pager != null && view_pager.getAdapter() != null) {
            view_pager.setCurrentItem(position);
        }
    }

    private void applyColor(int color) {
        // Skipped while another tab is shown, so a hidden home tab never recolours the header or
        // status bar.
        if (!isShown || ll_top == null) {
            return;
        }
        ll_top.setBackgroundColor(color);
        StatusBarUtils.setColor(getActivity(), color, 0);
    }

    private void loadChannels() {
        new DataRequest<ChanaleMoudBen>().noParamsRequest(getContext(), "getHome", RequestConfig.getBaseHost() + "mobile/index/getchannellist", ChanaleMoudBen.class, new RequestCallback<ChanaleMoudBen>() {
            @Override
            public void onDone(ChanaleMoudBen data) {
                // Only code 1 counts as success; any other code leaves the main page alone.
                setPages(data.getCode() == 1 ? data.getData() : null);
            }

            @Override
            public void onErr(ChanaleMoudBen data) {
                // A failed request still builds the pages, with the main page only.
                setPages(null);
            }
        });
    }

    /**
     * Builds the pages once; without a channel list only the main page is shown.
     */
    private void setPages(ChanaleBen chanaleBen) {
        // Calls after the view is gone or the fragment is detached are dropped, and isPagesSet
        // stays false then.
        if (isPagesSet || view_pager == null || !isAdded()) {
            return;
        }
        isPagesSet = true;
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        NewHomeMainFragment mainFragment = new NewHomeMainFragment();
        Bundle mainArgs = new Bundle();
        mainArgs.putInt("preLoaderId", preLoaderId);
        mainFragment.setArguments(mainArgs);
        fragments.add(mainFragment);
        titles.add("首页");

        if (chanaleBen != null && chanaleBen.getList() != null) {
            // With three channels the pages are main at 0 and channels at 1 to 3; each channel's
            // psiontion equals its pager position.
            for (ChanaleBen.ListBean channel : chanaleBen.getList()) {
                NewHomeCategoryFragment categoryFragment = new NewHomeCategoryFragment();
                Bundle args = new Bundle();
                args.putInt("cat_id", channel.getId());
                // The page's own position, matched against "HomFramentpsiontin".
                args.putInt("psiontion", fragments.size());
                categoryFragment.setArguments(args);
                fragments.add(categoryFragment);
                titles.add(channel.getName());
            }
        }

        // Every page keeps its view: the pages load once and register their listeners in
        // initView, so a page whose view were rebuilt would stay empty.
        view_pager.setOffscreenPageLimit(fragments.size());
        // Adapter on the child manager, so the pages belong to this fragment; getItem hands out
        // the instances built above.
        view_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Titles line up with pages by index, since both lists grow together above.
        tab_layout.setViewPager(view_pager, titles.toArray(new String[0]));
    }

    class ChannelListener implements GroupedDataListener<ChanaleBen> {
        @Override
        public void onDataArrived(ChanaleBen data) {
            // A failed preload falls back to a request of its own.
            if (data != null) {
                setPages(data);
            } else {
                loadChannels();
            }
        }

        @Override
        public String keyInGroup() {
            // Must match the key the preloader uses for the channel list in this group.
            return "HomeFragment";
        }
    }
}
