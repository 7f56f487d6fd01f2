/*
 * Hosts the follow-list fragment under a title bar with a back button, passing the caller's
 * "user_id" and "my_user_id" extras, each defaulting to 0, into it. The back button and the system
 * back key both set RESULT_OK with a "msg" extra before finishing, so a caller waiting for a
 * result sees the same outcome from either exit.
 */
package com.evtazo.grass.personcenter.myfocus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;

public class MyFocusActivity extends BaseActivity {

    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    // Builds the same result as onBackPressed so both exits look alike to the
                    // caller.
                    Intent intent = new Intent();
                    intent.putExtra("msg", "成功");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour, which would finish with RESULT_CANCELED, so the
        // caller gets RESULT_OK here too.
        Intent intent = new Intent();
        intent.putExtra("msg", "成功");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);

        setIsshow(true);

        ImageButton mBackIb = findViewById(R.id.back_btn);
        mBackIb.setVisibility(View.VISIBLE);
        mBackIb.setOnClickListener(clickListener);
        TextView mTitleTv = findViewById(R.id.title_textview);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("关注");

        // A missing extra becomes 0 in the fragment arguments.
        MyFocusFragment focusFragment = MyFocusFragment.newInstance(getIntent().getIntExtra("user_id", 0), getIntent().getIntExtra("my_user_id", 0));
        // Uses add rather than replace; a recreated activity keeps the restored fragment instead
        // of adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_focus_layout, focusFragment)
                    .commit();
        }
    }
}
