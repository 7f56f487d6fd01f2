/*
 * Drives a fans list opened with the extras the overview sends, and checks the request parameters
 * and the rows. Each filter action goes through reload(), which waits for a fresh first row, and
 * then the widget's current parameters are asserted. The parameters cover the default sort, the
 * team sort in both directions, activated only, and a phone search. The list is then laid out so
 * row holders exist. The test sends an activation notice, re-lays out to see the updated row, and
 * opens a row's detail screen.
 */
package com.evtazo.mine.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.common.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A fans list (opened from the overview's counts): sort, filter, search, activation notice, detail. */
@RunWith(RobolectricTestRunner.class)
public class FansListTest {

    @Test
    public void fansAreSortedFilteredSearchedNotifiedAndOpened() {
        // Signs in inside the test, since this class has no @Before.
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class)
                .putExtra("type", "child").putExtra("title", "直属粉丝");
        FansListActivity screen = Robolectric.buildActivity(FansListActivity.class, intent).setup().get();
        RefreshWidget widget = screen.findViewById(R.id.refresh_widget);
        // datas is read directly from the activity. Two entries mean the first load has finished.
        TestSupport.await("the fans", () -> screen.datas.size() == 2);
        assertEquals("直属粉丝", screen.headerView.titleTextView.getText().toString());
        // The parameters the refresh widget sent for that load. The defaults are sort by timeline,
        // descending.
        Map<String, Object> sent = widget.getParams();
        assertEquals("child", sent.get("type"));
        assertEquals("timeline", sent.get("sort"));
        assertEquals("desc", sent.get("order"));

        // the team column: first tap sorts descending, the second ascending
        reload(screen, () -> screen.findViewById(R.id.order_ll_1).performClick());
        assertEquals("team", widget.getParams().get("sort"));
        assertEquals("desc", widget.getParams().get("order"));
        reload(screen, () -> screen.findViewById(R.id.order_ll_1).performClick());
        assertEquals("asc", widget.getParams().get("order"));
        // only activated fans
        reload(screen, () -> ((SwitchButton) screen.findViewById(R.id.switch_button)).setChecked(true));
        // The switch sends isactivation as the string "1", not a boolean.
        assertEquals("1", widget.getParams().get("isactivation"));
        // search by phone number
        reload(screen, () -> {
            screen.headerView.rightBtn.performClick();
            Dialog search = ShadowDialog.getLatestDialog();
            ((EditText) search.findViewById(R.id.phone_et)).setText("13600000201");
            search.findViewById(R.id.ok_tv).performClick();
        });
        // The phone search adds mobile but keeps the team sort chosen earlier.
        assertEquals("13600000201", widget.getParams().get("mobile"));
        assertEquals("team", widget.getParams().get("sort"));

        RecyclerView list = screen.findViewById(R.id.recyler_view);
        // Measured and laid out 1000 by 3000 px so both rows get view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestSupport.texts(row).contains("NO.1 | 王小明 | 会员"));
        assertTrue(TestSupport.texts(row).contains("团队粉丝 6"));
        // an inactive fan gets an activation notice, after a confirmation
        TextView notice = row.findViewById(R.id.activation_notification);
        assertEquals("激活通知", notice.getText().toString());
        notice.performClick();
        // btn_pos is the confirming button of the dialog the notice click opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        TestSupport.await("the notice", () -> "激活通知发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Laid out again so the row is rebound with its new state before its text and enabled flag
        // are read.
        list.layout(0, 0, 1000, 3000);
        TextView sentNotice = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activation_notification);
        assertEquals("已发送", sentNotice.getText().toString());
        // After sending, the notice is also disabled, so it cannot be sent twice.
        assertFalse(sentNotice.isEnabled());
        // an activated fan has none
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.activation_notification).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // TestSupport.next gives back the started FansDetailActivity, whose fields fill in
        // asynchronously.
        FansDetailActivity detail = TestSupport.next(screen, FansDetailActivity.class);
        TextView nickname = detail.findViewById(R.id.tv_fansDetail_nickname);
        TestSupport.await("the fan's details", () -> "王小明".contentEquals(nickname.getText()));
        assertEquals("6", ((TextView) detail.findViewById(R.id.tv_fansDetail_allFans)).getText().toString());
        assertEquals("136****0201", ((TextView) detail.findViewById(R.id.tv_fansDetail_phone)).getText().toString());
        assertEquals("wxm_2026", ((TextView) detail.findViewById(R.id.tv_fansDetail_vx)).getText().toString());
        assertEquals("小橙子", ((TextView) detail.findViewById(R.id.tv_fansDetail_parent)).getText().toString());
        assertEquals("会员", ((TextView) detail.findViewById(R.id.tv_fansDetail_type)).getText().toString());
    }

    /** Runs {@code action} and waits until the list has been loaded again. */
    private static void reload(FansListActivity screen, Runnable action) {
        // Keeps the current first row so the wait can tell a fresh load apart by object identity.
        // Any reload that builds new row maps passes, even with the same count of two. The list
        // must already hold a row, or get(0) throws.
        Map before = screen.datas.get(0);
        action.run();
        TestSupport.await("the list again", () -> screen.datas.size() == 2 && screen.datas.get(0) != before);
    }
}
