/*
 * Shows a publish-type picker dialog whose options depend on mediaType, and turns a tap into a
 * numeric type for the registered listener. onCreate inflates the layout and wires click handling
 * only onto the options allowed in the current mode. onClick maps the tapped view id to 0, 1 or 2.
 * The listener is set separately and read at click time, so it can be set after the dialog is
 * shown.
 */
package com.evtazo.grass.publish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtazo.R;

public class CusPublishAlert extends AlertDialog implements View.OnClickListener {

    /**
     * Fixed at construction and read only in onCreate, so changing the mode needs a new dialog.
     */
    private int mediaType;

    CusPublishAlert(Context context, int mediaType) {
        super(context);
        this.mediaType = mediaType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_publish);

        TextView photo_video_tv = findViewById(R.id.photo_video);
        TextView select_pic_tv = findViewById(R.id.select_pic_tv);
        TextView select_video_tv = findViewById(R.id.select_video_tv);
        View line_view = findViewById(R.id.video_line_view);

        // The photo_video option is clickable in every mode.
        photo_video_tv.setOnClickListener(this);

        // 1: pictures only, 2: video only, otherwise both
        if (mediaType == 1) {
            select_pic_tv.setOnClickListener(this);

            select_video_tv.setVisibility(View.GONE);
            // The divider is hidden only together with the video row; in mode 2 it stays visible.
            line_view.setVisibility(View.GONE);

        } else if (mediaType == 2) {
            select_video_tv.setOnClickListener(this);

            select_pic_tv.setVisibility(View.GONE);
        } else {
            select_pic_tv.setOnClickListener(this);
            select_video_tv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // Taps made before a listener is set are ignored, and onClick never dismisses the dialog,
        // so closing it is left to the listener's owner.
        if (onSelectPublishTypeClickListener == null) return;

        switch (v.getId()) {
            case R.id.select_pic_tv:
                // The picture row reports 0, the video row 1 and photo_video 2; these codes differ
                // from the mediaType values 1 and 2.
                onSelectPublishTypeClickListener.onSelectTypeClick(0);
                break;

            case R.id.select_video_tv:
                onSelectPublishTypeClickListener.onSelectTypeClick(1);
                break;

            case R.id.photo_video:
                onSelectPublishTypeClickListener.onSelectTypeClick(2);
                break;
        }
    }

    private OnSelectPublishTypeClickListener onSelectPublishTypeClickListener;

    void setOnSelectPublishTypeClickListener(OnSelectPublishTypeClickListener onSelectPublishTypeClickListener) {
        this.onSelectPublishTypeClickListener = onSelectPublishTypeClickListener;
    }

    public interface OnSelectPublishTypeClickListener {

        void onSelectTypeClick(int clickType);
    }
}
