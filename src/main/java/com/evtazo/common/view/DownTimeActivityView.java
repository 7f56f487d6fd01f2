/*
 * Shows a promotional image with a day/hour/minute/second countdown to an end time, and once that
 * time has passed hides the image and shows a second one instead. A bind method stores a data
 * item, loads its images with Glide and passes its end-time string to startDownTime. startDownTime
 * parses the string, runs a one-per-second RxJava sequence and sends each remaining-seconds value
 * through timeFormat into the text views. The running subscription and the end time are kept in
 * fields, so the countdown can be stopped on detach or rebind and restarted on reattach. Taps on
 * the container or the second image route to the bound item's url.
 */
package com.evtazo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.utils.HttpUtils;
import com.evtazo.R;
import com.evtazo.common.route.Router;
import com.evtazo.home.bean.HomBean;
import com.evtazo.home.bean.MidYearActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 活动模块
 */

public class DownTimeActivityView extends LinearLayout {

    /**
     * Holds the image shown while counting down; it is set to GONE when the countdown ends or the
     * end time has already passed.
     */
    private ImageView llContainer;
    /**
     * Made visible once the end time is reached; tapping it routes the same way as tapping the
     * container.
     */
    private ImageView imgOpen;
    /**
     * Each shows two digits separated by a space, as built by timeFormat and modifyStyle.
     */
    private TextView tvDay, tvHour, tvMinute, tvSecond;

    /**
     * The click handlers use extraData whenever it is non-null and fall back to extraBean
     * otherwise; neither field is ever cleared, so once extraData is set it wins over a later
     * setMidYearBaseData.
     */
    private HomBean.NewSpecialAreaBean.ListBeanXXX extraData;
    private MidYearActivity extraBean;

    /**
     * Subscription of the running countdown, or null when none runs; onAttachedToWindow uses null
     * to decide whether to restart.
     */
    private Disposable disposable;
    /**
     * End-time string of the last started countdown, kept so onAttachedToWindow can restart it.
     */
    private String downEndTime;

    public DownTimeActivityView(Context context) {
        this(context, null);
    }

