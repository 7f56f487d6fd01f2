/*
 * Checks MainActivity's bottom tabs and its update check. While signed out, tabs 1 to 3 each start
 * PassportActivity and leave tab 0 and HomeFragment showing. After login, each tab shows its own
 * fragment, found by its class name as tag. An optional update is offered once; skipping it stores
 * the version so a later check stays silent. After the base host is switched to a backend that
 * marks the version as forced, checkUpdate opens ForceUpdateAty instead.
 */
package com.evtazo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.commcollege.colleage.CollegeFragment;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.mine.NewMineFragment;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.download.SharedPreferenceUtils;
import com.evtazo.utils.view.CommonTabLayout;
import com.evtazo.webview.HomeWebViewFramgment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its four tabs behind the login, and the update check on resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsOneToThreeAskForTheLoginUntilSignedInThenShowTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.navigation);
        // TestSupport.texts joins the visible texts, each followed by " | ", in view order.
        assertEquals("首页 | 小店 | 赚钱攻略 | 我的 |", TestSupport.texts(tabs));
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        for (int tab = 1; tab <= 3; tab++) {
            clickTab(main, tab);
            // The tap is refused: the current tab stays at 0 and the login screen is started
            // instead.
            assertEquals(0, tabs.getCurrentTab());
            Intent login = shadowOf(main).getNextStartedActivity();
            assertEquals(PassportActivity.class.getName(), login.getComponent().getClassName());
        }
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        TestSupport.login();
        // Indexed by tab − 1, so tab 1 maps to HomeWebViewFramgment and tab 3 to NewMineFragment.
        Class<?>[] pages = {HomeWebViewFramgment.class, CollegeFragment.class, NewMineFragment.class};
        for (int tab = 1; tab <= 3; tab++) {
            clickTab(main, tab);
            assertEquals(tab, tabs.getCurrentTab());
            assertTrue(pages[tab - 1].getSimpleName(), fragment(main, pages[tab - 1]).isVisible());
        }
        assertFalse(fragment(main, HomeFragment.class).isVisible());
        assertNull("no login asked once signed in", shadowOf(main).getNextStartedActivity());
        // The mine page's load finishes later; user id "10086" is what the logged-in user's data
        // stores.
        TestSupport.await("the mine page's user", () -> SPUtil.getUserId().equals("10086"));
    }

    @Test
    public void anOptionalUpdateIsOfferedOnceAndAForcedOneOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await("the update dialog", () -> updateDialog(main) != null);
        View dialog = updateDialog(main).getView();
        assertEquals("发现新版本3.2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.no_update).performClick();
        // Dismissing with "no update" records 3.2.0 as the skipped version.
        assertEquals("3.2.0", SPUtil.getnewVersion());

        // Resetting the last notice time to 0 lets the next activity run its check; the stored
        // time then becoming greater than 0 proves the check ran.
        SPUtil.setLastNoticeTime(0);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await("the update check", () -> SPUtil.getLastNoticeTime() > 0);
        assertNull("a skipped version is not offered again", updateDialog(again));

        // A backend that marks the version as forced (served under another host path).
        SharedPreferenceUtils.putString("APP_HOST_URL", "https://api.host.example/outdated/");
        // The new host URL is only read when setBaseHost runs, so the forced-update response needs
        // both lines before checkUpdate.
        RequestConfig.setBaseHost();
        // Called directly on the existing activity instead of through another resume.
        again.checkUpdate();
        TestSupport.await("the forced update", () -> shadowOf(again).peekNextStartedActivity() != null);
        ForceUpdateAty force = TestSupport.next(again, ForceUpdateAty.class);
        assertEquals("发现新版本3.2.0", ((TextView) force.findViewById(R.id.update_title_tv)).getText().toString());
        assertEquals("此版本为必须更新的版本", ((TextView) force.findViewById(R.id.update_content_tv)).getText().toString());
    }

    private static UpdateDialogFragment updateDialog(MainActivity main) {
        return (UpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * getTitleView returns the label. Parents are climbed until the current view's grandparent is
     * the tab layout, which gives the clickable tab cell, and the click is sent there. The main
     * looper is then idled so the fragment switch or the login start has happened before asserts.
     */
    private static void clickTab(MainActivity main, int index) {
        CommonTabLayout tabs = main.findViewById(R.id.navigation);
        View tab = tabs.getTitleView(index);
        while (tab.getParent().getParent() != tabs) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
