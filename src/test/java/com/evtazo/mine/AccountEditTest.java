/*
 * Robolectric tests for three account edits, each signing in first and then driving a screen's
 * fields and buttons while waiting on replies with TestSupport.await. Input checks are verified
 * through a button's enabled state or a toast before the valid path is completed. The result is
 * observed as finished screens, a stored sign-in or a started main screen. The rebind screen drops
 * clicks that come too soon after the previous one by real time, so its clicks go through the
 * local click helper, which sleeps before each one.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.home.MainActivity;
import com.evtazo.mine.wechat.WechatBindAty;
import com.evtazo.passport.Auth;
import com.evtazo.utils.view.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Changing the phone number (the new number's step), rebinding WeChat and editing the real name. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {

    /**
     * Every test here needs a signed-in session, so login runs before each one.
     */
    @Before
    public void signedIn() {
        TestSupport.login();
    }

    /**
     * Step 2 checks the new number and counts down after sending a code; once a code is entered
     * and submitted, it finishes itself and step 1.
     */
    @Test
    public void theNewNumberGetsACodeAndTheChangeClosesBothSteps() {
        // step 1 (EditMobileTest) is open beneath and closes when the change is done
        EditMobile1Activity step1 = Robolectric.buildActivity(EditMobile1Activity.class).setup().get();
        EditMobile2Activity step2 = Robolectric.buildActivity(EditMobile2Activity.class).setup().get();
        EditText number = step2.findViewById(R.id.mobile_new);
        TextView send = step2.findViewById(R.id.get_vertify);
        View submit = step2.findViewById(R.id.submit_btn);

        // Seven digits is too short and leaves the send button disabled; eleven digits enables it.
        number.setText("1390000");
        assertFalse("no code for a malformed number", send.isEnabled());
        number.setText("13900000002");
        assertTrue(send.isEnabled());
        assertFalse("no code entered: submit refused", submit.isEnabled());

        send.performClick();
        // Each poll advances the main looper by 200 ms until the button text ends with the
        // countdown's seconds suffix.
        TestSupport.await("the countdown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return send.getText().toString().endsWith("秒");
        });
        // The button stays disabled while counting down, so a second code can't be requested.
        assertFalse(send.isEnabled());

        ((EditText) step2.findViewById(R.id.vertify_code_edittext)).setText("654321");
        assertTrue(submit.isEnabled());
        submit.performClick();
        TestSupport.await("the change to be accepted", step2::isFinishing);
        // Step 1 was built first and left open; its finishing shows the change closes the whole
        // flow.
        assertTrue(step1.isFinishing());
    }

    /**
     * The rebind screen checks the phone number locally and sends a code. It passes an empty code
     * to the server and shows the refusal; on success it stores the new sign-in, returns result
     * 591 and opens the main screen on the mine tab.
     */
    @Test
    public void wechatRebindChecksTheNumberShowsARefusalAndStoresTheNewSignIn() {
        // started from the settings' WeChat entry (IntentMaker), with no extras
        WechatBindAty bind = Robolectric.buildActivity(WechatBindAty.class).setup().get();
        EditText phone = bind.findViewById(R.id.bind_input_phone_et);
        TextView send = bind.findViewById(R.id.bind_get_code_tv);
        View save = bind.findViewById(R.id.bind_save_tv);

        // An empty number is refused with a toast, then a too-short one with a different toast.
        click(send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1390000");
        click(send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000002");
        click(send);
        TestSupport.await("the code sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // One second of looper time after the send leaves 119s on the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("119s", send.getText().toString());
        assertFalse(send.isEnabled());

        // the screen sends an empty code as it is: the server's refusal is shown
        click(save);
        TestSupport.await("the refusal", () -> "vcode is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(bind).peekNextStartedActivity());

        ((EditText) bind.findViewById(R.id.bind_input_code_et)).setText("654321");
        click(save);
        TestSupport.await("the rebind", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("换绑成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(591, shadowOf(bind).getResultCode());
        // The token no longer equals test-token, so the reply's sign-in replaced the one stored at
        // login.
        assertNotEquals("the new sign-in is stored", "test-token", Auth.token(bind));
        // the main screen opens on the mine tab, and its tab bar draws
        MainActivity main = TestSupport.next(bind, MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.navigation);
        // Tab index 3 is the selected one, and the mine fragment is the visible fragment.
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(NewMineFragment.class.getName()).isVisible());
        // Drawing onto an offscreen 1080 by 150 bitmap runs the tab bar's draw code; the test
        // passes if it doesn't throw.
        tabs.draw(new Canvas(Bitmap.createBitmap(1080, 150, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The settings screen loads the real name, and the edit screen opens prefilled with it. The
     * edit screen refuses an empty value with a toast and stays open, then saves a new name and
     * finishes.
     */
    @Test
    public void theRealNameIsEditedFromTheSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView trueName = settings.findViewById(R.id.true_name_tv);
        TestSupport.await("the real name", () -> "张小橙".contentEquals(trueName.getText()));
        settings.findViewById(R.id.true_name_ll).performClick();
        NameEditActivity edit = TestSupport.next(settings, NameEditActivity.class);
        EditText name = edit.findViewById(R.id.name_edit_text);
        assertEquals("张小橙", name.getText().toString());

        name.setText("");
        edit.findViewById(R.id.onClickSubmit).performClick();
        assertEquals("文本未修改！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        name.setText("张大橙");
        edit.findViewById(R.id.onClickSubmit).performClick();
        TestSupport.await("the name saved", edit::isFinishing);
    }

    /** The screen's click guard drops clicks within 800 ms of real time (Calendar) of the last one. */
    private static void click(View view) {
        // Sleeping 850 ms of real time, 50 ms past the guard's window, lets each click through;
        // idle then runs whatever the click queued.
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a shortened wait.
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
