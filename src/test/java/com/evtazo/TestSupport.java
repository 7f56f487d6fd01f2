package com.evtazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtazo.passport.Auth;
import com.evtazo.utils.download.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app's asynchronous work, a signed-in user, screens. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until {@code done} holds (network replies arrive on other threads). */
    public static void await(String what, BooleanSupplier done) {
        // Each wait is limited to 20 seconds from the call.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling runs the callbacks that replies post to the main thread. The sleep gives the
            // worker threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work queued by the same reply runs before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The install protocol accepted, as LaunchActivity's dialog stores it. */
    public static void acceptProtocol() {
        // false marks the protocol as accepted.
        SharedPreferenceUtils.putBoolean(XiangChengApplication.FIRST_INSTALL_PROTOCOL, false);
    }

    /** A signed-in user, stored where the sign-in screens store it. */
    public static void login() {
        Auth.setToken(RuntimeEnvironment.getApplication(), "test-token");
        Auth.setTokenUser(RuntimeEnvironment.getApplication(), "1");
    }

    /** The activity {@code from} started last, checked to be {@code type}, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off, so a second call sees the activity started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed so the new activity sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts that the views under {@code view} show, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // Texts are joined with " | " and trimmed at the end. For example, "a" and "b" give "a | b
        // |".
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone subtrees are skipped whole, so only text on screen counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
