/*
 * Tests OrangeFragment hosted in a plain FragmentActivity, and the CenterPosterActivity it leads
 * to. row measures and lays out the list before every lookup, so each read comes from the current
 * bound row after a like, follow or collect changes it. The first test likes, follows and collects
 * the first post through the more dialog, where each result is confirmed by its toast. It then
 * catches the poster intent and builds the poster screen from it. The second test builds the
 * poster screen with no extras and clicks save.
 */
package com.evtazo.grass.orangecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Community feed (hosted directly: GrassFragment, its usual host, is started by nothing): like,
 * follow, collect through the more dialog, and the share poster.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeFragmentTest {

    @Test
    public void feedLikesFollowsCollectsAndOpensThePoster() {
        TestSupport.login();
        // A plain FragmentActivity is enough as the host for this fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrangeFragment fragment = new OrangeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.fn_recycler);

        TestSupport.await("the feed", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(row(list, 0)).contains("这款保温杯真的好用，推荐给大家"));
        // The second post's follow control is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.msg_comment_apply_tv).getVisibility());

        row(list, 0).findViewById(R.id.orange_like_tv).performClick();
        TestSupport.await("the like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like count text reads 4 after a successful like.
        assertEquals("4", text(row(list, 0), R.id.orange_like_tv));

        // The follow control is the msg_comment_apply_tv view; after success its text changes.
        row(list, 0).findViewById(R.id.msg_comment_apply_tv).performClick();
        TestSupport.await("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", text(row(list, 0), R.id.msg_comment_apply_tv));

        row(list, 0).findViewById(R.id.orange_more_iv).performClick();
        // The more dialog is registered under the tag unCollected while the post is not yet
        // collected, and that tag is what is looked up.
        TestSupport.await("the more dialog", () -> host.getSupportFragmentManager().findFragmentByTag("unCollected") != null);
        MoreBottomDialog more = (MoreBottomDialog) host.getSupportFragmentManager().findFragmentByTag("unCollected");
        // The dialog fragment can exist before its view does, so the view gets a second wait.
        TestSupport.await("its view", () -> more.getView() != null);
        assertEquals("收藏", text(more.getView(), R.id.first_tv));
        more.getView().findViewById(R.id.first_tv).performClick();
        TestSupport.await("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // share_get_tv leads to the poster screen once a reply comes back, so the intent is waited
        // for.
        row(list, 0).findViewById(R.id.share_get_tv).performClick();
        TestSupport.await("the poster", () -> shadowOf(host).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent after the peek in the wait found it.
        Intent poster = shadowOf(host).getNextStartedActivity();
        assertEquals(CenterPosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("https://api.host.example/mobile/img/poster501.png", poster.getStringExtra("posterUrl"));
        // Building the poster screen from the caught intent checks that its setup handles the
        // posterUrl extra.
        Robolectric.buildActivity(CenterPosterActivity.class, poster).setup();
    }

    @Test
    public void posterScreenWithoutAPosterClosesOnSave() {
        // An empty intent gives the poster screen no posterUrl.
        CenterPosterActivity screen = Robolectric.buildActivity(CenterPosterActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.album_layout).performClick();
        // With no poster, the album_layout click finishes the screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * Measures and lays out on every call so the holder at the given position exists and shows
     * current data; the 6000 height fits both rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
