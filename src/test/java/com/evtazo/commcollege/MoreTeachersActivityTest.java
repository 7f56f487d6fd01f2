/*
 * Hosts the college fragment in a bare activity, loads a second page of its study list, then opens
 * more mentors for a result. There it follows one mentor and unfollows another, goes back and
 * delivers a cancelled result. The home's study list then drops back to its first page. The second
 * page is loaded first so the reload shows as a fall from four items to two.
 */
package com.evtazo.commcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.commcollege.colleage.CollegeFragment;
import com.evtazo.commcollege.moreteachers.MoreTeachersActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More mentors, opened from the college home: list, follow and unfollow, home reloaded on return. */
@RunWith(RobolectricTestRunner.class)
public class MoreTeachersActivityTest {

    @Test
    public void mentorsAreFollowedAndUnfollowedAndTheHomeReloadsOnReturn() {
        TestSupport.login();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollegeFragment college = new CollegeFragment();
        // commitNow attaches the fragment and creates its view at once, so its views can be read
        // on the next lines.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, college).commitNow();
        TabLayout tabs = college.getView().findViewById(R.id.tab_layout);
        RecyclerView study = college.getView().findViewById(R.id.study_rv);
        TestSupport.await("the college home", () -> tabs.getTabCount() == 3);
        // onLoadMore is called directly with the refresh layout instead of simulating a drag.
        college.onLoadMore(college.getView().findViewById(R.id.fn_refresh_layout));
        TestSupport.await("a second page on the home", () -> study.getAdapter().getItemCount() == 4);

        college.getView().findViewById(R.id.more_tv).performClick();
        // Peeking leaves the request queued for TestSupport.next, and keeps it so the result can
        // be matched to it later.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        MoreTeachersActivity more = TestSupport.next(home, MoreTeachersActivity.class);
        RecyclerView list = more.findViewById(R.id.fn_recycler);
        TestSupport.await("the mentors", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(list).contains("李导师"));
        // Row 0 starts unfollowed and row 1 followed; each tap flips its label once the reply
        // arrives.
        assertEquals("+关注", focus(list, 0).getText().toString());
        assertEquals("已关注", focus(list, 1).getText().toString());

        focus(list, 0).performClick();
        TestSupport.await("the follow", () -> "已关注".contentEquals(focus(list, 0).getText()));
        focus(list, 1).performClick();
        TestSupport.await("the unfollow", () -> "+关注".contentEquals(focus(list, 1).getText()));

        more.findViewById(R.id.back_btn).performClick();
        assertTrue(more.isFinishing());
        // Robolectric does not send the finished screen's result back by itself, so receiveResult
        // delivers it to home against the saved request.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        // Two items is the first page again, which shows the home reloaded instead of keeping its
        // second page.
        TestSupport.await("the home reloaded", () -> study.getAdapter().getItemCount() == 2);
    }

    private static TextView focus(RecyclerView list, int row) {
        // The view holder is null for a row that is not laid out, which would throw here.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.more_foucs_tv);
    }
}
