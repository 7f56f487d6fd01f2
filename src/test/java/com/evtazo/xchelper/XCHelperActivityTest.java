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
        TestSupport.await("the apply reply", () -> popup() != null && popup().isShowing());
        assertTrue(popupText(R.id.tv_ppw_notice_text).contains("请尽快将微信群名改为系统为您分配的群名"));
        popup().getContentView().findViewById(R.id.btn_ppw_notice_center).performClick();

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("确定要删除群助手吗？", popupText(R.id.tv_ppw_notice_text));
        popup().getContentView().findViewById(R.id.btn_ppw_notice_right).performClick();
        TestSupport.await("the cancel reply", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }
}
