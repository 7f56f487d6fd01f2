package com.evtazo.xchelper;

import android.os.Bundle;
import android.view.View;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;

/**
 * 群助手: hosts XCHelperFragment. The header's settings entry opens XCHelperSettingActivity and is
 * shown only when the group list says so.
 */
public class XCHelperActivity extends BaseActivity {

    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xchelper);
        headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("群助手");
        headerView.rightTv.setText("设置");
        // Hidden until XCHelperFragment reports show_set through changeSettingButtnStatus.
        headerView.rightTv.setVisibility(View.GONE);
        headerView.rightTv.setOnClickListener(v -> XCHelperSettingActivity.starXCHelperSettingActivity(this));
        // After recreation the fragment manager restores the fragment itself. Adding it again
        // would stack a second one in the frame.
        if (savedInstanceState == null) {
            XCHelperFragment fragment = new XCHelperFragment();
            // BaseFragment loads its data only once it is marked visible.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.xchelper_frame, fragment).commit();
        }
    }

    /**
     * Called by XCHelperFragment with the server's show_set flag.
     */
    public void changeSettingButtnStatus(boolean show) {
        // Both states are set, so a later reply can hide the entry again.
        headerView.rightTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
