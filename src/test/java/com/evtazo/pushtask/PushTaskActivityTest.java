/*
 * Drives the push-task screen from launch, through one follow, into a task's detail in a single
 * Robolectric test. After TestSupport.login the activity is built and set up, and page 1's list is
 * awaited before the header counters are read. Selecting tab 2 switches to the upcoming list. The
 * first row's operation label there is clicked and awaited until it changes, and clicking that
 * row's item view must start PushTaskDetailActivity, read through TestSupport.next. The private
 * helpers reach into the activity's fragments list, and into its TextViews by id.
 */
package com.evtazo.pushtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Push tasks (started directly: nothing in the app starts this screen): hot, task and done tabs
 * with their counts, following an upcoming task, a task opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTaskActivityTest {

    @Test
    public void tabsListTasksAndATaskIsFollowedAndOpened() {
        TestSupport.login();
        PushTaskActivity activity = Robolectric.buildActivity(PushTaskActivity.class).setup().get();
        // The list is read only after setup, because list calls getView() on the fragment with no
        // null check.
        RecyclerView hot = list(activity, 1);
        TestSupport.await("the hot tasks", () -> hot.getAdapter().getItemCount() == 1);
        assertTrue(TestSupport.texts(hot).contains("热销家电推品任务"));
        assertEquals("3", text(activity, R.id.tv_finish_num));
        assertEquals("1", text(activity, R.id.tv_hot_sale_num));
        assertEquals("2", text(activity, R.id.tv_task_num));

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView tasks = list(activity, 2);
        TestSupport.await("the upcoming tasks", () -> tasks.getAdapter().getItemCount() == 2);
        assertEquals("+关注", operation(tasks).getText().toString());
        operation(tasks).performClick();
        // operation(tasks) is called again inside the condition rather than kept from before, so
        // the label of whatever view now holds row 0 is what gets compared.
        TestSupport.await("the follow", () -> "已关注".contentEquals(operation(tasks).getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.texts(tasks).contains("已关注13人"));

        // Row 0 is the task just followed, so the detail opened from it must carry that task's id,
        // 31.
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        PushTaskDetailActivity detail = TestSupport.next(activity, PushTaskDetailActivity.class);
        assertEquals("31", detail.getIntent().getStringExtra("id"));
        TestSupport.await("the task detail", () -> TestSupport.texts(detail.getWindow().getDecorView()).contains("销售1-10件"));
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("智能电饭煲"));
    }

    /**
     * Every page uses the same recyler_view id, so the page is picked by its index in
     * activity.fragments, and that page must already have a view.
     */
    private static RecyclerView list(PushTaskActivity activity, int page) {
        return activity.fragments.get(page).getView().findViewById(R.id.recyler_view);
    }

    private static TextView operation(RecyclerView tasks) {
        return tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.operation_tv);
    }

    private static String text(PushTaskActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
