/*
 * Drives the college home fragment and its grow-list page inside a bare FragmentActivity under
 * Robolectric, after logging in through TestSupport. The first test waits for the home's tabs,
 * checks the icon list, the announcement view and the first tab's articles, switches tabs, asks
 * for another page and follows the more-mentors link to a started activity. The second test checks
 * the grow-list page on its own. Each check that depends on loaded data goes through
 * TestSupport.await, because the fragments fill their views asynchronously.
 */
package com.evtazo.commcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.commcollege.colleage.CollegeFragment;
import com.evtazo.commcollege.colleage.GrowListFragment;
import com.evtazo.commcollege.moreteachers.MoreTeachersActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** College home (main tab 2): icons, announcements, tabbed grow list, paging, more mentors. */
@RunWith(RobolectricTestRunner.class)
public class CollegeFragmentTest {

    @Test
    public void homeShowsSectionsPagesTheGrowListAndOpensMoreMentors() {
        TestSupport.login();
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it synchronously so
        // its view exists before the lookups below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollegeFragment fragment = new CollegeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        RecyclerView icons = root.findViewById(R.id.icon_recycler);
        RecyclerView study = root.findViewById(R.id.study_rv);
        TabLayout tabs = root.findViewById(R.id.tab_layout);

        // Three tabs are the sign that the home's data has arrived, and every check below reads
        // views that fill in along with it.
        TestSupport.await("the college home", () -> tabs.getTabCount() == 3);
        assertEquals(3, icons.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ad_text_view).getVisibility());
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertTrue(TestSupport.texts(study).contains("如何开始你的第一次分享"));

        tabs.selectTab(tabs.getTabAt(1));
        // Idling the main looper lets the work queued by the tab selection run before the study
        // list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, study.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(study).contains("社群裂变的五个步骤"));

        // onLoadMore is called directly with the refresh layout instead of through a gesture. The
        // list grows from 1 to 3, so the next page adds two articles to the selected tab's one.
        fragment.onLoadMore(root.findViewById(R.id.fn_refresh_layout));
        TestSupport.await("the next page", () -> study.getAdapter().getItemCount() == 3);
        assertTrue(TestSupport.texts(study).contains("爆款商品的共同点"));

        root.findViewById(R.id.more_tv).performClick();
        // The started intent is read from the host's shadow, because the fragment starts
        // activities through the activity that holds it.
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MoreTeachersActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void growListPageShowsTheArticlesItReceives() {
        TestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GrowListFragment page = new GrowListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.fn_recycler);
        // Only a non-empty adapter is awaited here, and no exact count is checked, just that a
        // known article title is among the list's texts.
        TestSupport.await("the grow list", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(TestSupport.texts(list).contains("爆款商品的共同点"));
    }
}
