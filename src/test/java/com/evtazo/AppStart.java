/*
 * Drives a first app launch in Robolectric and prints each screen's class name and visible texts,
 * ending on the main screen with its navigation bar shown. start() accepts the protocol dialog,
 * then follows whatever activity each screen starts, building it with TestSupport.next, until a
 * MainActivity appears. The welcome pager is paged through and left by its start button. The
 * helpers wait for the home tab to stop changing, find the page the pager shows, print view texts
 * and search a view tree by type.
 */
package com.evtazo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.dialogframent.SplashDialog;
import com.evtazo.home.MainActivity;
import com.evtazo.launch.LaunchActivity;
import com.evtazo.launch.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app as a first-time user starts it, against the stand-in backend: each screen's class name
 * and what it shows. Not part of the test run; the README starts it with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(launch);
        // The dialog appears asynchronously after launch, so the latest shown dialog is polled
        // until it is a SplashDialog.
        TestSupport.await("the install protocol dialog", () -> ShadowDialog.getLatestDialog() instanceof SplashDialog);
        Dialog protocol = ShadowDialog.getLatestDialog();
        show("SplashDialog", protocol.getWindow().getDecorView());
        System.out.println("-> 同意 (accept)");
        // Accepting lets the launch flow start its next screen, which the loop below waits for.
        protocol.findViewById(R.id.tv_accept).performClick();

        Activity screen = launch;
        // The chain of screens is not fixed here: each step reads the class name from the intent
        // the current screen started, so any number of screens in between still ends at
        // MainActivity. If no screen is started, await fails after 20 seconds.
        while (!(screen instanceof MainActivity)) {
            // A separate effectively final copy is needed because the lambda captures it while
            // screen is reassigned.
            Activity from = screen;
            TestSupport.await("the screen after " + from.getClass().getSimpleName(),
                    () -> shadowOf(from).peekNextStartedActivity() != null);
            // Peeking leaves the intent queued, so TestSupport.next can still take it and check
            // its class.
            String next = shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
            screen = TestSupport.next(from, classOf(next));
            if (screen instanceof WelcomeActivity) {
                ViewPager pages = find(screen.findViewById(R.id.flash_view), ViewPager.class);
                // Each page is selected without animation and the looper idled, so the pager lays
                // it out before shown() finds it. With 3 pages this prints pages 1 to 3.
                for (int page = 0; page < pages.getAdapter().getCount(); page++) {
                    pages.setCurrentItem(page, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    show("WelcomeActivity page " + (page + 1), shown(pages));
                }
                System.out.println("-> 立即体验 (start)");
                // After the loop the shown page is the last one, which holds the start button.
                shown(pages).findViewById(R.id.start_btn).performClick();
            } else if (!(screen instanceof MainActivity)) {
                show(screen);
            }
        }
        MainActivity main = (MainActivity) screen;
        awaitSettled(main);
        show(main);
        // The update dialog is optional: it is printed only when a fragment with that tag exists
        // and its dialog is showing.
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        if (update != null && update.getDialog() != null && update.getDialog().isShowing()) {
            show("UpdateDialogFragment", update.getDialog().getWindow().getDecorView());
        }
        assertTrue(main.findViewById(R.id.navigation).isShown());
    }

    /** Waits until the main screen's home tab has loaded: what it shows no longer changes for a second. */
    private static void awaitSettled(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // One-element arrays give the lambda state it can change between polls.
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        TestSupport.await("the home tab", () -> {
            String now = TestSupport.texts(root);
            // Any change in the visible text restarts the one-second quiet period. If the text
            // last changes at 0.4 s, the wait ends no earlier than 1.4 s.
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
    }

    /** The page that the pager shows now. */
    private static View shown(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The shown child is the one whose left edge equals the pager's scroll offset. With
            // pages 1080 px wide and scrollX 2160, that is the child at left 2160.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void show(Activity activity) {
        show(activity.getClass().getName(), activity.getWindow().getDecorView());
    }

    private static void show(String name, View view) {
        System.out.println("=== " + name);
        System.out.println(TestSupport.texts(view));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        try {
            // The name comes from a started activity intent, so the unchecked cast is expected to
            // hold. An unknown name fails the test instead of returning null.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that checks the view itself before its children in child order and
     * returns the first match, or null if there is none.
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
}
