/*
 * Exercises push handling under Robolectric. XCPushIntentService turns incoming payloads into
 * posted notifications or an upgrade dialog, and NotificationClickReceiver acts on a tapped
 * notification's intent according to its integer "type" extra: it opens a page, copies text,
 * starts one-step share, saves an image or opens a goods link. Other tests open
 * OneStepShareActivity's popup, run DownloadImageService over a list of URLs and start
 * KeepLifeService to see which launcher alias it enables. All tests share one application's
 * shadowed notification manager, clipboard and toasts, and setUp accepts the protocol before each
 * test.
 */
package com.evtazo.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;

import com.evtazo.TestSupport;
import com.evtazo.common.push.receiver.NotificationClickReceiver;
import com.evtazo.common.push.receiver.NotificationClickReceiver2;
import com.evtazo.common.push.service.XCPushIntentService;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.common.view.actdialog.UpgradeDialogActivity;
import com.evtazo.common.view.onestepshare.OneStepShareActivity;
import com.evtazo.service.DownloadImageService;
import com.evtazo.service.KeepLifeService;
import com.evtazo.utils.SPUtil;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Push messages, their notification actions, one-step share, image download, launcher icons. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit makes a new instance for each test, so these fields are fetched from that test's fresh
     * Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        // This runs before every test, so each one starts with the protocol accepted.
        TestSupport.acceptProtocol();
    }

    @Test
    public void pushMessagePostsItsNotificationOrOpensItsDialog() {
        XCPushIntentService service = Robolectric.buildService(XCPushIntentService.class).create().get();
        // The client id handed to the service is stored and read back through SPUtil.
        service.onReceiveClientId(service, "cid-42");
        assertEquals("cid-42", SPUtil.getCID());

        // A payload with title, body and urls becomes notification 1. Its content intent is a
        // broadcast to NotificationClickReceiver carrying type 999 and the url.
        service.onReceiveMessageData(service, payload(
                "{\"title\":\"限时秒杀\",\"body\":\"今晚八点开抢\",\"urls\":\"https://api.host.example/mobile/activity/index.html\"}"));
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("限时秒杀", shadowOf(posted).getContentTitle().toString());
        assertEquals("今晚八点开抢", shadowOf(posted).getContentText().toString());
        Intent click = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationClickReceiver.class.getName(), click.getComponent().getClassName());
        // 999 is the type the receiver treats as opening a url, as notificationActionsByType
        // shows.
        assertEquals(999, click.getIntExtra("type", 0));
        assertEquals("https://api.host.example/mobile/activity/index.html", click.getStringExtra("url"));

        // a second push keeps the first one's tap and delete actions its own
        service.onReceiveMessageData(service, payload(
                "{\"title\":\"新品上架\",\"body\":\"明早十点\",\"urls\":\"https://api.host.example/mobile/activity/new.html\"}"));
        // The second payload gets id 2, so ids count up per message, and its delete intent carries
        // that same id.
        Notification second = shadowOf(notifications).getNotification(2);
        assertEquals(2, shadowOf(second.deleteIntent).getSavedIntent().getIntExtra("id", 0));
        // Tapping the first notification still opens its own url and cancels only that
        // notification, which leaves the second as the only one posted. So the two pending intents
        // keep their own extras.
        receive(shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals("https://api.host.example/mobile/activity/index.html",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        assertEquals(Collections.singletonList(second), shadowOf(notifications).getAllNotifications());

        // A payload with pushtype "1" takes the dialog branch: UpgradeDialogActivity starts with
        // pushTitle as its "title", and nothing new is posted, so the count stays at 1.
        service.onReceiveMessageData(service, payload("{\"pushtype\":\"1\",\"pushTitle\":\"新版本\",\"pushContent\":\"请更新\"}"));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("新版本", dialog.getStringExtra("title"));
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void notificationActionsByType() {
        // Notification 7 is posted first so the type 999 action can be seen cancelling the id it
        // names.
        notifications.notify(7, new Notification());
        receive(new Intent().putExtra("type", 999).putExtra("id", 7)
                .putExtra("url", "https://api.host.example/mobile/activity/index.html").putExtra("title", "活动"));
        assertEquals(0, shadowOf(notifications).size());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity28.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.host.example/mobile/activity/index.html", page.getStringExtra("url"));
        // The receiver's context is not an activity, so starting a page from it needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        assertTrue("started from a receiver", (page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Type 1 copies "value" to the clipboard and reports it with a toast.
        receive(new Intent().putExtra("type", 1).putExtra("value", "今日好物文案"));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今日好物文案", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文字已经复制到剪贴板了", ShadowToast.getTextOfLatestToast());

        // Type 2 opens OneStepShareActivity and passes "value" on as its "id" extra.
        receive(new Intent().putExtra("type", 2).putExtra("value", "1001"));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(OneStepShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1001", share.getStringExtra("id"));

        receive(new Intent().putExtra("type", 3).putExtra("value", "https://api.host.example/mobile/img/goods1.png"));
        // Type 3 saves the image asynchronously, so the test waits for the saved toast instead of
        // asserting at once.
        TestSupport.await("the saved image", () -> "图片已存储到相册".equals(ShadowToast.getTextOfLatestToast()));

        // No JD app here: the Kepler path is not taken.
        receive(new Intent().putExtra("type", 4).putExtra("value", "https%3A%2F%2Fitem.jd.com%2F1.html"));
        assertEquals("京东APP 未安装", ShadowToast.getTextOfLatestToast());

        notifications.notify(8, new Notification());
        // NotificationClickReceiver2 handles the "notification_cancelled" action by cancelling the
        // notification whose id is in the extra.
        new NotificationClickReceiver2().onReceive(app, new Intent("notification_cancelled").putExtra("id", 8));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void oneStepShareOpensItsWindowWithTheImagesAndCopiesTheTitle() {
        OneStepShareActivity share = Robolectric.buildActivity(OneStepShareActivity.class,
                new Intent(app, OneStepShareActivity.class).putExtra("id", "1001")).setup().get();
        // The popup appears only after the share data for id 1001 has loaded, so the test waits
        // for it to exist.
        TestSupport.await("the share window", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertTrue(window.isShowing());
        androidx.recyclerview.widget.RecyclerView grid = window.getContentView().findViewById(com.evtazo.R.id.recycler);
        // Id 1001 brings two images, and its title is already on the clipboard once the window
        // shows.
        assertEquals(2, grid.getAdapter().getItemCount());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("夏日清凉T恤，今日特价仅需19.9元", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing to WeChat saves the selected images (all, at first) through the download service.
        window.getContentView().findViewById(com.evtazo.R.id.ll_wechat).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadImageService.class.getName(), download.getComponent().getClassName());
        assertEquals(Arrays.asList("https://api.host.example/mobile/img/share1.png", "https://api.host.example/mobile/img/share2.png"),
                download.getStringArrayListExtra("images"));
        // The same click closes the window and finishes the activity.
        assertTrue(!window.isShowing() && share.isFinishing());
    }

    @Test
    public void downloadServiceSavesEachImageToTheGallery() throws Exception {
        // startDownloadImage only records a service start. The test then builds the service from
        // that recorded intent so its start runs under the test's control.
        DownloadImageService.startDownloadImage(app, new ArrayList<>(Arrays.asList(
                "https://api.host.example/mobile/img/goods1.png", "https://api.host.example/mobile/img/goods2.png")));
        Intent started = shadowOf(app).getNextStartedService();
        org.robolectric.android.controller.ServiceController<DownloadImageService> service =
                Robolectric.buildService(DownloadImageService.class, started).create().startCommand(0, 1);
        TestSupport.await("the report", () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The service stops itself when the batch is done, and DCIM/Camera then holds two files,
        // one per URL.
        TestSupport.await("the service stopping itself", () -> shadowOf(service.get()).isStoppedBySelf());
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertEquals(2, camera.listFiles().length);

        // an image that can't be had is not reported as saved
        service.withIntent(new Intent(started).putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(
                "https://api.host.example/mobile/img/goods1.png", "https://nowhere.example/img/goods3.png"))))
                .startCommand(0, 2);
        TestSupport.await("the partial report", () -> "部分图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        service.destroy();
    }

    @Test
    public void keepLifeServiceEnablesTheAliasOfTheStoredIconType() {
        // Nothing in the app starts this service; it is started here directly. It switches only
        // while the app's main process is not running.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no processes reported, the main process counts as not running, so the switch can
        // happen.
        shadowOf(am).setProcesses(Collections.emptyList());
        // Stored icon type 11 selects the com.evtazo.NewActivity11 alias, and the loop checks that
        // the four other aliases end up disabled.
        SPUtil.savenIconTypeName(11);
        Robolectric.buildService(KeepLifeService.class).create();

        PackageManager pm = app.getPackageManager();
        for (String alias : new String[]{".DefaultAlias", ".NewActivity1", ".NewActivity12", ".NewActivity618"}) {
            assertEquals(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    pm.getComponentEnabledSetting(new ComponentName(app, "com.evtazo" + alias)));
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.evtazo.NewActivity11")));
        // A flag keyed by "11" records that the switch for this type has been made.
        assertTrue("switched once per type", SPUtil.getIconTypeIconoolean("11"));
    }

    /**
     * Delivers an intent to NotificationClickReceiver in the app's context, then idles the main
     * looper so posted work such as toasts and started activities is visible to the next
     * assertion.
     */
    private void receive(Intent intent) {
        new NotificationClickReceiver().onReceive(app, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps a JSON string as UTF-8 bytes in a GTTransmitMessage, the type the service's
     * onReceiveMessageData takes.
     */
    private static GTTransmitMessage payload(String json) {
        return new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8));
    }
}
