package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 3.x's FileCallback: saves the response body as destFileDir/destFileName
 * (replacing an older file) and reports the progress on the main thread; the body is the file.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        // Unlike OkGo's FileCallback, which falls back to a default download folder and to a name
        // taken from the response when these are null, this stub needs both, and a null
        // destFileDir or destFileName makes File throw NullPointerException.
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long done = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300) {
                    lastReport = now;
                    report(done, total);
                }
            }
        } finally {
            response.close();
        }
        report(done, total);
        return file;
    }

    private void report(long done, long total) {
        final Progress progress = new Progress();
        progress.currentSize = done;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) done / total : 0f;
        HttpUtils.runOnUiThread(() -> downloadProgress(progress));
    }
}
