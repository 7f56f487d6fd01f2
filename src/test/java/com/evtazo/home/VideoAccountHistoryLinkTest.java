/*
 * Starts VideoAccountHistoryLinkActivity directly and checks the paged link history. Two rows show
 * their goods title and production time. The second row has no video, so it offers the empty
 * placeholder instead of a download and copies its link to the clipboard. A pull-up appends two
 * more rows.
 */
package com.evtazo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The link history, started directly (nothing in the app starts it): a paged list. */
@RunWith(RobolectricTestRunner.class)
public class VideoAccountHistoryLinkTest {

    @Test
    public void historyListsLinksAndPages() {
        VideoAccountHistoryLinkActivity screen = Robolectric.buildActivity(VideoAccountHistoryLinkActivity.class).setup().get();
        RecyclerView list = screen.goods_recyclerView;
        TestSupport.await("the link history", () -> list.getAdapter().getItemCount() == 2);
        String shown = TestSupport.texts(list);
        // The joined text is the assertion message, so a failure shows what was actually on
        // screen.
        assertTrue(shown, shown.contains("南极人纯棉四件套") && shown.contains("生产时间："));
        // a row without a video offers no download
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is bound because the activity's layout ran during the wait above.
        assertEquals(View.GONE, second.findViewById(R.id.tv_down_video).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_down_video_empty).getVisibility());
        second.findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied value is this row's own short link, not the first row's.
        assertEquals("https://u.jd.com/def456", clip.getPrimaryClip().getItemAt(0).getText().toString());

        HomeFeedTest.pullUp(screen.smart_refresh_layout);
        // Paging appends: 2 + 2 = 4.
        TestSupport.await("the second page", () -> list.getAdapter().getItemCount() == 4);
    }
}
