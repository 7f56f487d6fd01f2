/*
 * Tests the signed-in user's PersonCenterActivity and the two screens it opens. The test waits for
 * the own posts, then selects tab 1 and waits for the collected post. The follow count opens
 * MyFocusActivity, where the first follow is toggled and its label rechecked on a freshly laid-out
 * row. After a real-time pause for the centre's click guard, the intro opens OwnIntroActivity.
 * There blank text disables saving, and a real intro is saved with RESULT_OK. row measures and
 * lays out the list before each lookup.
 */
package com.evtazo.grass.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.grass.personcenter.myfocus.MyFocusActivity;
import com.evtazo.grass.personcenter.ownintroduce.OwnIntroActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Own person centre: collected posts, the follow list (unfollow one) and editing the intro. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterPagesTest {

    @Test
    public void collectedPostsFollowsAndIntro() throws InterruptedException {
        TestSupport.login();
        // An empty intent opens the centre of the signed-in user.
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class, new Intent()).setup().get();
        TestSupport.await("the own centre", () -> TestSupport.texts(center.getWindow().getDecorView()).contains("今天的穿搭分享"));
        TabLayout tabs = center.findViewById(R.id.person_tab_layout);
        // Tab 1 is the collected-posts tab; its content loads only after selection, hence the
        // wait.
        tabs.getTabAt(1).select();
        TestSupport.await("the collected posts", () -> TestSupport.texts(center.getWindow().getDecorView()).contains("这款保温杯真的好用，推荐给大家"));

        center.findViewById(R.id.person_focus_num_tv).performClick();
        MyFocusActivity focus = TestSupport.next(center, MyFocusActivity.class);
        TestSupport.await("the follows", () -> TestSupport.texts(focus.getWindow().getDecorView()).contains("小橙"));
        RecyclerView list = focus.findViewById(R.id.fn_recycler);
        // The first follow row starts in the followed state.
        TextView followTv = row(list, 0).findViewById(R.id.msg_focus_focus_tv);
        assertEquals("已关注", followTv.getText().toString());
        // Clicking the followed label sends the change; its toast marks the reply.
        followTv.performClick();
        TestSupport.await("the follow changed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again after the change, because the old view may have been rebound.
        assertEquals("+关注", ((TextView) row(list, 0).findViewById(R.id.msg_focus_focus_tv)).getText().toString());

        Thread.sleep(850); // the centre takes one click per 800 ms of real time (OnceClickListener)
        center.findViewById(R.id.person_intro_tv).performClick();
        OwnIntroActivity intro = TestSupport.next(center, OwnIntroActivity.class);
        EditText introEt = intro.findViewById(R.id.intro_edit_et);
        assertEquals("爱分享的橙子用户", introEt.getText().toString());
        // Whitespace alone counts as empty: the save button turns disabled.
        introEt.setText("  ");
        assertFalse(intro.findViewById(R.id.intro_save_tv).isEnabled());
        introEt.setText("喜欢分享好物");
        intro.findViewById(R.id.intro_save_tv).performClick();
        // The screen finishes only after the save reply, so the wait runs until isFinishing
        // returns true.
        TestSupport.await("the intro saved", intro::isFinishing);
        assertEquals("个人简介保存成功", ShadowToast.getTextOfLatestToast());
        // The result is RESULT_OK, for the centre to act on when the intro screen returns.
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
    }

    /**
     * Measures and lays out before each lookup so the holder exists and shows the current bound
     * data.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
