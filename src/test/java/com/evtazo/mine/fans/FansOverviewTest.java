/*
 * Checks the fans overview for a signed-in user. It waits for the counts, then checks the partner
 * count that a level-3 user sees. It lays out the recent-fans list and upgrades the member row,
 * the only row with a visible button. The direct-fans entry must start FansListActivity with type
 * "child". The partner entry's screen must list both partners with their relation.
 */
package com.evtazo.mine.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fans overview (started by the mine page's fans entry): counts, recent fans, upgrade. */
@RunWith(RobolectricTestRunner.class)
public class FansOverviewTest {

    @Test
    public void countsAndRecentFansShowAndAMemberIsUpgraded() {
        // Signs in first: the counts and the partner row depend on the signed-in user.
        TestSupport.login();
        FansMainActivity screen = Robolectric.buildActivity(FansMainActivity.class).setup().get();
        TextView all = screen.findViewById(R.id.tv_fansMain_allFans);
        // The total is the first count awaited. The direct, indirect, monthly and daily counts are
        // then read without waiting.
        TestSupport.await("the fan counts", () -> "128".contentEquals(all.getText()));
        assertEquals("40", ((TextView) screen.findViewById(R.id.tv_fansMain_directFans)).getText().toString());
        assertEquals("88", ((TextView) screen.findViewById(R.id.tv_fansMain_indirectFans)).getText().toString());
        assertEquals("12", ((TextView) screen.findViewById(R.id.tv_fansMain_monthNew)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_fansMain_todayNew)).getText().toString());
        // a partner (level 3) sees the partner count
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fans_partner).getVisibility());
        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_fans_partner)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.recyler_view);
        TestSupport.await("the recent fans", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // A 1000 by 2000 px layout gives both recent-fans rows a view holder.
        list.layout(0, 0, 1000, 2000);
        View member = list.findViewHolderForAdapterPosition(0).itemView;
        View vip = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(TestSupport.texts(member).contains("小橙子 | 会员"));
        assertTrue(TestSupport.texts(vip).contains("橙选·VIP"));
        // The VIP row hides its upgrade button entirely, rather than disabling it.
        assertEquals(View.GONE, vip.findViewById(R.id.btn_item_fans_update).getVisibility());

        // only the member (level 1) can be upgraded
        View upgrade = member.findViewById(R.id.btn_item_fans_update);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        // The upgrade goes to the server, so the success toast is awaited, not asserted at once.
        TestSupport.await("the upgrade", () -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.ll_fans_direct).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("child", started.getStringExtra("type"));

        screen.findViewById(R.id.ll_fans_partner).performClick();
        // TestSupport.next returns the started partner activity, whose list then loads on its own.
        FansPartnerActivity partners = TestSupport.next(screen, FansPartnerActivity.class);
        RecyclerView partnerList = partners.findViewById(R.id.recyler_view);
        TestSupport.await("the partners", () -> partnerList.getAdapter().getItemCount() == 2);
        String shown = TestSupport.texts(partnerList);
        assertTrue(shown, shown.contains("橙心合伙人 | 合伙人") && shown.contains("(直属)") && shown.contains("(间接)"));
    }
}
