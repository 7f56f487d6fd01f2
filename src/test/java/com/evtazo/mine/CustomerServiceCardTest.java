/*
 * Robolectric tests that sign in, open the service-card screens, check what each page loaded, then
 * copy, save and edit through their buttons. Pages are found with page, which polls the fragment
 * manager until a fragment of the wanted class has a view. Clicks go through click, which drains
 * the main looper after each one. Copies are read back from the clipboard service and outcomes
 * from the latest toast; the first test marks external storage mounted before saving a QR code.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The customer-service card (NewHotlineActivity, opened by app://myservice), its older setting
 * screen and contact-superior (both started by nothing in the app, so started directly here).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceCardTest {

    /**
     * Walks the four pages in turn (superior, partner, service, then the user's own card),
     * checking copying, the QR save and card editing.
     */
    @Test
    public void contactsAreShownCopiedAndSavedAndMyCardIsEdited() {
        TestSupport.login();
        // Marked mounted so the QR save has external storage to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewHotlineActivity screen = Robolectric.buildActivity(NewHotlineActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // referee and partner differ: four pages, the superior's first
        TestSupport.await("the card", () -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        View referee = page(screen, VipHosSetFragment2.class);
        TestSupport.await("the superior's id", () -> "sj_wang".contentEquals(((TextView) referee.findViewById(R.id.vx)).getText()));
        assertEquals(View.GONE, referee.findViewById(R.id.slogan).getVisibility());

        // relative1 selects the partner page at index 1; the await covers a page change that lands
        // after the click.
        click(screen.getWindow().getDecorView(), R.id.relative1);
        TestSupport.await("the partner page", () -> pager.getCurrentItem() == 1);
        View partner = page(screen, VipHosSetFragment.class);
        assertEquals("hhr_2026", ((TextView) partner.findViewById(R.id.vx)).getText().toString());
        assertEquals("合伙人为您服务", ((TextView) partner.findViewById(R.id.slogan)).getText().toString());
        click(partner, R.id.send_img);
        assertEquals("hhr_2026", clipboard(screen));
        assertEquals("微信号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // a long press saves the QR code
        partner.findViewById(R.id.vx_code_img).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into the text null, so the check fails instead of
        // throwing.
        TestSupport.await("the saved QR code", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件已成功保存到"));

        // relative2 opens the service page, whose id sits in vx_number rather than vx.
        click(screen.getWindow().getDecorView(), R.id.relative2);
        View service = page(screen, OneServiceFragment.class);
        assertEquals("kefu_01", ((TextView) service.findViewById(R.id.vx_number)).getText().toString());
        click(service, R.id.copy);
        assertEquals("kefu_01", clipboard(screen));

        // my own card: prefilled, an empty id refused, then saved
        click(screen.getWindow().getDecorView(), R.id.relative3);
        TestSupport.await("my card", () -> pager.getCurrentItem() == 3);
        View mine = page(screen, VipMyVxFragment.class);
        EditText id = mine.findViewById(R.id.vx);
        assertEquals("cheng_me88", id.getText().toString());
        // The save button is enabled while an id is prefilled and disabled once the id is empty.
        assertTrue(mine.findViewById(R.id.send_img).isEnabled());
        id.setText("");
        assertFalse("an empty id can not be saved", mine.findViewById(R.id.send_img).isEnabled());
        id.setText("cheng_new");
        click(mine, R.id.send_img);
        TestSupport.await("the saved card", () -> "微信号设置成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The setting screen's hotline page loads the user's current id and slogan, and saving a new
     * id ends with the success toast.
     */
    @Test
    public void theSettingScreenSavesTheHotlineCard() {
        TestSupport.login();
        NewHotlineSettingActivity screen = Robolectric.buildActivity(NewHotlineSettingActivity.class).setup().get();
        View host = page(screen, HosSetFragment.class);
        EditText id = host.findViewById(R.id.vx);
        TestSupport.await("the hotline card", () -> "cheng_me88".contentEquals(id.getText()));
        assertEquals("有问题随时找我", ((TextView) host.findViewById(R.id.slogan)).getText().toString());
        id.setText("cheng_hotline");
        click(host, R.id.send_img);
        TestSupport.await("the saved card", () -> "热线设置成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The contact-superior screen shows the superior's id behind a label prefix, but the copy
     * button puts the bare id on the clipboard.
     */
    @Test
    public void contactSuperiorShowsCopiesAndSavesTheQrCode() {
        TestSupport.login();
        ContactHigherActivity screen = Robolectric.buildActivity(ContactHigherActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.wechat_code_tv);
        TestSupport.await("the superior's WeChat", () -> "微信号:sj_wang".contentEquals(code.getText()));
        assertEquals("添加王上级微信，获取海量优惠", ((TextView) screen.findViewById(R.id.title_textview)).getText().toString());
        click(screen.getWindow().getDecorView(), R.id.copy_tv);
        assertEquals("sj_wang", clipboard(screen));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        click(screen.getWindow().getDecorView(), R.id.save_tv);
        TestSupport.await("the saved QR code", () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view of the pager's page of {@code type}, once the pager has made it. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        // One-element array so the lambda can hand the view out.
        View[] found = new View[1];
        TestSupport.await("the page " + type.getSimpleName(), () -> {
            // Every fragment is scanned on each poll and the last one of the type wins; if its
            // view is still null, the wait goes on.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks {@code id} and lets butterknife take the next click. */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Draining the looper means checks made right after the call see whatever the click queued
        // on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the primary clip's first item; with no clip, getPrimaryClip gives null
     * and the call throws, failing the test.
     */
    private static String clipboard(Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
