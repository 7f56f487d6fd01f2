/*
 * Tests the goods share screen, NewGoodsShareActivity, with typri 1, 2 and 3. open builds each
 * screen and waits for the commission text, so every check afterwards runs on loaded data. click
 * performs a click and then idles the main looper, and clipboard reads the first clip item. The
 * typri 1 screen starts with no image selected, so a friend share only raises a toast. The typri 3
 * screen copies the tbk_img password, selects a second image and sends both to the com.tencent.mm
 * package after the saved-images dialog is confirmed.
 */
package com.evtazo.goods.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.NewGoodsShareActivity;
import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Sharing a goods: text and password copied, images picked and sent to WeChat, the assistant. */
@RunWith(RobolectricTestRunner.class)
public class NewGoodsShareActivityTest {

    @Test
    public void shareCopiesTextPicksImagesSendsToWeChatAndAddsToTheAssistant() {
        TestSupport.acceptProtocol();
        // The SDK setup is run by hand here, before any activity is built.
        XiangChengApplication.firstInstallSdkBase();
        TestSupport.login();
        // The DCIM directory is created ahead of time, so saving images later has a folder to
        // write into.
        new java.io.File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();

        NewGoodsShareActivity jd = open(1);
        assertEquals("您的预估佣金为¥12.50", text(jd, R.id.commission_textview));
        // The typri 1 screen starts with zero images selected, which is what makes the vx_frinde
        // click below show a toast instead of sharing.
        assertEquals("(已选择0张图片)", text(jd, R.id.share_img_number));
        click(jd, R.id.copt_txt);
        assertEquals("复制文本成功！", ShadowToast.getTextOfLatestToast());
        // The copied clip must equal exactly the text shown in the count view.
        assertEquals(text(jd, R.id.count), clipboard());
        click(jd, R.id.vx_frinde);
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        click(jd, R.id.assistant);
        // The assistant click makes a request whose reply is a toast, so the test waits instead of
        // reading the toast at once.
        TestSupport.await("the assistant reply", () -> "已加入群推送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        NewGoodsShareActivity pdd = open(2);
        assertTrue(text(pdd, R.id.count).startsWith("拼多多加厚珊瑚绒毯\n【在售价】39.9元\n【券后价】29.9元"));
        // The pdd and tb screens open with one image already selected, unlike the typri 1 screen.
        assertEquals("(已选择1张图片)", text(pdd, R.id.share_img_number));

        NewGoodsShareActivity tb = open(3);
        assertEquals("(已选择1张图片)", text(tb, R.id.share_img_number));
        // tbk_img copies a password, not the share text, to the clipboard.
        click(tb, R.id.tbk_img);
        assertEquals("￥AbCd1234￥", clipboard());
        RecyclerView images = tb.findViewById(R.id.recycle);
        // Ticking the image at adapter position 1 adds it to the one already chosen, giving the 2
        // checked next.
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.indicator_imageview).performClick();
        assertEquals("(已选择2张图片)", text(tb, R.id.share_img_number));
        click(tb, R.id.vx_frinde);
        // The send goes through a dialog that confirms the images were saved; it appears only
        // after saving finishes.
        TestSupport.await("the saved-images dialog", () -> tb.getSupportFragmentManager().findFragmentByTag("NewShareGoodsDialogFrament") != null);
        View dialog = ((DialogFragment) tb.getSupportFragmentManager().findFragmentByTag("NewShareGoodsDialogFrament")).getView();
        assertEquals("已保存2张图片到相册", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // The ACTION_SEND_MULTIPLE intent is started when tv_ok is clicked, so it is taken right
        // after the click.
        Intent send = shadowOf(tb).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.tencent.mm", send.getComponent().getPackageName());
        ArrayList<?> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two streams, one for each selected image.
        assertEquals(2, streams.size());
    }

    /**
     * typri picks the share variant; the goods_id is the same for all three.
     */
    private static NewGoodsShareActivity open(int typri) {
        NewGoodsShareActivity activity = Robolectric.buildActivity(NewGoodsShareActivity.class,
                new Intent().putExtra("goods_id", "3860001").putExtra("typri", typri)).setup().get();
        // The commission text is empty until the share data arrives, so a non-empty value shows
        // the screen is loaded.
        TestSupport.await("the share data", () -> text(activity, R.id.commission_textview).length() > 0);
        return activity;
    }

    /** Clicks and lets the frame pass (butterknife takes one click per frame). */
    private static void click(NewGoodsShareActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(NewGoodsShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip returns null when nothing was copied, so calling this before any copy
        // throws instead of failing an assertion.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
