/*
 * Covers the WeChat group assistant: listing groups, applying for one, opening and saving a
 * group's settings, and cancelling a group, plus the apply screen on its own. The first test waits
 * for four rows, clicks commit_bt on row 2, waits for a notice popup and closes it with its centre
 * button. Clicking row 0 then leads to GroupHelperActivity, whose fields are awaited, then saved
 * until it finishes. A long click on row 0 shows a confirm popup whose right button sends the
 * cancel. The helpers read the newest popup window from the application's shadow.
 */
package com.evtazo.xchelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat group assistant: group list, applying for a new group, cancelling a group. */
@RunWith(RobolectricTestRunner.class)
public class XCHelperActivityTest {

    @Test
    public void groupsAreListedAppliedForAndCancelled() {
        TestSupport.login();
        XCHelperActivity activity = Robolectric.buildActivity(XCHelperActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestSupport.await("the groups", () -> list.getAdapter().getItemCount() == 4);
        String shown = TestSupport.texts(list);
        assertTrue(shown.contains("星河优品福利群1 | 已开通"));
        assertTrue(shown.contains("星河优品福利群2 | 待开通"));
        assertEquals("xinghe_kf01", ((TextView) activity.findViewById(R.id.wechat_code_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_tv).getVisibility());

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.commit_bt).performClick();
        // The condition checks popup() for null before calling isShowing, since no popup may exist
        // before the apply reply arrives.
        TestSupport.await("the apply reply", () -> popup() != null && popup().isShowing());
        assertTrue(popupText(R.id.tv_ppw_notice_text).contains("请尽快将微信群名改为系统为您分配的群名"));
        popup().getContentView().findViewById(R.id.btn_ppw_notice_center).performClick();

        // a running group opens its settings, filled from its reply, and saves them
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        GroupHelperActivity group = TestSupport.next(activity, GroupHelperActivity.class);
        TextView welcome = group.findViewById(R.id.welcome_et);
        // The welcome field starts empty, so its length is awaited before the exact texts are
        // compared.
        TestSupport.await("the group's settings", () -> welcome.getText().length() > 0);
        assertEquals("欢迎加入星河优品福利群，每日好物早知道", welcome.getText().toString());
        assertEquals("星河小助手", ((TextView) group.findViewById(R.id.nickname_et)).getText().toString());
        group.findViewById(R.id.save_bt).performClick();
        TestSupport.await("the settings saved", group::isFinishing);

        // The delete prompt is read without an await, so the long click must show it at once.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("确定要删除群助手吗？", popupText(R.id.tv_ppw_notice_text));
        popup().getContentView().findViewById(R.id.btn_ppw_notice_right).performClick();
        TestSupport.await("the cancel reply", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyingShowsTheAssignedGroupNameAndTheAssistantsWechat() {
        TestSupport.login();
        ApllyStep1Activity apply = Robolectric.buildActivity(ApllyStep1Activity.class).setup().get();
        TextView wechat = apply.findViewById(R.id.robot_wechat_tv);
        // The assigned group name is read only after the WeChat id has appeared in its field.
        TestSupport.await("the assistant's WeChat", () -> wechat.getText().length() > 0);
        assertEquals("星河优品福利群3", ((TextView) apply.findViewById(R.id.group_name_tv)).getText().toString());
        assertEquals("xh_helper03", wechat.getText().toString());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }
}
