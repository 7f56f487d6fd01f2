package com.evtazo.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.utils.LiveDataBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Search results for the "keywords" extra on three tabs: JD (JDFragment), Taobao
 * (TaoBaoFragment) and PDD (PDDFragment). The "type" extra (1 JD, 2 Taobao, 3 PDD, as sent by
 * SearchActivity; JD when absent) picks the first tab. The shown tab index is posted on
 * "all_frament1" and a new keyword typed here on "all_frament", which the three pages observe.
 */
public class NewSearchResultActivity extends BaseActivity {

    /**
     * Order must match the fragments array: index 0 JD, 1 Taobao, 2 PDD.
     */
    private static final String[] TITLES = {"京东", "淘宝", "拼多多"};

    private EditText keywordsEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_result);
        String keywords = getIntent().getStringExtra("keywords");
        // "type" is 1-based and the pager is 0-based, e.g. type 3 gives position 2 (PDD); an
        // absent extra gives 0.
        int position = getIntent().getIntExtra("type", 1) - 1;

        keywordsEditText = findViewById(R.id.keywords_textview);
        keywordsEditText.setText(keywords);
        findViewById(R.id.back_btn).setOnClickListener(v -> {
            hideKeyboard(keywordsEditText);
            finish();
        });
        findViewById(R.id.search_btn).setOnClickListener(v -> search());
        keywordsEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // The bus keeps its last values; they are set to this search before the pages observe
        // them, so no page picks up the keyword or tab of an earlier search.
        LiveDataBus.get().with("all_frament", String.class).setValue(keywords);
        LiveDataBus.get().with("all_frament1", int.class).setValue(position);

        // Each page gets the starting keyword as an argument; keywords typed later reach it only
        // through "all_frament".
        Fragment[] fragments = {new JDFragment(), new TaoBaoFragment(), new PDDFragment()};
        for (Fragment fragment : fragments) {
            Bundle args = new Bundle();
            args.putString("keywords", keywords);
            fragment.setArguments(args);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit of 3 keeps all three pages alive, so a page that is not shown still observes a
        // new keyword.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // getItem is asked only for pages the fragment manager does not already hold.
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return TITLES[i];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Posts the shown tab on every page change, so the pages can tell which one is
                // visible.
                LiveDataBus.get().with("all_frament1", int.class).setValue(i);
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Done after setupWithViewPager so the tab strip follows it. Position 0 fires no
        // onPageSelected, which is why the starting tab was posted on the bus above.
        viewPager.setCurrentItem(position);
    }

    /**
     * Sends the typed keyword to the three pages and to the search history.
     */
    private void search() {
        // The keyword is trimmed, so a blank entry is rejected like an empty one and nothing is
        // posted.
        String keywords = keywordsEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            Toast.makeText(this, "关键词不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard(keywordsEditText);
        // EventBus carries the keyword to the history, and the bus carries it to the three pages.
        EventBus.getDefault().post(new SearchKeywordsMsg(keywords));
        LiveDataBus.get().with("all_frament", String.class).setValue(keywords);
    }
}
