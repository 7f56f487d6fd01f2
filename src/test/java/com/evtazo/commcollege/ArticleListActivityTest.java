/*
 * Opens the article list of category 11 with its title passed as an extra and waits for a first
 * page of two articles. A pull up on the refresh layout loads two more. Tapping the first row must
 * start ArticleDetailActivity with that article's id.
 */
package com.evtazo.commcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Article list of a college category: first page, next page on a pull up, a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    @Test
    public void listShowsPagesAndOpensAnArticle() {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class)
                .putExtra("id", "11").putExtra("title", "新手入门");
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyler_view);
        // The first page brings the adapter to 2 items.
        TestSupport.await("the first page", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(activity.findViewById(R.id.header_view)).contains("新手入门"));
        assertTrue(TestSupport.texts(list).contains("三分钟学会选品"));
        assertTrue(TestSupport.texts(list).contains("(9点赞\uD83D\uDC4D)"));

        // The drag on the refresh layout triggers the next page, taking the list from 2 to 4
        // items.
        pullUp(activity.findViewById(R.id.refresh_layout));
        TestSupport.await("the next page", () -> list.getAdapter().getItemCount() == 4);

        // Row 0 is the first article, so the started intent must carry id 101.
        list.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    /** A finger dragged up across {@code view}. */
    private static void pullUp(View view) {
        // All four events share the down time t and are stamped 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The finger starts 10 px above the bottom edge and moves up in two 100 px steps. On a
        // 1000 px tall view it goes 990, 890, 790 and lifts at 790.
        float bottom = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, bottom - 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, bottom - 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, bottom - 200, 0));
    }
}
