/*
 * Full-screen launch ad that reads the image, target url, path, preloader id, countdown length and
 * click mode from the launching intent. It loads the image with Picasso and starts a one-second
 * countdown in the time view only once the load succeeds. When the countdown completes, or when
 * the time view is tapped, it opens MainActivity with the preloader id and path and then finishes.
 * Tapping the image while the button extra is 1 instead routes to the ad url, posts the id and
 * path on the bus, records a click statistic and finishes. onDestroy disposes the countdown
 * subscription.
 */
package com.evtazo.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.route.Router;
import com.evtazo.home.MainActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.StatusBarUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class ADActivity extends BaseActivity {

    @BindView(R.id.ad_full_img)
    
    ImageView adFullImg;
    @BindView(R.id.time)

    AppCompatTextView time;
    /**
     * Countdown length in seconds, replaced by the time extra, which defaults to 3.
     */
    private int times = 3;

    private Unbinder bind;
    private String image;
    private String url;
    private String urlpath;
    private int preLoaderId;
    private CompositeDisposable compositeDisposable;
    /**
     * A value of 1 makes image taps open the ad, and any other value ignores them.
     */
    private int button = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.transparent), 0);
        try {
            compositeDisposable = new CompositeDisposable();
            setForeground(false);
            setIsshow(false);
            // 给予数据信息
            preLoaderId = getIntent().getIntExtra("preLoaderId", 0);
            bind = ButterKnife.bind(this);
            image = getIntent().getStringExtra("image");
            url = getIntent().getStringExtra("url");
            // A missing path becomes an empty string, so the path passed to MainActivity from here
            // is never null.
            if (getIntent().getStringExtra("urlpath") != null) {
                urlpath = getIntent().getStringExtra("urlpath");
            } else {
                urlpath = "";
            }
            times = getIntent().getIntExtra("time", 3);
            button = getIntent().getIntExtra("button", 1);
            // 展示图片
            Picasso.with(this)
                    .load(image)
                    .placeholder(R.mipmap.logdiong)
                    .into(adFullImg, new MYCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        Picasso.with(this).cancelRequest(adFullImg);
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * It is static and holds only a weak reference, so a pending image load does not keep the
     * activity reachable.
     */
    private static class MYCallback implements Callback {

        private WeakReference<ADActivity> weakReference;

        MYCallback(ADActivity adActivity) {
            weakReference = new WeakReference<>(adActivity);
        }

        @Override
        public void onSuccess() {
            if (weakReference.get() != null) {
                // intervalRange emits 0 to times-1 one second apart, starting now, so with times =
                // 3 the label counts down from 3 to 1. It completes right after the last value,
                // which is about two seconds in.
                weakReference.get().time.setVisibility(View.VISIBLE);
                // 倒计时结束后进入首页
                Disposable subscribe = Flowable.intervalRange(0, weakReference.get().times, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(along -> weakReference.get().time.setText(String.format("%s秒后跳过广告", weakReference.get().times - along)))
                        .doOnComplete(() -> {
                            Intent intent = new Intent(weakReference.get(), MainActivity.class);
                            intent.putExtra("preLoaderId", weakReference.get().preLoaderId);
                            intent.putExtra("urlpath", weakReference.get().urlpath);
                            weakReference.get().startActivity(intent);
                            weakReference.get().finish();
                        }).subscribe();
                // Kept in the composite so that onDestroy disposes the countdown and it cannot
                // navigate after the activity is gone.
                weakReference.get().compositeDisposable.add(subscribe);
            }
        }

        /**
         * If the load fails, no countdown starts and nothing navigates on its own.
         */
        @Override
        public void onError() {
            // 失败了
        }
    }

    @OnClick({R.id.ad_full_img, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_full_img:
                if (button == 1) {
                    // 调转
                    Router.route(this, url);
                    // 刷新地址数据
                    LiveDataBusX.get().with("ADAactivity", ADAPathUrl.class).setValue(new ADAPathUrl(preLoaderId, urlpath));
                    // 数据统计
                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                    arrayMap.put("url", url);
                    arrayMap.put("image", image);
                    // Records the click with the tapped url and image, then finishes without
                    // opening MainActivity.
                    DimensionStatisticsUtil.statistics(this, "startpage_click", arrayMap);
                    // 终止启动页
                    finish();
                }
                break;
            case R.id.time:
                // The skip tap does the same navigation as countdown completion, only without
                // waiting.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("preLoaderId", preLoaderId);
                intent.putExtra("urlpath", urlpath);
                startActivity(intent);
                finish();
                break;
        }
    }


}
