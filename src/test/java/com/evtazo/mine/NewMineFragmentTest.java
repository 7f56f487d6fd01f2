/*
 * Hosts NewMineFragment in a bare activity and checks the signed-in dashboard. It waits for the
 * income, orders, withdrawable amount, invite code and unread badge. It switches to the seven-day
 * tab and copies the invite code. Then it clicks each entry in a table of view ids and checks the
 * activity each one starts. Last, it lays out the grid and opens the fifth icon. After each click
 * the main looper is drained so posted work runs and the next click is not held back.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.adView.IntegralActivity;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.home.MessageActivity;
import com.evtazo.income.EstimatedEarningsActivity;
import com.evtazo.mine.fans.FansMainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine dashboard, hosted directly (in the app it is MainActivity's tab 3 once logged in). */
@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {

    @Before
    public void signedInOnTheStandInHost() {
        // Runs before the host is built, so the fragment loads the signed-in user's data.
        TestSupport.login();
    }

    /** A plain host for the page. */
    public static class Host extends BaseActivity {
        /**
         * Sets the theme before super.onCreate so the fragment's views inflate with it. It gives
         * the frame a generated id so the fragment transaction has a container to add to.
         * commitNow makes the fragment's view exist once onCreate returns, so the test can find
         * views on the host right after setup.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new NewMineFragment()).commitNow();
        }
    }

    @Test
    public void dashboardShowsIncomeMessagesAndInviteCodeAndOpensItsScreens() {
        // Called before the host is built, ahead of anything on the page that checks it.
        TestSupport.acceptProtocol();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TextView estimate = host.findViewById(R.id.estimate);
        // The page fills in asynchronously. The estimate showing 12.34 marks the first load as
        // done, and the order and income fields are asserted right after.
        TestSupport.await("the mine page", () -> estimate.getText().toString().contains("12.34"));
        assertTrue(TestSupport.texts(host.findViewById(R.id.valid_orders)).contains("3"));
        assertEquals("¥128.50", ((TextView) host.findViewById(R.id.reflect_income_price)).getText().toString());
        assertEquals("邀请码：AB12CD", ((TextView) host.findViewById(R.id.invitation)).getText().toString());
        TextView badge = host.findViewById(R.id.red_point_tv);
        // The badge is checked for both visibility and the count text, because a hidden badge
        // could still hold an old number.
        TestSupport.await("the unread count", () -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()));

        // income of the last 7 days comes from effect_data
        TabLayout tabs = host.findViewById(R.id.tabs);
        // Selecting tab index 2 must replace the estimate with the seven-day value, 45.60.
        tabs.getTabAt(2).select();
        TestSupport.await("the 7-day figures", () -> estimate.getText().toString().contains("45.60"));

        host.findViewById(R.id.copy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // butterknife lets one click through per frame
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // Each row pairs an entry's view id with the activity class it must start. The loop below
        // clicks them in this order.
        Object[][] entries = {
                {R.id.setting_btn, SettingsActivity.class}, {R.id.message_btn, MessageActivity.class},
                {R.id.more_data, EstimatedEarningsActivity.class}, {R.id.settled, IncomeDetailsActivity.class},
                {R.id.tobe_settled, IncomeNextDetailsActivity.class}, {R.id.uc_main_fans, FansMainActivity.class},
                {R.id.uc_main_income, InviteActivity.class}, {R.id.uc_main_order, NewMyOrderListActivity.class},
                {R.id.tv_sign, IntegralActivity.class}};
        for (Object[] entry : entries) {
            host.findViewById((Integer) entry[0]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(host).getNextStartedActivity();
            // Compares against null when nothing was started, so a missing start fails with the
            // expected class name in the message rather than a NullPointerException.
            assertEquals(((Class<?>) entry[1]).getName(), started == null ? null : started.getComponent().getClassName());
        }
        // the fifth icon of the grid is feedback
        androidx.recyclerview.widget.RecyclerView grid = host.findViewById(R.id.myRecyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls position 4 would have no holder and the lookup would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 400);
        // Position 4 is the fifth icon, counted from zero.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
