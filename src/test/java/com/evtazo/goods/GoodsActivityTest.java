/*
 * Builds GoodsActivity for one goods id after protocol acceptance, the application's SDK setup and
 * login, then works through its first fragment. It waits for the price, checks the shop name, the
 * market price and two recommendations, and checks that buying opens the web page when no shopping
 * apps are installed. It then toggles group push twice: once accepted, and once refused after the
 * fragment's private sku_id is blanked through reflection.
 */
package com.evtazo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.route.WebviewActivity28;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** JD / XC goods detail: the info page, buying without the JD apps, the group-push toggle. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    @Test
    public void detailShowsInfoBuysThroughH5AndTogglesGroupPush() throws Exception {
        TestSupport.acceptProtocol();
        XiangChengApplication.firstInstallSdkBase();
        TestSupport.login();
        // Both permissions let the activity query installed packages, and with none installed the
        // buy button falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.GET_PACKAGE_SIZE, Manifest.permission.QUERY_ALL_PACKAGES);
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class,
                new Intent().putExtra("goods_id", "100012043978")).setup().get();
        // The detail page is taken as the activity's first fragment, and the cast fails if another
        // fragment comes first.
        NewGoodaMainFragment page = (NewGoodaMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView price = page.getView().findViewById(R.id.good_price);
        // An empty price means the detail has not arrived yet, and every check after this reads
        // values filled in with it.
        TestSupport.await("the goods detail", () -> price.getText().length() > 0);
        assertEquals("¥149.00", price.getText().toString());
        assertEquals("南极人京东自营旗舰店", ((TextView) page.getView().findViewById(R.id.shop_name)).getText().toString());
        assertEquals("¥199.00", ((TextView) page.getView().findViewById(R.id.market_price)).getText().toString());
        assertEquals(2, page.recommendation_recyvle.getAdapter().getItemCount());

        // no JD, JX or WeChat app here: the H5 page opens
        page.getView().findViewById(R.id.buy_goods).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity28.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked, so its host part may vary.
        assertTrue(web.getStringExtra("url").endsWith("mobile/good/jd.html?id=100012043978"));

        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click per frame
        TextView add = page.getView().findViewById(R.id.add);
        assertEquals("加入群助手", add.getText().toString());
        add.performClick();
        TestSupport.await("the add reply", () -> "已加入群推送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The button is enabled again after the reply, so it can be tapped a second time.
        assertTrue(add.isEnabled());

        // a refused request gives the button back
        java.lang.reflect.Field sku = NewGoodaMainFragment.class.getDeclaredField("sku_id");
        sku.setAccessible(true);
        sku.set(page, "");
        shadowOf(Looper.getMainLooper()).idle();
        add.performClick();
        TestSupport.await("the refusal", () -> "skuId is required".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(add.isEnabled());
    }
}
