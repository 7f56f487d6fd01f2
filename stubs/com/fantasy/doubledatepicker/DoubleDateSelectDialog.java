/*
 * Both pickers start with the same min, max and date, so until one is moved the OK button reports
 * the same day twice. A string that is not yyyy-MM-dd makes the constructor or setMSelectStartTime
 * throw IllegalArgumentException.
 */
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small working replacement for DoubleDateSelectDialog: a dialog with a begin and an end date
 * picker, both limited to the allowed range. "确定" reports the two dates (yyyy-MM-dd, begin not
 * after end); "重置" reports two empty dates, meaning no range.
 */
public class DoubleDateSelectDialog extends Dialog {

    /** Receives the chosen range, or the reset. */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);

        void oNcanale(String startTime, String endTime);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final DatePicker beginPicker;
    private final DatePicker endPicker;
    private OnDateSelectFinished onDateSelectFinished;

    /**
     * @param allowedSmallestTime earliest date that can be picked, yyyy-MM-dd
     * @param allowedBiggestTime  latest date that can be picked, yyyy-MM-dd
     * @param defaultChooseDate   date both pickers start on, yyyy-MM-dd
     * @param canceledOnTouchOutside whether a touch outside the dialog closes it
     */
    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime,
                                  String defaultChooseDate, boolean canceledOnTouchOutside) {
        super(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        beginPicker = newPicker(context, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
        endPicker = newPicker(context, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(label(context, "开始日期"));
        root.addView(beginPicker);
        root.addView(label(context, "结束日期"));
        root.addView(endPicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(v -> {
            dismiss();
            if (onDateSelectFinished != null) {
                onDateSelectFinished.oNcanale("", "");
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String begin = text(beginPicker);
            String end = text(endPicker);
            // yyyy-MM-dd text sorts in date order, so a plain string comparison finds a begin that
            // falls after the end.
            if (begin.compareTo(end) > 0) {
                String t = begin;
                begin = end;
                end = t;
            }
            dismiss();
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(begin, end);
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        setContentView(scrollView);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    /** Puts the pickers on this range, both yyyy-MM-dd. */
    public void setMSelectStartTime(String startTime, String endTime) {
        select(beginPicker, startTime);
        select(endPicker, endTime);
    }

    private DatePicker newPicker(Context context, String min, String max, String date) {
        DatePicker picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setMinDate(parse(min).getTimeInMillis());
        picker.setMaxDate(parse(max).getTimeInMillis());
        select(picker, date);
        return picker;
    }

    private TextView label(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFF333333);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 24, 0, 0);
        return textView;
    }

    private void select(DatePicker picker, String date) {
        Calendar c = parse(date);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private String text(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return format.format(c.getTime());
    }

    private Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
        return c;
    }
}
