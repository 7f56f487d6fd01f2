package com.evtazo;

import com.bumptech.glide.request.target.ViewTarget;
import com.evtazo.http.HttpUtils;

import java.lang.reflect.Field;

/**
 * The app's own application, as Robolectric starts it for each test (robolectric.properties). All
 * tests share one JVM, so before the app's start runs, the static state that a new process would
 * begin without is cleared: Glide's flag that its tag id is in use (set once per process) and
 * HttpUtils' client (built once per process with the host stored on that device).
 */
public class TestApplication extends XiangChengApplication {
    @Override
    public void onCreate() {
        set(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        set(HttpUtils.class, "retrofitCompat", null);
        set(HttpUtils.class, "apiCompat", null);
        super.onCreate();
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
