/*
 * Tests the goods detail screen, NewGoodsActivty, opened through open with goodtype 2 and then
 * goodtype 3. Each opening builds the activity with a fixed goods id and waits until the price
 * text is filled, which marks the detail as loaded. On the goodtype 2 screen the test clicks the
 * add_group_help control and waits for its toast. It then clicks buy and checks the ACTION_VIEW
 * intent with the goods link that comes out. The goodtype 3 screen only has its price, type label
 * and shop name checked.
 */
package com.evtazo.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PDD and Taobao goods detail: info, removing from the group push, buying a PDD goods. */
@RunWith(RobolectricTestRunner.class)
public class NewGoodsActivtyTest {

    @Test
    public void pddDetailRemovesGroupPushAndBuysThroughTheLinkTaobaoDetailShowsInfo() {
        TestSupport.acceptProtocol();
        // The SDK setup is run by hand before any activity is built, because the detail screens
        // are created right after.
        XiangChengApplication.firstInstallSdkBase();
        TestSupport.login();
        // Grants the two package permissions so the buy path can query installed apps, and finds
        // no app to hand the link to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.GET_PACKAGE_SIZE, Manifest.permission.QUERY_ALL_PACKAGES);
        NewGoodsActivty activity = open(2);
        assertEquals("¥29.90", text(activity, R.id.good_price));
        assertEquals("家纺优选店", text(activity, R.id.shop_name));
        assertEquals("¥10", text(activity, R.id.volume_price));

        // The same view is the one that was labelled for removal; the click sends the removal
        // request.
        TextView help = activity.findViewById(R.id.add_group_help);
        assertEquals("移除群助手", help.getText().toString());
        help.performClick();
        TestSupport.await("the remove reply", () -> "已移除群推送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click per frame

        // bound to PDD; no PDD or WeChat app here: the link opens in the browser
        activity.findViewById(R.id.buy_goods).performClick();
        // A one-element array gives the lambda something it can assign, since a lambda cannot
        // assign a local variable.
        Intent[] view = new Intent[1];
        // getNextStartedActivity consumes the intent, so each poll that sees null simply tries
        // again.
        TestSupport.await("the buy link", () -> (view[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("https://p.pinduoduo.example/goods?id=3860001", view[0].getDataString());

        NewGoodsActivty taobao = open(3);
        assertEquals("¥128.00", text(taobao, R.id.good_price));
        assertEquals("抢购", text(taobao, R.id.type_txt));
        assertEquals("波司登官方旗舰店", text(taobao, R.id.shop_name));
    }

    /**
     * goodtype picks the detail variant; the id extra is the same for both screens here.
     */
    private static NewGoodsActivty open(int goodtype) {
        NewGoodsActivty activity = Robolectric.buildActivity(NewGoodsActivty.class,
                new Intent().putExtra("id", "3860001").putExtra("goodtype", goodtype)).setup().get();
        // The price starts empty, so a non-empty price is the signal that the detail reply has
        // been bound.
        TestSupport.await("the goods detail", () -> text(activity, R.id.good_price).length() > 0);
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(NewGoodsActivty activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
