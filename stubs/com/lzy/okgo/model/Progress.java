package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3.x's Progress: how far a download has got.
 */
public class Progress {

    /** Bytes done so far. */
    public long currentSize;
    /** Bytes in all, -1 when the server does not say. */
    public long totalSize;
    /** currentSize / totalSize, 0 when the total is unknown. */
    public float fraction;
}
