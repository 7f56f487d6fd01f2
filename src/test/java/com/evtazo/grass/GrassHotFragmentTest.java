/*
 * Tests GrassHotFragment hosted in a BaseActivity built for the test. The test waits for two
 * posts, lays out the list by hand so the first row exists, and works through that row's copy,
 * save and share controls. Copy writes the post text and a link to the clipboard, save shows a
 * toast, and the share control opens a popup window, which latestPopup gets from the Robolectric
 * application shadow.
 */
package com.evtazo.grass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.common.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hot posts (hosted directly: GrassFragment, their usual host, is started by nothing). */
@RunWith(RobolectricTestRunner.class)
public class GrassHotFragmentTest {

    @Test
    public void listsPostsCopiesSavesAndShares() {
        TestSupport.login();
        // Only the activity is kept, since this test never drives the host's lifecycle again.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        GrassHotFragment fragment = new GrassHotFragment();
        // commitNow attaches the fragment at once, so the RecyclerView lookup on the next line
        // finds a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyler_view);

        // The adapter exists from creation, but its count reaches 2 only when the post list
        // arrives.
        TestSupport.await("the hot posts", () -> list.getAdapter().getItemCount() == 2);
        // Without an explicit measure and layout getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertTrue(TestSupport.texts(row).contains("夏日清凉T恤，今日特价仅需19.9元"));
        assertTrue(TestSupport.texts(row).contains("12次分享"));

        // The copy click is checked right after the click, with no wait, against both the clip and
        // the toast.
        row.findViewById(R.id.tv_item_grass_hot_copy).performClick();
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is the post text, a newline, then the coupon link line.
        assertEquals("夏日清凉T恤，今日特价仅需19.9元\n领券下单：https://api.host.example/s/1001",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // Save is checked from its toast alone, read straight after the click.
        row.findViewById(R.id.ll_item_grass_hot_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.iv_item_grass_hot_wechat).performClick();
        // The popup is looked up again on each poll, because it may not exist yet when the wait
        // starts.
        TestSupport.await("the share window", () -> latestPopup() != null && latestPopup().isShowing());
    }

    /**
     * Returns the newest popup the application has seen, or null if none has been shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
