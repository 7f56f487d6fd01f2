package com.evtazo.mine.fans;

import android.os.Bundle;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;

/**
 * Fans overview opened from the mine page; it hosts the same FansListFragment that the main tabs
 * use.
 */
public class FansMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fans_container must exist in this layout, because the transaction below adds the
        // fragment into it.
        setContentView(R.layout.activity_fans_main);
        // Added once; after a re-creation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fans_container, new FansListFragment())
                    .commit();
        }
    }
}
