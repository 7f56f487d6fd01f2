package com.evtazo;

import com.bumptech.glide.request.target.ViewTarget;
import com.evtazo.http.HttpUtils;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.LiveDataBusX;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's own application, as Robolectric starts it for each test (robolectric.properties). All
 * tests share one JVM, so before the app's start runs, the static state that a new process would
 * begin without is cleared: Glide's flag that its tag id is in use (set once per process),
 * HttpUtils' client (built once per process with the host stored on that device), the values
 * the two LiveData buses keep for late observers, and ButterKnife's one-click-per-frame guard.
 */
public class TestApplication extends XiangChengApplication {
    @Override
    public void onCreate() {
        set(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        set(HttpUtils.class, "retrofitCompat", null);
        set(HttpUtils.class, "apiCompat", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) get(LiveDataBus.class, LiveDataBus.get(), "bus")).clear();
        ((Map<?, ?>) get(LiveDataBusX.class, LiveDataBusX.get(), "bus")).clear();
        super.onCreate();
    }

    private static Object get(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // get reads an instance field of owner, which is how the buses' maps are reached.
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A renamed library field shows up here as an AssertionError, failing every test at
            // app start.
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null owner works only for static fields, so set can reset statics only.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
