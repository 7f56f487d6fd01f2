/*
 * Tests OrangeDetailActivity for post id 501: the post and its comments fill one list of four
 * rows. It tries to publish an empty comment and checks the refusal toast, then waits out a
 * real-time click guard and publishes a comment, which brings the list to five rows. It then opens
 * the last row's dialog, deletes that comment and sees the list drop back to four. Finally it
 * opens MoreCommentActivity from row 3 and checks its extras and reply title. row lays out the
 * list before every lookup, and dialog finds the comment dialog by its applyBottomDialog tag.
 */
package com.evtazo.grass.orangedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.grass.morecomment.MoreCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Post detail: read the post and comments, refuse an empty comment, comment, delete one's own, more replies. */
@RunWith(RobolectricTestRunner.class)
public class OrangeDetailActivityTest {

    @Test
    public void readsCommentsAndDeletesAComment() {
        TestSupport.login();
        // The id travels as a String here, while the reply screen later receives articleId as an
        // int, 501.
        Intent intent = new Intent().putExtra("id", "501");
        OrangeDetailActivity activity = Robolectric.buildActivity(OrangeDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.fn_recycler);

        // The adapter is checked for null first; four rows make up the loaded post with its
        // comments, and row 0 holds the post body.
        TestSupport.await("the post", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertTrue(TestSupport.texts(row(list, 0)).contains("这款保温杯真的好用，推荐给大家"));
        assertTrue(TestSupport.texts(row(list, 2)).contains("看起来不错，已下单"));

        activity.findViewById(R.id.publish_tv).performClick();
        // An empty comment is refused with a toast during the click itself.
        assertEquals("发布内容不可为空", ShadowToast.getTextOfLatestToast());
        long clicked = System.currentTimeMillis();
        // The publish button ignores a second click that comes too soon after the last, so the
        // test waits over 900 ms of real time first.
        TestSupport.await("the double-click guard", () -> System.currentTimeMillis() - clicked > 900);

        ((EditText) activity.findViewById(R.id.add_comment_et)).setText("质量很好");
        activity.findViewById(R.id.publish_tv).performClick();
        // Publishing raises the row count from 4 to 5.
        TestSupport.await("the new comment", () -> list.getAdapter().getItemCount() == 5);
        // The new comment is expected at position 2 after the list reloads.
        assertTrue(TestSupport.texts(row(list, 2)).contains("质量很好"));

        // Row 4 is the last row; its comment_more_layout opens the comment dialog.
        row(list, 4).findViewById(R.id.comment_more_layout).performClick();
        // The fragment is found first and its view later, so both are part of the wait.
        TestSupport.await("the comment dialog", () -> dialog(activity) != null && dialog(activity).getView() != null);
        DialogFragment dialog = dialog(activity);
        TextView delete = dialog.getView().findViewById(R.id.apply_second_tv);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Deleting brings the count from 5 back to 4.
        TestSupport.await("the comment deleted", () -> list.getAdapter().getItemCount() == 4);
        // The deleted comment's text must be gone from every row.
        assertTrue(!TestSupport.texts(list).contains("我也想要一个"));

        // Clicking row 3 opens the reply screen for that comment.
        row(list, 3).performClick();
        MoreCommentActivity more = TestSupport.next(activity, MoreCommentActivity.class);
        assertEquals(501, more.getIntent().getIntExtra("articleId", 0));
        // toUserId 3 comes from the clicked comment row.
        assertEquals(3, more.getIntent().getIntExtra("toUserId", 0));
        TestSupport.await("the replies", () -> TestSupport.texts(more.getWindow().getDecorView()).contains("谢谢支持"));
        assertEquals("共1条回复", ((TextView) more.findViewById(R.id.title_textview)).getText().toString());
    }

    private static DialogFragment dialog(OrangeDetailActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("applyBottomDialog");
    }

    /**
     * Measures and lays out before each lookup; the 8000 height fits all rows so
     * findViewHolderForAdapterPosition does not return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
