/*
 * Downloads a list of image URLs in parallel, stores each response body as a file under
 * DCIM/Camera, and reports the outcome with a toast. Each URL becomes an Observable on the io
 * scheduler whose map step calls saveIo and turns its outcome into true or false. The observables
 * are merged and observed on the main thread, where a shared AtomicInteger counts successes. On
 * completion, that count is compared with the list size to choose the message.
 */
package com.evtazo.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.evtazo.XiangChengApplication;
import com.evtazo.data.api.Api;
import com.evtazo.data.api.Service;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DowonLoadImg {

    public static void getImg(final List<String> list) {
        if(list==null||list.isEmpty()){
            return;
        }
        final List<Observable<Boolean>> observableList = new ArrayList<>();
        Service api = Api.service();

        final AtomicInteger success = new AtomicInteger();

        for (String item : list) {
            // Only a RuntimeException from saveIo becomes false; a failed download itself makes
            // this Observable emit an error.
            Observable<Boolean> observable = api.executeDownload(item).subscribeOn(Schedulers.io()).map(responseBody -> {
                try {
                    saveIo(responseBody.byteStream());
                } catch (RuntimeException e) {
                    return false;
                }
                return true;
            });
            observableList.add(observable);
        }

        // merge subscribes to every download at once. An error from any of them ends the merged
        // stream, so the error handler runs and the completion action, along with its toast, does
        // not.
        Observable.merge(observableList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if(b){
                        success.addAndGet(1);
                        Log.e("yc","download is succcess");
                    }
                }, throwable -> Log.e("yc","download error"), new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("yc","download complete");
                        // For example, 5 URLs with 3 saved gives the third toast, reporting 3
                        // successes and 5-3=2 failures. 0 saved gives the failure toast.
                        if(list.size() == success.get()){
                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(),"保存成功");
                        }else if(success.get() == 0){
                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(),"失败");
                        }else {
                            ToastUtils.showToast(XiangChengApplication.getInstance().getApplicationContext(),"因网络问题 保存成功"+(success+",保存失败"+(list.size()-success.get())));
                        }
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.e("yc","disposable");
                    }
                });

    }


    /**
     * Writes the stream to a file named after the current time in milliseconds, then broadcasts a
     * media-scan intent so the gallery picks the file up. Any exception is rethrown as a
     * RuntimeException, which getImg maps to false.
     */
    private static void saveIo(InputStream is) {
        String fileName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File dir = new File(fileName);
        if (!dir.exists())
            dir.mkdir();
        String mFixName = System.currentTimeMillis() + ".jpg";
        File mFile = new File(dir, mFixName);
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            fos = new FileOutputStream(mFile);
            bis = new BufferedInputStream(is);
            byte[] buf = new byte[1024];
            int ch;
            while ((ch = bis.read(buf)) != -1) {
                //读到流末尾时返回-1，每次按实际读取的长度写入
                fos.write(buf, 0, ch);
            }
            Uri localUri = Uri.fromFile(mFile);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            XiangChengApplication.getInstance().sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (bis != null) {
                    bis.close();//关闭缓冲流时会一并关闭被包装的输入流
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
