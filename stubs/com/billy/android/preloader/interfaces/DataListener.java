package com.billy.android.preloader.interfaces;

/**
 * Stand-in for billy's PreLoader DataListener: receives a preloaded result (possibly null) on the
 * main thread.
 */
public interface DataListener<E> {

    void onDataArrived(E data);
}
