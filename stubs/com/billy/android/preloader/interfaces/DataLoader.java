package com.billy.android.preloader.interfaces;

/**
 * Stand-in for billy's PreLoader DataLoader: fetches one result; PreLoader runs it off the main
 * thread, so it may block.
 */
public interface DataLoader<E> {

    E loadData();
}
