/*
 * Shows four interaction-message lists in a swipeable pager with tabs: likes, follows, comments
 * and downloads. onCreate sets up the back button and the title, builds one fragment per list and
 * hands them to MsgPagerAdapter in that order. It then links the TabLayout to the ViewPager. The
 * back button is the only click target, and it finishes the activity.
 */
package com.evtazo.grass.personcenter.interactionmsg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.grass.personcenter.interactionmsg.comment.MsgCommentFragment;
import com.evtazo.grass.personcenter.interactionmsg.dianzan.MsgZanFragment;
import com.evtazo.grass.personcenter.interactionmsg.download.MsgDownloadFragment;
import com.evtazo.grass.personcenter.interactionmsg.focus.MsgFocusFragment;

/**
 * 互动消息(点赞，评论，关注，下载)
 */
public class InteractionMsgActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_msg);

        setIsshow(true);

        ImageButton backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(clickListener);

        TextView titleTv = findViewById(R.id.title_textview);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("互动消息");

        TabLayout tabLayout = findViewById(R.id.msg_tab_layout);
        ViewPager viewPager = findViewById(R.id.msg_view_pager);

        MsgZanFragment zanFragment = new MsgZanFragment();
        MsgFocusFragment focusFragment = new MsgFocusFragment();
        MsgCommentFragment commentFragment = new MsgCommentFragment();
        MsgDownloadFragment downloadFragment = new MsgDownloadFragment();

        //设置缓存数量
        viewPager.setOffscreenPageLimit(4);

        // Adapter order sets the page index: 0 likes, 1 follows, 2 comments, 3 downloads. Page 0
        // is selected first.
        viewPager.setAdapter(new MsgPagerAdapter(getSupportFragmentManager(), zanFragment, focusFragment, commentFragment, downloadFragment));
        viewPager.setCurrentItem(0);

        //绑定到TabLayout
        tabLayout.setupWithViewPager(viewPager, false);
    }


    /**
     * Shared by every clickable view; it switches on the view id, and only back_btn has a case.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
            }
        }
    };
}
