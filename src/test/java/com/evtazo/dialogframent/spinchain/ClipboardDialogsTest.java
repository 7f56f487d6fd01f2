/*
 * Tests the clipboard check that runs when an activity returns to the front, driving
 * Webview1Activity as the host. Each test copies a string, cycles the activity through stop and
 * restart with returnToFrontWith, and then finds the dialog fragment the check added by its tag.
 * Link text leads to the SpinchainDialogFrament conversion dialog, and its jd, pdd or tb buttons
 * lead to a started intent or a further dialog. Plain text leads to the SerachGoodsDialogFrament
 * search dialog instead. The tb test also sets a saved user id and the AlibcLogin flag first, and
 * clears that flag in a finally block.
 */
package com.evtazo.dialogframent.spinchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.common.route.Webview1Activity;
import com.evtazo.home.GenerateLink.NewLinkShareActivity;
import com.evtazo.search.NewSearchResultActivity;
import com.evtazo.utils.SPUtil;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The clipboard check of BaseActivity: a link is offered for conversion, other text for search. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardDialogsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the protocol accepted and a signed-in
        // user; the dialogs below are exercised in that state.
        TestSupport.acceptProtocol();
        TestSupport.login();
    }

    /** Any BaseActivity (here the authorization page) coming back to the front with {@code clip} copied. */
    private Webview1Activity returnToFrontWith(String clip) {
        // setup() takes the activity through create, start and resume once, so the later restart
        // is a genuine return from the background.
        ActivityController<Webview1Activity> controller = Robolectric.buildActivity(Webview1Activity.class).setup();
        // The clip is written only after stop, so the copied text is already there when the
        // activity comes back in front.
        controller.pause().stop();
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("x", clip));
        // Called while the activity is stopped, so whatever it sets is in place before the
        // restart's onResume runs.
        controller.get().setForeground(true);
        controller.restart().start().resume();
        // above API 28 the clipboard is read a second after resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same instance the controller drives, so its fragment manager holds any dialog the
        // resume added.
        return controller.get();
    }

    /**
     * Returns null when no fragment carries the tag; the tests use that to tell which dialog was
     * chosen.
     */
    private static Fragment fragment(Webview1Activity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void copiedLinkIsConvertedAsJdAndOpensTheShareScreen() {
        Webview1Activity activity = returnToFrontWith("https://item.jd.com/100012345.html");
        // The tag is spelled as the code registers it; changing its spelling here breaks the
        // lookup.
        Fragment dialog = fragment(activity, "SpinchainDialogFrament");
        assertNotNull("conversion dialog shown", dialog);

        dialog.getView().findViewById(R.id.jd).performClick();
        TestSupport.await("share screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // The jd button is expected to put typename 1 on the started intent, while pdd below gives
        // 2.
        assertEquals(1, intent.getIntExtra("typename", 0));
        assertTrue(intent.getStringExtra("content").contains("https://u.jd.com/"));
        TestSupport.next(activity, NewLinkShareActivity.class);
    }

    @Test
    public void pddConversionAndServerRefusal() {
        Webview1Activity activity = returnToFrontWith("https://mobile.yangkeduo.com/goods.html?goods_id=1");
        // The pdd link goes through the same conversion dialog, whose pdd button is clicked here.
        fragment(activity, "SpinchainDialogFrament").getView().findViewById(R.id.pdd).performClick();
        TestSupport.await("share screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, unlike the peek just above, so
        // the activity's queue is empty for the second half.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("typename", 0));

        // a conversion without content is refused by the server: the failure dialog shows
        SpinchainDialogFragment empty = new SpinchainDialogFragment();
        // An empty Bundle gives the fragment no arguments, so the conversion request carries no
        // content.
        empty.setArguments(new Bundle());
        // Shown under the same tag the resume check uses, so the failure path is the one that
        // dialog takes.
        empty.show(activity.getSupportFragmentManager(), "SpinchainDialogFrament");
        // Idling the main looper lets the show transaction run, so getView() is non-null on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle();
        empty.getView().findViewById(R.id.jd).performClick();
        TestSupport.await("failure dialog", () -> fragment(activity, "LinkagefailureDialogFrament") != null);
    }

    @Test
    public void copiedTextOffersASearch() {
        Webview1Activity activity = returnToFrontWith("夏季纯棉T恤");
        // Plain text must not produce the conversion dialog; only the search dialog is expected.
        assertEquals(null, fragment(activity, "SpinchainDialogFrament"));
        Fragment dialog = fragment(activity, "SerachGoodsDialogFrament");
        assertNotNull("search dialog shown", dialog);

        dialog.getView().findViewById(R.id.ok).performClick();
        // No wait is needed here: the ok click starts the search activity during the click itself.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals("夏季纯棉T恤", intent.getStringExtra("keywords"));
        TestSupport.next(activity, NewSearchResultActivity.class);
    }

    @Test
    public void taobaoWithoutAuthorizationAsksForItAndOpensTheAuthorizationPage() {
        // A saved user id together with the login flag below puts the user in the signed-in but
        // unauthorized state this test needs.
        SPUtil.saveUserId("1");
        AlibcLogin.getInstance().setLogin(true);
        try {
            Webview1Activity activity = returnToFrontWith("https://item.taobao.com/item.htm?id=620001");
            fragment(activity, "SpinchainDialogFrament").getView().findViewById(R.id.tb).performClick();
            // Lets the click's posted work run so the authorization prompt fragment is attached.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment prompt = fragment(activity, "AuthorizationDialogFrament");
            assertNotNull("authorization prompt shown", prompt);

            prompt.getView().findViewById(R.id.send).performClick();
            TestSupport.await("authorization page", () -> shadowOf(activity).peekNextStartedActivity() != null);
            // type_show 1 and the url extra are read from the same peeked intent that
            // TestSupport.next then consumes.
            assertEquals(1, shadowOf(activity).peekNextStartedActivity().getIntExtra("type_show", 0));
            assertEquals("the redirect's page", "https://auth.mall.example/auth/authorize?p=ryjx",
                    shadowOf(activity).peekNextStartedActivity().getStringExtra("url"));
            TestSupport.next(activity, Webview1Activity.class);
        } finally {
            // The login flag is reset even when an assertion fails, so later tests in the run do
            // not inherit it.
            AlibcLogin.getInstance().setLogin(false);
        }
    }
}
