/*
 * Callback that receives an integer progress value from loading code.
 */
package com.evtazo.utils.glidemodule;

public interface ProgressListener {
    void onProgress(int progress);
}
