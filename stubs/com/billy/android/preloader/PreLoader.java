package com.billy.android.preloader;

import android.os.Handler;
import android.os.Looper;

import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;
import com.billy.android.preloader.interfaces.GroupedDataListener;
import com.billy.android.preloader.interfaces.GroupedDataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for billy's PreLoader: preLoad starts loaders on worker threads and returns an id;
 * listenData hands each loader's result to the listeners of that id on the main thread, also when
 * the result came before the listener (each listener gets each matching result once). A plain
 * listener takes plain loaders' results; a GroupedDataListener takes the grouped loader with its
 * key. destroy drops the id and any result not yet delivered.
 */
public final class PreLoader {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, Worker> WORKERS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PreLoader() {
    }

    /**
     * Starts every loader at once, under one id.
     */
    public static int preLoad(DataLoader<?>... loaders) {
        final int id = NEXT_ID.incrementAndGet();
        final Worker worker = new Worker(id);
        WORKERS.put(id, worker);
        for (final DataLoader<?> loader : loaders) {
            EXECUTOR.execute(() -> {
                Object result = null;
                try {
                    result = loader.loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                worker.onLoaded(loader, result);
            });
        }
        return id;
    }

    /**
     * Whether the id was preloaded and is not destroyed.
     */
    public static boolean exists(int id) {
        return WORKERS.containsKey(id);
    }

    /**
     * Registers listeners for the id's results; false if the id does not exist.
     */
    public static boolean listenData(int id, DataListener<?>... listeners) {
        Worker worker = WORKERS.get(id);
        if (worker == null) {
            return false;
        }
        for (DataListener<?> listener : listeners) {
            worker.listen(listener);
        }
        return true;
    }

    /**
     * Forgets the id; false if it did not exist.
     */
    public static boolean destroy(int id) {
        return WORKERS.remove(id) != null;
    }

    private static boolean matches(DataLoader<?> loader, DataListener<?> listener) {
        if (listener instanceof GroupedDataListener) {
            return loader instanceof GroupedDataLoader
                    && String.valueOf(((GroupedDataListener<?>) listener).keyInGroup())
                    .equals(((GroupedDataLoader<?>) loader).keyInGroup());
        }
        return !(loader instanceof GroupedDataLoader);
    }

    /** The loaders' results and the listeners of one id. */
    private static final class Worker {
        private final int id;
        private final Map<DataLoader<?>, Object> results = new HashMap<>();
        private final List<DataListener<?>> listeners = new ArrayList<>();

        Worker(int id) {
            this.id = id;
        }

        void onLoaded(DataLoader<?> loader, Object result) {
            List<DataListener<?>> waiting;
            synchronized (this) {
                results.put(loader, result);
                waiting = new ArrayList<>(listeners);
            }
            for (DataListener<?> listener : waiting) {
                deliver(loader, result, listener);
            }
        }

        void listen(DataListener<?> listener) {
            Map<DataLoader<?>, Object> done;
            synchronized (this) {
                listeners.add(listener);
                done = new HashMap<>(results);
            }
            for (Map.Entry<DataLoader<?>, Object> entry : done.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), listener);
            }
        }

        @SuppressWarnings("unchecked")
        private void deliver(DataLoader<?> loader, Object result, DataListener<?> listener) {
            if (!matches(loader, listener)) {
                return;
            }
            MAIN.post(() -> {
                if (WORKERS.get(id) == this) {
                    ((DataListener<Object>) listener).onDataArrived(result);
                }
            });
        }
    }
}
