/*
 * Robolectric tests that drive the launch screen from its first frame to the screen it starts,
 * waiting on background replies with TestSupport.await before checking the next started activity.
 * Host failover is exercised by installing RefusingSelector as the JVM's default proxy selector
 * and rebuilding the HTTP client, so refused hosts fail to connect while the selector records each
 * host asked for; tearDown undoes that. The protocol tests build the activity directly. launch and
 * launched first accept the protocol and set the first-run flag, and they do both before the
 * controller is built. Some tests change a preference or a reply field partway through to reach a
 * branch.
 */
package com.evtazo.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.interfaces.GroupedDataListener;
import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;
import com.evtazo.dialogframent.SplashDialog;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.home.MainActivity;
import com.evtazo.home.bean.ChanaleBen;
import com.evtazo.home.bean.HomBean;
import com.evtazo.http.HttpUtils;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.download.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** The start path: host check and failover, install protocol, routing to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Ordered list of the hosts the launch tries in turn; tests refuse a prefix of it, or all of
     * it, and compare against RefusingSelector.tried, so this order has to be the order the app
     * walks.
     */
    private static final List<String> HOSTS = Arrays.asList("api.host.example", // the client built at app start
            "login.app.shop-a.example", "data1.app.shop-b.example", "data2.app.shop-b.example",
            "data3.app.shop-b.example", "login.app.shop-b.example", "data.app.shop-b.example",
            "login1.app.shop-a.example");

    /**
     * Captured when the test instance is built, before any refuse call, so tearDown can put the
     * original selector back.
     */
    private final ProxySelector defaultSelector = ProxySelector.getDefault();
    /**
     * Null unless the test called refuse; tearDown uses that to skip tests that never replaced the
     * default selector.
     */
    private RefusingSelector refusing;

    @After
    public void tearDown() throws Exception {
        // Only tests that called refuse changed the default selector, so the others skip both
        // steps.
        if (refusing != null) {
            refusing.refused.clear(); // clients built meanwhile (e.g. Request's singleton) keep this selector
            ProxySelector.setDefault(defaultSelector);
        }
    }

    /**
     * Hosts 0 and 1 refuse, so the launch has to move on to host 2, stop there, remember it as the
     * API base and route on as a later, not first, run.
     */
    @Test
    public void unreachableHostsAreLeftForTheNextOneOfTheList() {
        refuse(HOSTS.get(0), HOSTS.get(1));
        LaunchActivity launch = launch(false);
        TestSupport.await("routing", () -> shadowOf(launch).peekNextStartedActivity() != null);

        // tried merges back-to-back repeats, so a host asked for several times in a row counts
        // once; the list being exactly hosts 0, 1 and 2 shows nothing past the first reachable
        // host was tried.
        assertEquals(HOSTS.subList(0, 3), refusing.tried());
        // The stored base is the reachable host as an https URL with a trailing slash.
        assertEquals("https://data1.app.shop-b.example/", SharedPreferenceUtils.getString("APP_HOST_URL", ""));
        TestSupport.next(launch, MainActivity.class);
    }

    /**
     * With all eight hosts refused, the launch walks the whole list, starts nothing, and shows an
     * error dialog whose positive button closes the screen.
     */
    @Test
    public void whenEveryHostFailsAnErrorDialogClosesTheScreen() {
        refuse(HOSTS.toArray(new String[0]));
        LaunchActivity launch = launch(false);
        TestSupport.await("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(HOSTS, refusing.tried());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("接口异常，请联系客服", shadowOf(dialog).getMessage().toString());
        // getNextStartedActivity consumes the intent; null here means routing never happened.
        assertNull(shadowOf(launch).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is drained so any work the click queued has run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
    }

    /**
     * Built without launch, so the protocol is not yet accepted and the protocol dialog comes up
     * first.
     */
    @Test
    public void acceptingTheProtocolStoresItSetsUpTheSdksAndGoesOn() {
        // Cleared first so the null check below shows the SDK handle is created only on
        // acceptance, not left over from an earlier test in the same process.
        XiangChengApplication.iwxapi = null;
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = awaitProtocolDialog();
        assertNull("no SDK before the protocol is accepted", XiangChengApplication.iwxapi);

        dialog.findViewById(R.id.tv_accept).performClick();
        // The stored flag is read with a default of true, so false shows the acceptance was
        // written.
        assertFalse(SharedPreferenceUtils.getBoolean(XiangChengApplication.FIRST_INSTALL_PROTOCOL, true));
        assertNotNull(XiangChengApplication.iwxapi);
        TestSupport.await("routing", () -> shadowOf(launch).peekNextStartedActivity() != null);
        // The first-run flag is left as it is here, and the launch routes to the welcome pages.
        TestSupport.next(launch, WelcomeActivity.class);
    }

    /**
     * Declining finishes the screen without storing the acceptance, so the next launch asks again.
     */
    @Test
    public void decliningTheProtocolClosesTheAppAndItIsAskedAgainNextLaunch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        awaitProtocolDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(launch.isFinishing());
        // Still the default true: nothing was stored.
        assertTrue(SharedPreferenceUtils.getBoolean(XiangChengApplication.FIRST_INSTALL_PROTOCOL, true));
        assertNull(shadowOf(launch).getNextStartedActivity());

        // Without the reset, the first launch's dialog would still be the latest one, and the
        // await below would pass even if the second launch showed nothing.
        ShadowDialog.reset();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        awaitProtocolDialog();
    }

    /**
     * A first run stores the ad switches from the reply, clears the first-run flag and opens three
     * welcome pages, the last of which carries the start button.
     */
    @Test
    public void firstRunShowsTheWelcomePagesThenTheMainScreen() {
        // Seeded with a non-zero value, so reading 0 afterwards shows the reply's value was
        // written rather than a leftover default.
        SPUtil.setAD_USER_OPEN(5);
        LaunchActivity launch = launch(true);
        TestSupport.await("routing", () -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals("the ad switches are stored", 0, SPUtil.getAD_USER_OPEN());
        assertFalse(LaunchActivity.isFirstRun(launch));

        WelcomeActivity welcome = TestSupport.next(launch, WelcomeActivity.class);
        ViewPager pages = find(welcome.findViewById(R.id.flash_view), ViewPager.class);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("", TestSupport.texts(pages));
        // Jumps to the third page without animation; the idle lets the pager lay out that page
        // before its button is looked up.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The start button is looked up in the pager's last child view, which the test takes to be
        // the page just shown.
        TextView start = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.start_btn);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("立即体验", start.getText().toString());

        start.performClick();
        TestSupport.next(welcome, MainActivity.class);
    }

    /**
     * An alert with status 1 in the host-check reply sends the launch to the ad screen, which
     * starts the main screen with the same preLoaderId when its countdown ends or when the time
     * view is tapped.
     */
    @Test
    public void alertStatusOneShowsTheAdWhichCountsDownOrIsSkippedToTheMainScreen() throws Exception {
        LaunchActivity launch = launched(false).create().get(); // setup() would run the replies already
        // The stand-in serves status 0: the reply's alert is given status 1 before the routing.
        Field alertField = LaunchActivity.class.getDeclaredField("alert");
        // The private alert field is read by reflection; it stays null until the host-check reply
        // is handled.
        alertField.setAccessible(true);
        // Polls for up to 20 s of real time, sleeping 5 ms between checks and running at most one
        // main-looper task per pass, so the reply lands while later tasks are still queued; the
        // deadline turns a missing reply into a failure instead of a hang.
        for (long end = System.currentTimeMillis() + 20_000; alertField.get(launch) == null; Thread.sleep(5)) {
            assertTrue("no host check reply", System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask(); // one task at a time: the routing waits
            }
        }
        // Forcing status to 1 on the stored alert, before the queued routing reads it, picks the
        // ad branch.
        Field status = LauchuBen.AlertBean.class.getDeclaredField("status");
        status.setAccessible(true);
        status.setInt(alertField.get(launch), 1);
        TestSupport.await("routing", () -> shadowOf(launch).peekNextStartedActivity() != null);

        Intent toAd = shadowOf(launch).peekNextStartedActivity();
        assertEquals("新人专享", toAd.getStringExtra("title"));
        // The ad's length travels as the time extra; 0 is the fallback when it is missing, so 3
        // shows it was set.
        assertEquals(3, toAd.getIntExtra("time", 0));
        ADActivity ad = TestSupport.next(launch, ADActivity.class);
        TextView time = ad.findViewById(R.id.time);
        // Picasso hands the loaded image over after a delay on its own looper: the clock must move.
        TestSupport.await("the countdown", () -> {
            SystemClock.sleep(100);
            return time.getText().toString().endsWith("秒后跳过广告");
        });
        TestSupport.await("the end of the countdown", () -> shadowOf(ad).peekNextStartedActivity() != null);
        // The different fallbacks, 0 and -1, keep this assertion from passing when neither intent
        // carries the id.
        assertEquals(toAd.getIntExtra("preLoaderId", 0), TestSupport.next(ad, MainActivity.class).getIntent().getIntExtra("preLoaderId", -1));

        // A second ad screen built from the same intent checks the skip path: tapping the time
        // view leads to the main screen.
        ADActivity skipped = Robolectric.buildActivity(ADActivity.class, toAd).setup().get();
        skipped.findViewById(R.id.time).performClick();
        TestSupport.next(skipped, MainActivity.class);
    }

    /**
     * On a later run with no ad, the launch starts the main screen and hands it a preLoaderId
     * whose group loads the channel list and the home data.
     */
    @Test
    public void otherwiseTheMainScreenOpensWithTheHomeDataPreloaded() {
        LaunchActivity launch = launch(false);
        TestSupport.await("routing", () -> shadowOf(launch).peekNextStartedActivity() != null);
        int preLoaderId = shadowOf(launch).peekNextStartedActivity().getIntExtra("preLoaderId", 0);

        AtomicReference<ChanaleBen> channels = new AtomicReference<>();
        AtomicReference<HomBean> home = new AtomicReference<>();
        // Each listener is matched to a group member by its key and stores whatever it is handed,
        // so both references fill once the two loads finish.
        PreLoader.listenData(preLoaderId, listener("HomeFragment", channels), listener("NewHomeMainFragment", home));
        TestSupport.await("the preloaded home data", () -> channels.get() != null && home.get() != null);
        assertEquals("女装", channels.get().getList().get(0).getName());

        MainActivity main = TestSupport.next(launch, MainActivity.class);
        // The first channel's name appears in the main screen's content, so the preloaded data
        // reaches the screen.
        assertTrue(TestSupport.texts(main.findViewById(R.id.sub_content)).contains("女装"));
    }

    /**
     * With the home ad switch at 1, the routing still ends on the main screen, after a delay that
     * the polling below lets the clock cover.
     */
    @Test
    public void withTheHomeAdSwitchOnTheMainScreenOpensASecondLater() {
        // The stand-in serves the switch off: it is turned on as the reply is stored.
        SharedPreferences.OnSharedPreferenceChangeListener turnOn = (prefs, key) -> {
            // Rewrites the switch to 1 whenever it is stored with another value; commit notifies
            // the listener again, and the != 1 check keeps that second call from writing once
            // more.
            if (SPUtil.AD_INDEX_OPEN.equals(key) && prefs.getInt(key, 0) != 1) {
                prefs.edit().putInt(key, 1).commit();
            }
        };
        SPUtil.sp.registerOnSharedPreferenceChangeListener(turnOn);
        LaunchActivity launch = launch(false);
        TestSupport.await("routing", () -> {
            // Each poll advances the clock by 100 ms so a delayed start can come due.
            SystemClock.sleep(100);
            return shadowOf(launch).peekNextStartedActivity() != null;
        });
        // Confirms the override held, so the branch with the switch on was the one taken.
        assertEquals(1, SPUtil.getAD_INDEX_OPEN());
        TestSupport.next(launch, MainActivity.class);
    }

    @Test
    public void aDeepLinkStartPassesItsUrlToTheMainScreenWhichRoutesIt() {
        // The deep link is an intent extra on the flash screen, which finishes at once and
        // forwards the url to the main screen as urlpath.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), FlashScreenActivity.class);
        link.putExtra("url", "app://goods?id=1001");
        FlashScreenActivity flash = Robolectric.buildActivity(FlashScreenActivity.class, link).setup().get();
        assertTrue(flash.isFinishing());

        MainActivity main = TestSupport.next(flash, MainActivity.class);
        assertEquals("app://goods?id=1001", main.getIntent().getStringExtra("urlpath"));
        // The main screen resolves the goods link itself: its next started activity is the goods
        // screen, with the id taken from the link's query.
        Intent routed = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("1001", routed.getStringExtra("id"));
    }

    /** LaunchActivity with the protocol accepted, on its first run or a later one. */
    private static LaunchActivity launch(boolean firstRun) {
        return launched(firstRun).setup().get();
    }

    /**
     * Both settings are made before the controller is built and before any lifecycle step runs;
     * the controller is returned unstarted, so a caller can choose between setup and create.
     */
    private static ActivityController<LaunchActivity> launched(boolean firstRun) {
        TestSupport.acceptProtocol();
        LaunchActivity.setIsFirstRun(RuntimeEnvironment.getApplication(), firstRun);
        return Robolectric.buildActivity(LaunchActivity.class);
    }

    /**
     * Waits until the latest dialog is the protocol dialog, then checks that it is showing and
     * carries the protocol title.
     */
    private static Dialog awaitProtocolDialog() {
        TestSupport.await("the protocol dialog", () -> ShadowDialog.getLatestDialog() instanceof SplashDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    /** Makes connections to these hosts fail (as an unreachable host does), from the app-start client on. */
    private void refuse(String... hosts) {
        // Kept in the field so the test can read tried and tearDown can undo the change.
        refusing = new RefusingSelector(hosts);
        ProxySelector.setDefault(refusing);
        HttpUtils.init(); // the app start's client again, now with these hosts refused
    }

    /**
     * Stores whatever data arrives for the given group key into the reference, so a test can poll
     * for it.
     */
    private static <T> GroupedDataListener<T> listener(String key, AtomicReference<T> into) {
        return new GroupedDataListener<T>() {
            @Override
            public void onDataArrived(T data) {
                into.set(data);
            }

            @Override
            public String keyInGroup() {
                return key;
            }
        };
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first match
     * among its descendants in child order, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends the refused hosts through a proxy address where nothing listens; records the hosts asked for. */
    private static class RefusingSelector extends ProxySelector {
        /**
         * Synchronized because select may run on whatever threads open connections, while tearDown
         * clears the set from the test thread.
         */
        final Set<String> refused;
        /**
         * Every non-socket host asked for, in call order, repeats included.
         */
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());

        RefusingSelector(String... hosts) {
            refused = Collections.synchronizedSet(new HashSet<>(Arrays.asList(hosts)));
        }

        /**
         * Copies the record first so concurrent adds don't disturb the loop, then drops any host
         * equal to the one just before it: [a, a, b, a] gives [a, b, a].
         */
        List<String> tried() {
            List<String> hosts = new ArrayList<>();
            for (String host : new ArrayList<>(seen)) {
                if (hosts.isEmpty() || !hosts.get(hosts.size() - 1).equals(host)) {
                    hosts.add(host);
                }
            }
            return hosts;
        }

        @Override
        public List<Proxy> select(URI uri) {
            // Socket-scheme URIs are asked for raw socket connections, which include the
            // connection to the proxy address; answering them directly keeps them out of the
            // record and stops the proxy connection from being sent to a proxy.
            if (uri.getScheme().startsWith("socket")) {
                return Collections.singletonList(Proxy.NO_PROXY); // the connection to the proxy itself
            }
            seen.add(uri.getHost());
            // Refused hosts go through an HTTP proxy on the loopback address at port 9, so the
            // connect fails the way it would for an unreachable host; other hosts connect
            // directly.
            return refused.contains(uri.getHost())
                    ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)))
                    : Collections.singletonList(Proxy.NO_PROXY);
        }

        /**
         * Does nothing: failed connects are not recorded here, only the hosts asked for in select.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
