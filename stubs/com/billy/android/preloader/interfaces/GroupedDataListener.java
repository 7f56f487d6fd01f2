package com.billy.android.preloader.interfaces;

/**
 * Stand-in for billy's PreLoader GroupedDataListener: receives the result of the grouped loader
 * whose keyInGroup equals its own.
 */
public interface GroupedDataListener<E> extends DataListener<E> {

    String keyInGroup();
}
