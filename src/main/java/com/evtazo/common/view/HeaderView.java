/*
 * Title bar that wires its child views after inflation. The back button finishes the hosting
 * Activity, while the title and the right-side controls are public fields for the screen to
 * configure.
 */
package com.evtazo.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtazo.R;

public class HeaderView extends RelativeLayout {
    public TextView titleTextView;
    public ImageButton backBtn;
    public ImageView rightBtn;
    public TextView rightTv;
    public ImageButton rightBtn2;

    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires back_btn in the inflated layout and a Context that is an Activity, or the cast in
     * the back listener fails.
     */
    private void initView(){
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
        titleTextView = (TextView) findViewById(R.id.title_textview);
        rightBtn = (ImageView) findViewById(R.id.right_btn);
        rightTv = findViewById(R.id.right_tv);
        rightBtn2 = (ImageButton) findViewById(R.id.right_btn_2);
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation finishes, so the lookups must come after this call.
        super.onFinishInflate();
        initView();
    }
}