    public DownTimeActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownTimeActivityView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the lookups below find the inflated views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_downtime_activity, this);

        llContainer = view.findViewById(R.id.ll_container);
        imgOpen = view.findViewById(R.id.img_open);
        tvDay = view.findViewById(R.id.tv_day);
        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);
        tvSecond = view.findViewById(R.id.tv_second);

        // Both listeners repeat the same routing rule, so a change to which url opens must be made
        // in both.
        view.findViewById(R.id.rl_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extraData != null) {
                    Router.route(context, extraData.getUrl());
                } else {
                    Router.route(context, extraBean.getUrl());
                }
            }
        });

        imgOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extraData != null) {
                    Router.route(context, extraData.getUrl());
                } else {
                    Router.route(context, extraBean.getUrl());
                }
            }
        });
    }


    /**
     * Each call stops the previous timer before starting a new one, so only one timer writes to
     * the text views.
     */
    public void setBaseData(int index, HomBean.NewSpecialAreaBean.ListBeanXXX extraData) {
        this.extraData = extraData;
        // getImg goes into the countdown image and getCountdownimg into the image shown after the
        // timer ends.
        Glide.with(this).load(extraData.getImg()).into(llContainer);
        Glide.with(this).load(extraData.getCountdownimg()).into(imgOpen);
        startDownTime(extraData.getCountdowntime());
    }

    /**
     * Checks the end time before starting. If it has passed, or cannot be parsed so endData stays
     * 0, the timer is stopped and the ended image shown at once. downEndTime is cleared so a
     * reattach does not restart it. Otherwise startDownTime parses the same string again and runs
     * the countdown.
     */
    public void setMidYearBaseData(int index, MidYearActivity extraBean) {
        this.extraBean = extraBean;
        String endTime = extraBean.getCountdowntime();
        //日期格式化类 Date format
        SimpleDateFormat time_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long endData = 0L;
        long nowTime = System.currentTimeMillis();
        try {
            // SimpleDateFormat reads the string in the device's default time zone; on any
            // exception, including a null string, endData stays 0.
            endData = time_format.parse(endTime).getTime();//如果不能表示一个时间,则会直接抛出ParseException
        } catch (Exception e) {
            e.printStackTrace();
        }
        Glide.with(this).load(extraBean.getImg()).into(llContainer);
        // Both views get the same getImg picture here, unlike setBaseData.
        Glide.with(this).load(extraBean.getImg()).into(imgOpen);
        if (endData < nowTime) {
            stopDownTime();
            downEndTime = null;
            llContainer.setVisibility(View.GONE);
            imgOpen.setVisibility(View.VISIBLE);
        } else {
            startDownTime(extraBean.getCountdowntime());
        }
    }

    /**
     * Disposes the running countdown, if any, and nulls the field; with nothing running it does
     * nothing.
     */
    private void stopDownTime() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts after a detach, recomputing the remaining seconds from the current clock; the
        // null check keeps a still-running countdown from being started twice.
        if (downEndTime != null && disposable == null) {
            startDownTime(downEndTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from posting view updates while detached; downEndTime is kept for the
        // restart.
        stopDownTime();
    }

    private void startDownTime(String endTime) {
        // The end time is recorded before parsing, so even a string that fails to parse is retried
        // on reattach.
        stopDownTime();
        downEndTime = endTime;
        //日期格式化类 Date format
        SimpleDateFormat time_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long endData = 0L;
        long nowTime = System.currentTimeMillis();
        try {
            endData = time_format.parse(endTime).getTime();//如果不能表示一个时间,则会直接抛出ParseException
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both times are truncated to whole seconds before subtracting, e.g. end 10,000 ms and now
        // 8,500 ms give 10 - 8 = 2. A failed parse leaves endData 0, so diff is negative and the
        // else branch runs.
        final long diff = endData / 1000 - nowTime / 1000;
        if (diff > 0) {
            // intervalRange emits 0, 1, … diff-1, the first one at once and then one per second,
            // and completes after the last one. The displayed value therefore counts from diff
            // down to 1, and onComplete swaps the images. The subscription is kept so it can be
            // stopped on rebind or detach.
            Observable.intervalRange(0, diff, 0, 1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Called before the first tick, so stopDownTime can reach the subscription as
                    // soon as subscribe returns.
                    disposable = d;
                }

                @Override
                public void onNext(final Long aLong) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // diff is fixed when subscribing, so diff - aLong is the remaining
                            // seconds at this tick.
                            timeFormat(diff - aLong);
                        }
                    });
                }

                // Errors are ignored and both images keep their current visibility.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    // interval emits on a background thread; views must be changed on the UI thread
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llContainer.setVisibility(View.GONE);
                            imgOpen.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            // End time already passed or unparsable: the ended image is shown without a timer, and
            // the text views keep whatever they last showed.
            llContainer.setVisibility(View.GONE);
            imgOpen.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Splits s seconds into days, hours, minutes and seconds. Day, hour and minute are first reset
     * to "0 0", so a unit that no longer applies, as when the count drops below an hour, does not
     * keep an old value; every branch writes seconds itself.
     */
    private void timeFormat(long s) {
        // 天数-（1分钟=60秒  1小时=3600秒  1天=86400）
        long days = 0, hours = 0, minute = 0, second = 0, onDay = 60 * 60 * 24;
        tvDay.setText("0 0");
        tvHour.setText("0 0");
        tvMinute.setText("0 0");
        // Example: s = 90061 gives days 1, shown as "0 1"; s = 864000 gives days 10, shown as "1
        // 0".
        if (s >= onDay) {
            days = s / onDay;
            if (days >= 10) {
                String t = modifyStyle(days);
                tvDay.setText(t);
            } else {
                String t = "0 " + days;
                tvDay.setText(t);
            }
        }

        if (s < 60) {
            if (s < 10) {
                String st = "0 " + s;
                tvSecond.setText(st);
            } else {
                second = s;
                String st = modifyStyle(second);
                tvSecond.setText(st);
            }
            return;
        } else if (s < 3600) {
            // Example: s = 605 gives minute 10 and second 5, shown as "1 0" and "0 5".
            minute = s / 60;
            second = s - minute * 60;

            if (minute < 10) {
                if (second < 10) {
                    String mt = "0 " + minute;
                    String st = "0 " + second;
                    tvMinute.setText(mt);
                    tvSecond.setText(st);
                } else {
                    String mt = "0 " + minute;
                    String st = modifyStyle(second);
                    tvMinute.setText(mt);
                    tvSecond.setText(st);
                }
            } else {
                if (second < 10) {
                    String mt = modifyStyle(minute);
                    String st = "0 " + second;
                    tvMinute.setText(mt);
                    tvSecond.setText(st);
                } else {
                    String mt = modifyStyle(minute);
                    String st = modifyStyle(second);
                    tvMinute.setText(mt);
                    tvSecond.setText(st);
                }
            }
            return;
        } else {
            // hours counts every whole hour, including those already shown as days.
            hours = s / 3600;
            minute = (s - hours * 3600) / 60;
            second = (s - hours * 3600 - minute * 60);
            // Below ten hours s is under a day, so days is 0 and no day correction is needed.
            if (hours < 10) {
                if (minute < 10) {
                    if (second < 10) {
                        String ht = "0 " + hours;
                        String mt = "0 " + minute;
                        String st = "0 " + second;
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    } else {
                        String ht = "0 " + hours;
                        String mt = "0 " + minute;
                        String st = modifyStyle(second);
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    }
                } else {
                    if (second < 10) {
                        String ht = "0 " + hours;
                        String mt = modifyStyle(minute);
                        String st = "0 " + second;
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    } else {
                        String ht = "0 " + hours;
                        String mt = modifyStyle(minute);
                        String st = modifyStyle(second);
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        // From 24 hours on, days * 24 is removed so the field shows only the hours
                        // within the current day. Example: s = 90061 gives hours 25 and days 1, so
                        // 25 - 24 = 1 shows as "0 1", with minute 1 and second 1 also shown as "0
                        // 1".
                        String ht = hours >= 24 ? hours - days * 24 < 10 ? "0 " + (hours - days * 24) : modifyStyle(hours - days * 24) : modifyStyle(hours);
                        String mt = "0 " + minute;
                        String st = "0 " + second;
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    } else {
                        String ht = hours >= 24 ? hours - days * 24 < 10 ? "0 " + (hours - days * 24) : modifyStyle(hours - days * 24) : modifyStyle(hours);
                        String mt = "0 " + minute;
                        String st = modifyStyle(second);
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    }
                } else {
                    if (second < 10) {
                        String ht = hours >= 24 ? hours - days * 24 < 10 ? "0 " + (hours - days * 24) : modifyStyle(hours - days * 24) : modifyStyle(hours);
                        String mt = modifyStyle(minute);
                        String st = "0 " + second;
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    } else {
                        String ht = hours >= 24 ? hours - days * 24 < 10 ? "0 " + (hours - days * 24) : modifyStyle(hours - days * 24) : modifyStyle(hours);
                        String mt = modifyStyle(minute);
                        String st = modifyStyle(second);
                        tvHour.setText(ht);
                        tvMinute.setText(mt);
                        tvSecond.setText(st);
                    }
                }
            }
        }
    }

    /**
     * Called only for values of ten or more; 45 becomes "4 5". Only days can reach 100 or more,
     * and then the later digits stay together, so 123 becomes "1 23".
     */
    private String modifyStyle(long s) {
        String t = String.valueOf(s);
        // puts a space after the first digit
        return t.substring(0, 1) + " " + t.substring(1);
    }
}
