/*
 * Covers password, SMS-code, phone, register and WeChat sign-in, plus sign-out. The test object
 * subscribes to EventBus, so every LoginMessage and EventMessage posted during a test is recorded
 * in events in order. Sign-in screens are expected to finish with result code 591 and leave a
 * token in Auth. A logout must clear it so the mine tab asks for sign-in again. click() drains the
 * main looper after each click so the next click is let through. clickTab() climbs from a tab's
 * title to the clickable tab view.
 */
package com.evtazo.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.home.MainActivity;
import com.evtazo.mine.NewMineFragment;
import com.evtazo.mine.SettingsActivity;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.utils.SPUtil;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sign-in (password, SMS code, register, WeChat) and sign-out, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PassportTest {

    /**
     * Filled by both handlers below in posting order, so events.get(0) is the first event of the
     * running test. JUnit creates a new test object per test, so the list starts empty each time.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginMessage message) {
        events.add(message);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        // Called first, before the subscriber is registered and before any screen is built.
        TestSupport.acceptProtocol();
        // Registered per test and unregistered after it, so a finished test object stops receiving
        // events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void passwordLoginFromTheMineTabStoresTheTokenAndOpensTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the mine tab. While signed out it must start PassportActivity instead of
        // showing the page.
        clickTab(main, 3);
        PassportActivity passport = TestSupport.next(main, PassportActivity.class);
        click(passport.findViewById(R.id.tv_password_login));
        LoginActivity login = TestSupport.next(passport, LoginActivity.class);

        View loginBtn = login.findViewById(R.id.login_btn);
        type(login, R.id.passport_edittext, "123456");
        // A password alone does not enable the button: the phone number is required too.
        assertFalse("no login without a phone number", loginBtn.isEnabled());
        type(login, R.id.username_edittext, "13800138000");
        click(loginBtn);
        // The sign-in screen finishes once the reply has been handled, so isFinishing marks the
        // end of the login.
        TestSupport.await("the login reply", login::isFinishing);

        // 591 is the result code that every sign-in screen here finishes with on success.
        assertEquals(591, shadowOf(login).getResultCode());
        assertFalse(Auth.token(login).isEmpty());
        assertEquals("10086", Auth.tokenUser(login));
        assertEquals("10086", SPUtil.getUserId());
        assertEquals(2, SPUtil.getUserLevel());
        assertTrue(events.get(0) instanceof LoginMessage);

        // Feeds the login's result back to the passport screen by hand. The passport screen must
        // then finish with the same code, 591.
        shadowOf(passport).receiveResult(shadowOf(passport).getNextStartedActivityForResult().intent, 591, null);
        assertTrue(passport.isFinishing());
        assertEquals(591, shadowOf(passport).getResultCode());

        clickTab(main, 3);
        // Once signed in, the tab switch starts no activity and shows NewMineFragment, found by
        // its class-name tag.
        assertNull("no login asked once signed in", shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(NewMineFragment.class.getName()).isVisible());
    }

    @Test
    public void smsCodeLoginSendsTheCodeAndSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen from password to SMS-code login.
        click(login.findViewById(R.id.toggle_login_type));
        View getCode = login.findViewById(R.id.get_vertify);
        View loginBtn = login.findViewById(R.id.login_btn);
        assertFalse("no code without a phone number", getCode.isEnabled());
        type(login, R.id.username_edittext, "13800138000");
        click(getCode);
        // Waits for any toast, then checks that it names the number the code was sent to.
        TestSupport.await("the code reply", () -> ShadowToast.getLatestToast() != null);
        assertEquals("短信验证码已发至+86 13800138000", ShadowToast.getTextOfLatestToast());
        assertFalse("no login without the code", loginBtn.isEnabled());
        type(login, R.id.vertify_code_edittext, "4321");
        click(loginBtn);
        TestSupport.await("the login reply", login::isFinishing);
        assertFalse(Auth.token(login).isEmpty());

        // The phone login of the passport screen (LoginActivity2, mode 3): send_msg, mobile_login.
        Auth.clearAuth(login);
        PassportActivity passport = Robolectric.buildActivity(PassportActivity.class).setup().get();
        click(passport.findViewById(R.id.tv_phone_login));
        LoginActivity2 phone = TestSupport.next(passport, LoginActivity2.class);
        click(phone.findViewById(R.id.tv_get_verify_code));
        // Requesting a code with no phone entered is refused locally with a toast.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13800138000");
        type(phone, R.id.et_img_verify_code, "ab12");
        click(phone.findViewById(R.id.tv_login));
        // With phone and image code but no SMS code, the login is refused locally.
        assertEquals("请完善内容！", ShadowToast.getTextOfLatestToast());
        click(phone.findViewById(R.id.tv_get_verify_code));
        TestSupport.await("the SMS reply", () -> ShadowToast.getTextOfLatestToast().startsWith("短信验证码已发至"));
        type(phone, R.id.et_verify_code, "4321");
        click(phone.findViewById(R.id.tv_login));
        TestSupport.await("the mobile login reply", phone::isFinishing);
        assertEquals(591, shadowOf(phone).getResultCode());
        assertFalse(Auth.token(phone).isEmpty());
    }

    @Test
    public void registerNeedsTheProtocolAndARefereeThenSignsIn() {
        LoginActivity2 register = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(register, R.id.et_phone, "13800138000");
        type(register, R.id.et_img_verify_code, "ab12");
        type(register, R.id.et_verify_code, "4321");
        click(register.findViewById(R.id.tv_login));
        // All fields are filled, but the unticked protocol box blocks the request.
        assertEquals("请同意协议！", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.img_check));
        click(register.findViewById(R.id.tv_login));
        // With the protocol ticked, the server refuses the registration for lack of a referee
        // code. The test waits for the server's message as the toast, and no login happens.
        TestSupport.await("the refusal", () -> "referee_code is required".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Auth.isLogined(register));

        type(register, R.id.et_invite_code, "ab12cd34");
        click(register.findViewById(R.id.tv_login));
        TestSupport.await("the register reply", register::isFinishing);
        assertEquals(591, shadowOf(register).getResultCode());
        assertEquals("10086", Auth.tokenUser(register));
        assertTrue(events.get(0) instanceof LoginMessage);
    }

    @Test
    public void wechatSignInLooksUpTheRefereeAndSignsIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByWechatActivity.class)
                .putExtra("at", "wx-access").putExtra("op", "wx-open").putExtra("nickname", "微信用户");
        LoginByWechatActivity wechat = Robolectric.buildActivity(LoginByWechatActivity.class, intent).setup().get();
        assertEquals("微信用户", text(wechat, R.id.app_name_text));
        View loginBtn = wechat.findViewById(R.id.login_btn);
        type(wechat, R.id.username_edittext, "13800138000");
        type(wechat, R.id.vertify_code_edittext, "4321");
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.refer_code_edittext).getVisibility());
        // The referee field is shown for a new user, and the button stays disabled until a referee
        // is found.
        assertFalse("a new user needs a referee", loginBtn.isEnabled());

        type(wechat, R.id.refer_code_edittext, "ab12cd34");
        // Typing the code triggers a lookup. The referee's name appearing is what enables the
        // button.
        TestSupport.await("the referee", () -> "小橙".equals(text(wechat, R.id.refer_user_textview)));
        assertTrue(loginBtn.isEnabled());
        click(loginBtn);
        TestSupport.await("the sign-in reply", wechat::isFinishing);
        assertEquals(591, shadowOf(wechat).getResultCode());
        assertFalse(Auth.token(wechat).isEmpty());
        assertTrue(events.get(0) instanceof LoginMessage);
    }

    @Test
    public void logoutClearsTheTokenAndTheMineTabAsksForLoginAgain() {
        TestSupport.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Logout works synchronously: the token is gone and the logout event is posted before the
        // click returns.
        click(settings.findViewById(R.id.logout_btn));
        assertFalse(Auth.isLogined(settings));
        assertEquals("", Auth.tokenUser(settings));
        assertEquals(R.string.event_message_logout, ((EventMessage) events.get(0)).eventID);

        MainActivity main = TestSupport.next(settings, MainActivity.class);
        clickTab(main, 3);
        TestSupport.next(main, PassportActivity.class);
        // After logout, the mine tab starts PassportActivity and NewMineFragment is not added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(NewMineFragment.class.getName()));
    }

    /**
     * Starts at the tab's title view and climbs parents until the view's grandparent is the tab
     * layout. That leaves the view two levels below it, which receives the click. If no ancestor
     * matches, getParent eventually returns null and the loop throws. The looper is drained after
     * the click.
     */
    private static void clickTab(MainActivity main, int index) {
        CommonTabLayout tabs = main.findViewById(R.id.navigation);
        View tab = tabs.getTitleView(index);
        while (tab.getParent().getParent() != tabs) {
            tab = (View) tab.getParent();
        }
        click(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A click, then the frame after it (butterknife lets one click through per frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, which fires the field's text watchers just as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(Activity activity, int id) {
        return String.valueOf(((android.widget.TextView) activity.findViewById(id)).getText());
    }
}
