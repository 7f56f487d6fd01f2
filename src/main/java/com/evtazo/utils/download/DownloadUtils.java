/*
 * Downloads a file with OkHttp's asynchronous call, writes it to disk and hands the saved file to
 * AppUtils.installApk. The Application context comes from Utils.getApp, so Utils.init must have
 * run first or download throws before any request is made. The body is streamed in 8 KB chunks, so
 * the whole file is never held in memory.
 */
package com.evtazo.utils.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new app version and opens the system installer for it.
 */
public final class DownloadUtils {

    private DownloadUtils() {
        throw new IllegalStateException();
    }

    /**
     * Fetches url in the background into the app's download folder as "app_VERSION.apk", then
     * starts the installer (AppUtils.installApk); a failed download is only logged.
     */
    public static void download(String url, String version) {
        // Taken before enqueue, so a missing Utils.init fails on the calling thread and not inside
        // the callback.
        final Context context = Utils.getApp();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply such as 404 is logged and closed without creating a file, so an
                // error page is never saved under the package name.
                if (!response.isSuccessful()) {
                    new IOException("HTTP " + response.code()).printStackTrace();
                    response.close();
                    return;
                }
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_" + version + ".apk");
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at end of stream and may fill less than 8192 bytes, so only the
                // first len bytes are written each time.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.close();
                response.close();
                AppUtils.installApk(context, file);
            }
        });
    }
}
