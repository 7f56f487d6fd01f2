/*
 * Opens WebviewActivity28 on a fixed help URL, finds its WebView by walking the decor view, and
 * plays the page's part by hand. PageWebView records the callback of every evaluated script, so a
 * test can answer getAppShareConfig() with JSON of its choosing. A set hit-test result makes the
 * long-press listener see an image. The assertions read the share button's visibility, the share
 * popup, the confirm dialog and the service intent that follows it.
 */
package com.evtazo.common.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.service.DownloadImageService;
import com.evtazo.utils.WXshareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The H5 page's share (the page's getAppShareConfig() answer) and image download (a long press
 * on an image), on SDK 35's WebviewActivity28. Its bridge object carries only route(): the page
 * reaches these handlers through the script the app evaluates and through the long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebviewShareDownloadTest.PageWebView.class)
public class WebviewShareDownloadTest {
    /**
     * Every test loads this one URL, and answerShareConfig reports the same URL to onPageFinished.
     */
    private static final String URL = "https://api.host.example/mobile/help.html";

    /** The system web view, keeping the callback of each script the app evaluates. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Callbacks are keyed by the script text, so evaluating the same script again replaces the
         * earlier callback, and only the latest one can be answered.
         */
        final Map<String, ValueCallback<String>> scripts = new HashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The super call keeps ShadowWebView's usual handling of the script before the
            // callback is saved.
            super.evaluateJavascript(script, callback);
            scripts.put(script, callback);
        }
    }

    @Test
    public void pageShareConfigShowsTheShareWindow() {
        WebviewActivity28 activity = open();
        WebView web = find(activity.getWindow().getDecorView());
        View share = activity.findViewById(R.id.right_share_orange);

        // a config without an image hides the share button
        answerShareConfig(web, "\"{\\\"title\\\":\\\"夏日专题\\\",\\\"url\\\":\\\"https://api.host.example/mobile/topic.html\\\"}\"");
        assertEquals(View.INVISIBLE, share.getVisibility());
        // an empty config hides it too
        answerShareConfig(web, "\"\"");
        assertEquals(View.INVISIBLE, share.getVisibility());

        // a quote in the title arrives escaped in the page's answer
        answerShareConfig(web, "\"{\\\"title\\\":\\\"夏日\\\\\\\"专题\\\\\\\"\\\",\\\"description\\\":\\\"精选好物\\\","
                + "\\\"url\\\":\\\"https://api.host.example/mobile/topic.html\\\","
                + "\\\"image\\\":\\\"https://api.host.example/mobile/img/goods1.png\\\"}\"");
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The popup is read from the application's shadow, which keeps the most recently shown
        // PopupWindow.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        assertEquals("微信好友 | 朋友圈 |", TestSupport.texts(content));
        // The small progress view stays gone, so the window opens ready rather than loading.
        assertEquals(View.GONE, content.findViewById(R.id.tv_ppw_share_smallProgress).getVisibility());
    }

    @Test
    public void longPressOnAnImageStartsItsDownload() {
        WebviewActivity28 activity = open();
        WebView web = find(activity.getWindow().getDecorView());
        String image = "https://api.host.example/mobile/img/goods1.png";
        // The hit-test result tells the long-press listener that the pressed node is an image at
        // this URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        // Robolectric's View.performLongClick() answers false without the listener: call it as the press would
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片到本地吗", shadowOf(dialog).getMessage().toString());
        // The assertions below show that the negative button is the one leading to the download.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await("dialog closed", () -> !dialog.isShowing());
        // The service start is read from the activity's shadow, because the activity is what
        // starts it.
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadImageService.class.getName(), download.getComponent().getClassName());
        ArrayList<String> images = download.getStringArrayListExtra("images");
        assertEquals(1, images.size());
        assertEquals(image, images.get(0));
    }

    @Test
    public void savingTheShareImagesReportsOneThatFailed() {
        WebviewActivity28 activity = open();
        // With one reachable and one unreachable URL, saveGallery ends with a single failure
        // toast, not the partial-success toast that DownloadImageService gives for the same pair.
        new WXshareUtils(activity).saveGallery(java.util.Arrays.asList(
                "https://api.host.example/mobile/img/goods1.png", "https://nowhere.example/img/goods3.png"));
        TestSupport.await("the report", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    private static WebviewActivity28 open() {
        // Protocol acceptance and login come before the build, because setup() runs the activity's
        // whole create-to-resume cycle.
        TestSupport.acceptProtocol();
        TestSupport.login();
        return Robolectric.buildActivity(WebviewActivity28.class, new Intent().putExtra("url", URL)).setup().get();
    }

    /** The page finishes loading and answers the app's getAppShareConfig() with {@code json}. */
    private static void answerShareConfig(WebView web, String json) {
        // onPageFinished is what makes the activity evaluate getAppShareConfig(), so only after it
        // is there a callback to answer.
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        PageWebView page = (PageWebView) shadowOf(web);
        // The key must match the evaluated script text exactly, since any other string finds no
        // callback here.
        page.scripts.get("javascript:getAppShareConfig()").onReceiveValue(json);
        // Idling runs the UI work posted by the answer before the share button is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null if there
     * is none.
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
