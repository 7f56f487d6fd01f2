package com.evtazo.common.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtazo.TestSupport;
import com.evtazo.mine.NewHotlineActivity;
import com.evtazo.passport.PassportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 page (SDK above 28: WebviewActivity28) on the X5 view's system fallback. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void loadsTheUrlAndRoutesTheBridgeAndLoginLinks() throws Exception {
        // The protocol flag and the user are stored before the screen is built, so its setup sees
        // both.
        TestSupport.acceptProtocol();
        TestSupport.login();
        String url = "https://api.host.example/mobile/help.html";
        WebviewActivity28 activity = Robolectric.buildActivity(WebviewActivity28.class,
                new Intent().putExtra("url", url)).setup().get();
        // The search starts at the decor view because the WebView sits somewhere inside the X5
        // view.
        WebView web = find(activity.getWindow().getDecorView());
        assertNotNull("system web view under the X5 view", web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page's bridge: xcJsBridge.route(url)
        Object bridge = shadowOf(web).getJavascriptInterface("xcJsBridge");
        // The bridge's class is not visible here, so route is looked up and invoked by reflection,
        // the way the page's script would call it.
        bridge.getClass().getMethod("route", String.class).invoke(bridge, "app://myservice");
        // The route is handled through the main looper, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewHotlineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a login page link opens the login screen
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.host.example/login/index.html");
        // The login screen is started for a result, so it is read from the for-result queue, not
        // the plain one.
        assertEquals(PassportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if there is none.
     */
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
