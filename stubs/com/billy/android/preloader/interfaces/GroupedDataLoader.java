package com.billy.android.preloader.interfaces;

/**
 * Stand-in for billy's PreLoader GroupedDataLoader: a loader preloaded together with others; its
 * result goes to the GroupedDataListener with the same key.
 */
public interface GroupedDataLoader<E> extends DataLoader<E> {

    String keyInGroup();
}
