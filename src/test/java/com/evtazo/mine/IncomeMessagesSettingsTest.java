/*
 * Checks three screens reached from the mine dashboard for a signed-in user. The first is the
 * income still to be settled, with its total, its two monthly amounts and one list per month. The
 * second is the message list with its empty view hidden. The third is the settings screen with its
 * account fields and the two entries it opens. Each test builds its activity, waits for the first
 * asynchronously filled view, and then asserts the rest directly. The assertions assume that the
 * rest were filled by the same load.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.home.MessageActivity;
import com.evtazo.mine.wechat.WechatBindAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Income still to be settled, the messages and the settings (all opened from the mine dashboard). */
@RunWith(RobolectricTestRunner.class)
public class IncomeMessagesSettingsTest {

    @Before
    public void signedIn() {
        // Every test here needs a signed-in user before its activity is built.
        TestSupport.login();
    }

    @Test
    public void nextIncomeShowsTheTotalAndBothMonthsByPlatform() {
        IncomeNextDetailsActivity next = Robolectric.buildActivity(IncomeNextDetailsActivity.class).setup().get();
        TextView total = next.findViewById(R.id.price_all);
        // The total is the first field awaited. The two monthly amounts below are read straight
        // after it.
        TestSupport.await("the income to settle", () -> "¥356.80".contentEquals(total.getText()));
        assertEquals("¥212.30", text(next.findViewById(R.id.isno_settle_price)));
        assertEquals("¥144.50", text(next.findViewById(R.id.this_isno_settle_price)));
        // TestSupport.texts joins the list's texts with " | ". The regex strips a trailing " |" if
        // one is left, so "a | b |" becomes "a | b" before the compare.
        assertEquals("京东 | ¥150.20 | 拼多多 | ¥62.10", TestSupport.texts(next.findViewById(R.id.recycle1)).replaceAll(" \\|$", ""));
        assertEquals("京东 | ¥100.00 | 拼多多 | ¥44.50", TestSupport.texts(next.findViewById(R.id.recycle2)).replaceAll(" \\|$", ""));

        next.findViewById(R.id.historical_benefits).performClick();
        // No looper idle is needed here: the started intent is already recorded when performClick
        // returns.
        assertEquals(IncomeDetailsActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesListTheUsersMessages() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        TestSupport.await("the messages", () -> list.getAdapter().getItemCount() == 2);
        // Only the start of the joined text is checked: the first message's title, body and time,
        // in that order.
        assertTrue(TestSupport.texts(list).startsWith("收益到账通知 | 您11月的结算收益¥128.50已到账，可申请提现。 | 2026-12-10 09:30"));
        // With two messages loaded, the empty-state view must be gone rather than just hidden.
        assertEquals(View.GONE, messages.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void settingsShowTheAccountAndOpenThePhoneAndWechatEntries() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView trueName = settings.findViewById(R.id.true_name_tv);
        // The real name and the masked mobile number are awaited separately. The nickname and the
        // WeChat name are asserted only after both have appeared.
        TestSupport.await("the real name", () -> "张小橙".contentEquals(trueName.getText()));
        TestSupport.await("the account", () -> "138****0001".contentEquals(text(settings.findViewById(R.id.mobile_tv))));
        assertEquals("橙子小铺", text(settings.findViewById(R.id.nickname)));
        assertEquals("橙子", text(settings.findViewById(R.id.wechat_tv)));

        settings.findViewById(R.id.mobile_ll).performClick();
        // getNextStartedActivity consumes each intent, so the two clicks are checked one after the
        // other, in click order.
        assertEquals(EditMobile1Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.wechat_ll).performClick();
        assertEquals(WechatBindAty.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Casts without checking, so passing a view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
