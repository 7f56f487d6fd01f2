/*
 * Checks that the small-shop fragment, once attached in a signed-in session, loads the store page
 * with the user's token header. The fragment is added to a bare FragmentActivity with commitNow
 * after initJDALI has run. The main looper is then idled before the WebView is read. find walks
 * the fragment's view tree depth first and returns the first WebView it meets. The last URL that
 * WebView loaded, and its Api-User-Token header, are read from its Robolectric shadow.
 */
package com.evtazo.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The small-shop tab: a signed-in user's store page. */
@RunWith(RobolectricTestRunner.class)
public class HomeWebViewFramgmentTest {

    @Test
    public void loadsTheStorePageWithTheUsersHeaders() {
        TestSupport.acceptProtocol();
        TestSupport.login();
        // MainActivity starts the JD and Taobao SDKs (whose app context this page reads) on creation
        XiangChengApplication.initJDALI();
        // MainActivity shows this fragment as its tab 1 once signed in
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeWebViewFramgment tab = new HomeWebViewFramgment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Runs everything queued on the main looper, so work posted during setup and the commit is
        // done before the page is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = find(tab.getView());
        assertEquals("https://api.host.example/mobile/goStore/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("test-token", shadowOf(web).getLastAdditionalHttpHeaders().get("Api-User-Token"));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
