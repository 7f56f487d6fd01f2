/*
 * Covers NewLinkShareActivity in two ways. One test reaches it through a real conversion on
 * GenerateActivity, then checks copying, opening goods, the WeChat share dialog and the group-push
 * button. The other starts it directly with a Taobao password and no goods, where the password is
 * copied and sharing opens no dialog. Button taps go through tap() so each one is separated from
 * the previous by an idled looper.
 */
package com.evtazo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.GenerateLink.GenerateActivity;
import com.evtazo.home.GenerateLink.NewLinkShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share screen of a converted link: copy, share, open the goods, add to group push. */
@RunWith(RobolectricTestRunner.class)
public class NewLinkShareActivityTest {

    /**
     * Assumes a primary clip with at least one item exists; an empty clipboard would fail here
     * with an exception, not an assertion.
     */
    private static String clipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A tap after the previous one has settled (the buttons ignore taps in quick succession). */
    private static void tap(View view) {
        // Lets posted main-thread work from the previous tap finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void convertedGoodsAreCopiedSharedOpenedAndAddedToGroupPush() {
        GenerateActivity generate = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        ((EditText) generate.findViewById(R.id.et_genetateLink)).setText("https://item.jd.com/100012043978.html");
        generate.findViewById(R.id.btn_generateLink_commit).performClick();
        TestSupport.await("the converted link", () -> shadowOf(generate).peekNextStartedActivity() != null);
        NewLinkShareActivity screen = TestSupport.next(generate, NewLinkShareActivity.class);
        // The share text shown on screen is the expected clipboard content for both copy paths.
        String content = ((TextView) screen.findViewById(R.id.count)).getText().toString();

        tap(screen.findViewById(R.id.copt_txt));
        assertEquals(content, clipboard(screen));
        assertEquals("复制文本成功！", ShadowToast.getTextOfLatestToast());

        // a goods row (goods_from 0) opens its detail
        RecyclerView goods = screen.findViewById(R.id.recycle);
        assertEquals(2, goods.getAdapter().getItemCount());
        // getChildAt(0) relies on the list having been laid out during activity setup; child 0 is
        // the first visible row.
        goods.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id passed on is the numeric id from the pasted JD link.
        assertEquals("100012043978", detail.getStringExtra("goods_id"));

        // sharing goods to WeChat copies the text and then opens the share dialog
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        tap(screen.findViewById(R.id.vx_frinde));
        assertEquals(content, clipboard(screen));
        TestSupport.await("the share dialog", () ->
                screen.getSupportFragmentManager().findFragmentByTag("NewShareGoodsDialogFrament") != null);
        // The dialog receives the converted short link as its "go_to_url" argument.
        assertEquals("https://u.jd.com/abc123", screen.getSupportFragmentManager()
                .findFragmentByTag("NewShareGoodsDialogFrament").getArguments().getString("go_to_url"));

        View assistant = screen.findViewById(R.id.assistant);
        assertEquals(View.VISIBLE, assistant.getVisibility());
        tap(assistant);
        // Success hides the button, so the same goods cannot be added twice from this screen.
        TestSupport.await("added to group push", () -> assistant.getVisibility() == View.GONE);
        assertEquals("已加入群推送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taobaoPasswordIsCopiedAndTextAloneGoesToWeChat() {
        // the SDK setup that the launch screen runs once the protocol is accepted
        TestSupport.acceptProtocol();
        // Both steps run before the share screen is built, so its WeChat share has the SDK set up.
        XiangChengApplication.firstInstallSdk();
        GenerateActivity generate = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        // as GenerateActivity starts it for a forced Taobao conversion without goods
        NewLinkShareActivity.start(generate, "【淘宝】夏季凉席\n复制口令打开淘宝", 0, "https://s.click.taobao.com/t1",
                3, "￥Tb8kP2￥", "", "");
        NewLinkShareActivity screen = TestSupport.next(generate, NewLinkShareActivity.class);
        // Without goods there is nothing to add to group push, so the button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.assistant).getVisibility());

        View password = screen.findViewById(R.id.tbk_img);
        assertEquals(View.VISIBLE, password.getVisibility());
        tap(password);
        assertEquals("￥Tb8kP2￥", clipboard(screen));
        assertEquals("复制淘口令成功！", ShadowToast.getTextOfLatestToast());

        // no goods: the text goes straight to the WeChat SDK, no dialog
        tap(screen.findViewById(R.id.vx_frinde));
        // A single idle pass before checking that no share dialog was created.
        TestSupport.await("nothing", () -> true);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NewShareGoodsDialogFrament"));
    }
}
