/*
 * Opens the sign-in points screen as a signed-in user and waits for seven sign days and two tasks
 * to load. It then checks the points total, the streak text and one task, taps sign and waits for
 * the success toast.
 */
package com.evtazo.adView;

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

/** Sign-in points (opened from the mine tab): sign status, the sign tap, the task details. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @Test
    public void showsSignStatusAndTasksAndSigns() {
        // The user is stored before the screen is built, because loading starts during setup and
        // is awaited right after.
        TestSupport.login();
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.rv_sign);
        RecyclerView tasks = screen.findViewById(R.id.rv_task);
        // Both counts must hold together: 7 days with 0 tasks keeps waiting.
        TestSupport.await("the sign status", () -> days.getAdapter().getItemCount() == 7
                && tasks.getAdapter().getItemCount() == 2);
        assertEquals("120", ((TextView) screen.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals("已连续签到2天", ((TextView) screen.findViewById(R.id.tv_sign_day)).getText().toString());
        assertTrue(TestSupport.texts(tasks).contains("分享一次商品给好友"));

        TextView sign = screen.findViewById(R.id.tv_sign);
        assertTrue(sign.isEnabled());
        sign.performClick();
        // String.valueOf turns a missing toast into "null", so the comparison simply fails until
        // the toast appears.
        TestSupport.await("the sign reply", () -> "签到成功，积分+5".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
