/*
 * Handles taps on the app's notification actions. The int extra "type" chooses the action, and the
 * string extra "value" carries its payload. Type 1 copies the text to the clipboard, 2 opens
 * OneStepShareActivity, and 3 downloads an image on an IO thread, then saves it to the gallery on
 * the main thread. Type 4 passes a decoded link to launchJdApp when isJdReady allows it. Type 999
 * dismisses a notification, routes to its URL and logs the click. Broadcasts without a "type"
 * extra, and unknown types, do nothing.
 */
package com.evtazo.common.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.collection.ArrayMap;

import com.blankj.ALog;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.route.Router;
import com.evtazo.common.view.onestepshare.OneStepShareActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Notification的点击事件接收器
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * title, url and id are filled only by the type 999 branch.
     */
    private String title;
    private String url;
    private int id = 0;

    /**
     * value stays empty when the intent carries no "value" string, so the actions then work on an
     * empty string.
     */
    private String value = "";


    @Override
    public void onReceive(final Context context, Intent intent) {

        if (!intent.hasExtra("type")){
            return;
        }

        // The default of 1 only takes effect when "type" exists but is not an int extra, because a
        // missing type has already returned.
        int type=intent.getIntExtra("type",1);
        if (intent.getStringExtra("value")!=null){
            value=intent.getStringExtra("value");
        }

        switch (type){
            case 1:
                //点击复制。
                Utils.copyToClipboard(context,value);
                ToastUtils.showToast(context,"文字已经复制到剪贴板了");
                break;
            case 2:
                //点击分享。
                OneStepShareActivity.start(context,value);
                break;
            case 3:
                //点击保存。
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> subscriber) throws Exception {
                        try {
                            Bitmap bitmap= Picasso.with(context).load(value).get();

                            if (bitmap == null) {
                                ToastUtils.showToast(context, "图片存储失败");
                            } else {
                                subscriber.onNext(bitmap);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(context, "图片存储失败");
                        }
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null) {

                                    // The boolean from saveImageToGallery decides which toast is
                                    // shown.
                                    if(Utils.saveImageToGallery(context, bitmap)){
                                        ToastUtils.showToast(context, "图片已存储到相册");
                                    }else {
                                        ToastUtils.showToast(context, "图片存储失败");
                                    }
                                } else {
                                    ToastUtils.showToast(context, "图片存储失败");
                                }
                            }
                        });
                break;
            case 4:
                //点击跳转到京东客户端
                try {
                    // value arrives URL-encoded, and decoding it with UTF-8 turns, for example,
                    // "a%2Fb" into "a/b" before the launch.
                    String jdUrl=URLDecoder.decode(value,"utf-8");
                    ALog.e("isJdReady:" + XiangChengApplication.instance.isJdReady(context));
                    if (XiangChengApplication.instance.isJdReady(context)){
                        XiangChengApplication.instance.launchJdApp(jdUrl);
                    }else {
                        ToastUtils.showToast(XiangChengApplication.instance,"京东APP 未安装");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    // An id of 0 is used when the intent has no "id" extra.
                    id = intent.getIntExtra("id", 0);

                    NotificationManager manager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancelling by id removes the notification that was tapped.
                    manager.cancel(id);

                    url = intent.getStringExtra("url");
                    title = intent.getStringExtra("title");

                    // Routing runs before the statistics call. Any exception in this branch is
                    // caught and printed, and the steps after it are skipped.
                    Router.route(context, url);

                    // Click statistics are sent only for logged-in users, with the target URL
                    // stored under "urls" along with the notification title.
                    if (Auth.isLogined(context)) {
                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                        arrayMap.put("urls", url);
                        arrayMap.put("title", title);

                        DimensionStatisticsUtil.statistics(context, "push_click", arrayMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
