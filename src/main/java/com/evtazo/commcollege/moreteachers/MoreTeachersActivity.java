/*
 * Hosts the more-teachers list. It inflates the layout, shows a back button and the title in the
 * shared title bar, and places MoreTeachersFragment into the teacher_frame container that holds
 * the list.
 */
package com.evtazo.commcollege.moreteachers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;

/**
 * 更多大师
 */
public class MoreTeachersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers_more);

        ImageButton back_btn = findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        // The back button only finishes this activity; it passes no result.
        back_btn.setOnClickListener(v -> finish());

        TextView title_textview = findViewById(R.id.title_textview);
        title_textview.setVisibility(View.VISIBLE);
        title_textview.setText(R.string.more_teachers);

        if (savedInstanceState == null) {
            MoreTeachersFragment moreTeachersFragment = new MoreTeachersFragment();
            // Adds the fragment on first creation; after recreation the restored one is kept.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.teacher_frame, moreTeachersFragment).commit();
        }
    }
}
