/*
 * Opens the task rewards screen from a task detail that was built with an explicit intent, then
 * checks both reward tabs. The detail gets id "31", type 1 and actStatus TYPE_NOW, and clicking
 * its tv_view_detail link must start PushTaskIncomActivity carrying the same id. The partner page,
 * fragments[0], is awaited before the two money totals are read. Clicking ll_balancegroup then
 * switches to the VIP page, fragments[1], whose rows are checked for their progress text.
 */
package com.evtazo.pushtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.pushtask.adapter.PushTaskGoodsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Task rewards, opened from a task's detail: reward totals, partner (orders) and VIP (members) tabs. */
@RunWith(RobolectricTestRunner.class)
public class PushTaskIncomActivityTest {

    @Test
    public void rewardsShowTotalsAndBothTabs() {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushTaskDetailActivity.class)
                .putExtra("id", "31").putExtra("type", 1).putExtra("actStatus", PushTaskGoodsAdapter.TYPE_NOW);
        PushTaskDetailActivity detail = Robolectric.buildActivity(PushTaskDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tv_view_detail).performClick();
        PushTaskIncomActivity rewards = TestSupport.next(detail, PushTaskIncomActivity.class);
        assertEquals("31", rewards.getIntent().getStringExtra("id"));

        RecyclerView partner = list(rewards, 0);
        TestSupport.await("the partner rewards", () -> partner.getAdapter().getItemCount() == 2);
        // The totals are asserted after the await rather than before it, so they are read once the
        // partner rows have been bound.
        assertEquals("36.50元", ((TextView) rewards.findViewById(R.id.tv_pushgoods)).getText().toString());
        assertEquals("12.00元", ((TextView) rewards.findViewById(R.id.tv_balancegroup)).getText().toString());
        assertTrue(TestSupport.texts(partner).contains("订单号  2026120112345"));

        rewards.findViewById(R.id.ll_balancegroup).performClick();
        RecyclerView vip = list(rewards, 1);
        TestSupport.await("the VIP rewards", () -> vip.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(vip).contains("已销售2件，还差8件奖励升为1.50元/件"));
        assertTrue(TestSupport.texts(vip).contains("已销售1件，已获得最高奖励2.00元/件"));
    }

    private static RecyclerView list(PushTaskIncomActivity activity, int page) {
        // Here fragments is an array indexed directly, and a page whose view is not yet created
        // makes getView() return null.
        return activity.fragments[page].getView().findViewById(R.id.recyler_view);
    }
}
