/*
 * Tests GrassFragment inside a BaseActivity built for the test, opening its message screen and
 * then checking its unread badge. The badge view is taken before the activity is left, so it can
 * still be checked after the host is stopped and restarted. The msg_layout click leads to
 * InteractionMsgActivity. There each of the four ViewPager tabs is selected in turn, the test
 * waits until its list holds two rows, and the rows are laid out so their text can be read. The
 * controller is kept so the host can be cycled back to the front, which refetches the unread
 * state.
 */
package com.evtazo.grass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.grass.personcenter.interactionmsg.InteractionMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Community tab (hosted directly: nothing in MainActivity creates GrassFragment): the interaction
 * messages with their likes, follows, comments and downloads tabs, then the unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class GrassFragmentTest {

    @Test
    public void showsUnreadMessagesAndEachMessageTab() {
        TestSupport.login();
        // The controller is kept, not just the activity, so the lifecycle can be cycled at the
        // end.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity host = controller.get();
        GrassFragment fragment = new GrassFragment();
        // commitNow attaches the fragment at once, so getView() is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Taken now, while the fragment is in view; the final wait checks this same view.
        View badge = fragment.getView().findViewById(R.id.grass_msg_num_bv);

        fragment.getView().findViewById(R.id.msg_layout).performClick();
        InteractionMsgActivity messages = TestSupport.next(host, InteractionMsgActivity.class);
        ViewPager pager = messages.findViewById(R.id.msg_view_pager);

        // Each expected text goes with the tab at the same index, so reordering the tabs means
        // reordering this array.
        String[] expected = {"4个用户点赞了你发布的分享动态~", "关注了你~", "看起来不错，已下单", "6个用户下载了你发布的分享动态~"};
        for (int tab = 0; tab < expected.length; tab++) {
            pager.setCurrentItem(tab);
            // The page is fetched from the adapter after the tab is selected, and its view is only
            // checked once the wait finds it non-null.
            Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
            TestSupport.await("tab " + tab, () -> page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.fn_recycler)).getAdapter().getItemCount() == 2);
            RecyclerView list = page.getView().findViewById(R.id.fn_recycler);
            // Without an explicit measure and layout no child views are created, and texts would
            // find no rows to read.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // The full text dump is used as the failure message, so a mismatch shows what was
            // actually on the page.
            assertTrue(TestSupport.texts(list), TestSupport.texts(list).contains(expected[tab]));
        }
        // Four tabs in all, the same count as the expected array.
        assertEquals(4, pager.getAdapter().getCount());

        // Back on the tab (onStart), the unread state is fetched.
        controller.pause().stop().restart().start().resume();
        // The badge becomes visible only after the unread reply arrives, so this waits for it.
        TestSupport.await("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
    }
}
