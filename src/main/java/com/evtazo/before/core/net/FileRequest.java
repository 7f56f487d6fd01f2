package com.evtazo.before.core.net;

import com.evtazo.XiangChengApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Downloads a file (picture, poster, video) with OkGo into the app's cache folder (a temporary
 * copy; callers save it with ZPSaveUtils) and reports it to a FileDownLoadListener on the main
 * thread.
 */
public class FileRequest {

    /**
     * @param tag      OkGo tag, so OkGo.cancelTag(tag) can stop the download
     * @param fileName name of the file in the cache folder; an older file of that name is replaced
     */
    public void requestDownload(Object tag, String fileName, String url, final FileDownLoadListener listener) {
        // FileCallback writes the body to the cache folder under fileName; the listener must not
        // be null.
        OkGo.<File>get(url)
                .tag(tag)
                .execute(new FileCallback(XiangChengApplication.getInstance().getCacheDir().getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The body is the written file in the cache folder.
                        listener.onDone(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // The base handling runs first; the listener gets no error detail.
                        super.onError(response);
                        listener.onErr();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Called many times while the download runs.
                        listener.onProgress(progress);
                    }
                });
    }

    public interface FileDownLoadListener {

        void onProgress(Progress progress);

        void onDone(File file);

        void onErr();
    }
}
