package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/** Small working replacement for Matisse's SingleMediaScanner: has the media scanner scan one file, then calls the listener. */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    /** Called (on a background thread) when the scan is done. */
    public interface ScanListener {
        void onScanFinish();
    }

    private final MediaScannerConnection connection;
    private final String path;
    private final ScanListener listener;

    /** Starts scanning {@code path} at once. */
    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        this.path = path;
        this.listener = listener;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
        if (listener != null) {
            listener.onScanFinish();
        }
    }
}
