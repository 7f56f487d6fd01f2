/*
 * Builds five order tabs: the first from NewMyJDOrderListFrament, three from NewMyOrderListFrament
 * with their order_type, and the last from NewMyOtherOrderListFragment, which takes no type. All
 * five are kept alive in the pager. The search button and the keyboard's search action both go
 * through search, which publishes the trimmed text for the tabs to pick up.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: one tab per order source. The order-number search is sent to every tab through the
 * "NewMyOrderListFragment_EditText" bus key, and each tab reloads from page 1.
 */
public class NewMyOrderListActivity extends BaseActivity {
    /**
     * Tab labels and the order_type each tab asks for; the last tab lists the other sources.
     */
    private static final String[] TITLES = {"京东", "橙选", "拼多多", "淘宝", "其他"};
    /**
     * Indexed by tab position alongside TITLES, so reordering one array means reordering the other
     * and the fragment list too.
     */
    private static final String[] ORDER_TYPES = {"1", "2", "3", "4", "5"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_order_list);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("我的订单");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewMyJDOrderListFrament.getInstance(ORDER_TYPES[0], "", ""));
        fragments.add(NewMyOrderListFrament.getInstance(ORDER_TYPES[1], "", ""));
        fragments.add(NewMyOrderListFrament.getInstance(ORDER_TYPES[2], "", ""));
        fragments.add(NewMyOrderListFrament.getInstance(ORDER_TYPES[3], "", ""));
        fragments.add(NewMyOtherOrderListFragment.getInstance("", ""));

        ViewPager viewPager = findViewById(R.id.viewpager);
        // A limit equal to the tab count keeps all five fragments created, so each one stays alive
        // to receive a search even when it is not visible.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances instead of creating new ones, so each tab keeps
                // its state across page changes.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // TITLES and fragments both have five entries, so every position the pager asks
                // for exists in both.
                return TITLES[position];
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        EditText searchEdit = findViewById(R.id.search_edit);
        findViewById(R.id.search_btn).setOnClickListener(v -> search(searchEdit));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEdit);
                return true;
            }
            // Other editor actions return false and keep their default handling.
            return false;
        });
    }

    /**
     * An empty text clears the search.
     */
    private void search(EditText searchEdit) {
        hideKeyboard(searchEdit);
        // Both entry points land here, so the search text is trimmed the same way whichever one
        // the user triggers.
        LiveDataBus.get().with("NewMyOrderListFragment_EditText", String.class)
                .setValue(searchEdit.getText().toString().trim());
    }
}
