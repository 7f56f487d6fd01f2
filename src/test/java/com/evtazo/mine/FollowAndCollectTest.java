/*
 * Drives the follow screen and the favourites screen with a signed-in user and checks what each
 * list shows. Each test builds the activity and reads its tab titles. It then finds a page's
 * RecyclerView through list(), waits for the expected row count, and checks the joined row texts.
 * The follow test also confirms an unfollow and expects the row to go. The favourites test clicks
 * a row and checks the intent that was started. list() looks pages up by their index in the
 * fragment manager's list, so it relies on the fragments being listed in page order.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.mine.follow.FollowActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Follows (activities, goods, mentors) and favourites; nothing in the app starts these screens. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndCollectTest {

    @Before
    public void signedIn() {
        // Runs before every test, so each screen below is built with a signed-in user.
        TestSupport.login();
    }

    @Test
    public void followsListActivitiesGoodsAndMentorsAndAnActivityIsUnfollowed() {
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        TabLayout tabs = follow.findViewById(R.id.tab);
        // Joins the three tab titles with single spaces, so the order of the tabs is checked as
        // well as their text.
        assertEquals("活动 宝贝 导师", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());

        RecyclerView acts = list(follow, 0, R.id.recyler_view);
        // The rows arrive after the screen is set up, so the check waits until the adapter holds
        // exactly two followed activities.
        TestSupport.await("the followed activities", () -> acts.getAdapter().getItemCount() == 2);
        String rows = TestSupport.texts(acts);
        assertTrue(rows, rows.contains("年货节坚果礼盒冲量") && rows.contains("已抢75%") && rows.contains("活动已结束"));

        // unfollow the running activity: confirmed, sent, and its row goes
        acts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_tv).performClick();
        // The unfollow click opens a confirmation dialog, which is fetched as the latest
        // AlertDialog shown.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button is the one that goes ahead with the unfollow: the count dropping
        // from two to one proves it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await("the unfollowed row to go", () -> acts.getAdapter().getItemCount() == 1);

        ((ViewPager) follow.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The pager was just moved to page 1, and list() drains the main looper first so that
        // page's fragment has its view before the lookup.
        RecyclerView goods = list(follow, 1, R.id.recyler_view);
        TestSupport.await("the followed goods", () -> goods.getAdapter().getItemCount() == 2);
        rows = TestSupport.texts(goods);
        assertTrue(rows, rows.contains("三只松鼠坚果礼盒1.5kg") && rows.contains("¥ 99.00") && rows.contains("专享折扣9折"));

        ((ViewPager) follow.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The mentors page uses fn_recycler rather than the recyler_view id used on the other two
        // pages.
        RecyclerView mentors = list(follow, 2, R.id.fn_recycler);
        TestSupport.await("the followed mentors", () -> mentors.getAdapter().getItemCount() == 2);
        rows = TestSupport.texts(mentors);
        assertTrue(rows, rows.contains("李导师") && rows.contains("社群运营专家") && rows.contains("已关注"));
    }

    @Test
    public void favouritesListGoodsThatOpenTheirPage() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TabLayout tabs = collect.findViewById(R.id.tabs);
        assertEquals("宝贝 店铺", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());

        // Page 0 of the favourites holds the goods.
        RecyclerView goods = list(collect, 0, R.id.recyler_view);
        TestSupport.await("the favourite goods", () -> goods.getAdapter().getItemCount() == 2);
        String rows = TestSupport.texts(goods);
        assertTrue(rows, rows.contains("三只松鼠坚果礼盒1.5kg") && rows.contains("¥ 99.00") && rows.contains("¥30"));

        // Clicks the second row (position 1). The started intent must name GoodsActivity and carry
        // that row's goods_id extra.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs any work the click posted, so the activity start is recorded before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(collect).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("100009876543", started.getStringExtra("goods_id"));
    }

    /**
     * Drains the main looper, then returns the view with the given id from the fragment at index
     * page. If that fragment has no view yet, getView returns null and the lookup throws.
     */
    private static RecyclerView list(FragmentActivity activity, int page, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(id);
    }
}
