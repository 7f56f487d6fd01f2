/*
 * Checks the income screens for a logged-in user. Monthly income is broken down by platform, and
 * tapping a platform opens its orders on the matching pager page. The income and withdrawal record
 * pages are listed, and tapping the second tab switches pages. A withdrawal without the
 * verification code is refused with the server's message, and a complete one shows the success
 * dialog.
 */
package com.evtazo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.mine.IncomeDetailsActivity;
import com.evtazo.mine.RevenueOrdeDetailsActivity;
import com.evtazo.mine.adapter.RevenueAdapterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Income by month and platform with its orders; the income and withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsTest {

    /**
     * Each test needs a logged-in user because every screen here loads per-user data.
     */
    @Before
    public void signedInOnTheStandInHost() {
        TestSupport.login();
    }

    @Test
    public void monthIncomeOpensTheOrdersOfTheTappedPlatform() {
        IncomeDetailsActivity history = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView months = history.findViewById(R.id.recyler_view);
        TestSupport.await("the month incomes", () -> months.getAdapter().getItemCount() == 1);
        // Rows are only bound after a layout, so the holder lookup below would otherwise return
        // null.
        layout(months);
        View month = months.findViewHolderForAdapterPosition(0).itemView;
        // The month row's text lists the total and then each platform with its amount: 100.00 +
        // 56.30 = 156.30.
        assertTrue(TestSupport.texts(month).startsWith("2026-11总收益 | ¥156.30 | 京东 | ¥100.00 | 拼多多 | ¥56.30"));

        RecyclerView platforms = month.findViewById(R.id.recycle);
        // Index 1 is the second platform shown (拼多多). Its position becomes the starting page of
        // the orders screen, which is why the pager is expected at item 1.
        platforms.findViewHolderForAdapterPosition(1).itemView.performClick();
        RevenueOrdeDetailsActivity orders = TestSupport.next(history, RevenueOrdeDetailsActivity.class);
        ViewPager pager = orders.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        Fragment page = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RevenueAdapterFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.recyler_view);
        TestSupport.await("the platform's orders", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void incomeAndWithdrawalRecordsAreListed() {
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        RecyclerView income = pageList(records, 0);
        TestSupport.await("the income records", () -> income.getAdapter().getItemCount() == 2);
        layout(income);
        assertEquals("订单结算收益 | +12.50 | 2026-12-01 10:00:00 |",
                TestSupport.texts(income.findViewHolderForAdapterPosition(0).itemView));

        records.findViewById(R.id.text2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab tap only takes effect after the looper is idled.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView withdrawals = pageList(records, 1);
        TestSupport.await("the withdrawals", () -> withdrawals.getAdapter().getItemCount() == 2);
        layout(withdrawals);
        assertTrue(TestSupport.texts(withdrawals.findViewHolderForAdapterPosition(1).itemView).contains("提现审核中"));
    }

    @Test
    public void aWithdrawalWithoutTheCodeIsRefusedAndWithItSubmitted() {
        NewGetMoneyQutActivity screen = Robolectric.buildActivity(NewGetMoneyQutActivity.class).setup().get();
        screen.name_edit.setText("张小橙");
        screen.get_monery.performClick();
        // The server's refusal text is shown as it is, not replaced by a fixed message.
        TestSupport.await("the refusal", () -> "vcode is required".equals(ShadowToast.getTextOfLatestToast()));
        screen.number_edit.setText("123456");
        screen.get_monery.performClick();
        TestSupport.await("the submission", () -> screen.getSupportFragmentManager().findFragmentByTag("NewGetMoneryDialogFrament") != null);
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("NewGetMoneryDialogFrament").getView();
        assertTrue(TestSupport.texts(dialog).startsWith("提现申请提交成功 | 提现申请已提交，预计1-3个工作日到账 |"));
    }

    /**
     * Assumes the fragment manager lists the pages in pager order and that the page's view has
     * already been created; otherwise getView returns null.
     */
    private static RecyclerView pageList(IncomeRecordActivity records, int index) {
        return records.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycle);
    }

    /**
     * Exact specs give a fixed 1000×4000 area, so the rows asserted on are laid out and bound.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }
}
