package com.evtazo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtazo.Utils;
import com.evtazo.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Downloads a list of image urls one after another on the IntentService worker thread and saves
 * each to the gallery.
 */
public class DownloadImageService extends IntentService {


    /**
     * 启动图片批量下载的服务
     */
    public static void startDownloadImage(Context context, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, DownloadImageService.class);
        // The key "images" must match the one read in onHandleIntent.
        intent.putExtra("images", imageUrls);
        context.startService(intent);
    }

    public DownloadImageService() {
        super("XCImageDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("images");


            // Starts true; any image that fails to download, decode or save makes it false for the
            // rest of the loop. isAny records whether at least one image was saved.
            boolean isAll = true;
            boolean isAny = false;
            //循环图片urls
            for (String url : stringArrayListExtra) {
                //获取图片,bitmap
               Bitmap bitmap = getPic(url);
               if(bitmap!=null){
                   //保存到相册
                   boolean saveImageToGallery = Utils.saveImageToGallery(this, bitmap);
                   isAll = saveImageToGallery && isAll;
                   isAny = saveImageToGallery || isAny;
               } else {
                   isAll = false;
               }
            }
            // The toast is shown from the main thread, so this worker thread returns and the
            // service stops itself once the batch is done.
            final boolean all = isAll, any = isAny;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (all) {
                    ToastUtils.showToast(getApplicationContext(), "图片保存成功");
                } else if (any) {
                    ToastUtils.showToast(getApplicationContext(), "部分图片保存成功");
                } else {
                    ToastUtils.showToast(getApplicationContext(), "图片保存失败");
                }
            });
        }

    }

    /**
     * 下载图片
     * 同步
     */
    private Bitmap getPic(String url) {
        //判空操作
        if (TextUtils.isEmpty(url)) {
            // Returns null for a null or empty url, a null body, an IOException, or data
            // BitmapFactory cannot decode.
            return null;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        try {
            ResponseBody body = call.execute().body();
            if (body != null) {
                InputStream inputStream = body.byteStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
