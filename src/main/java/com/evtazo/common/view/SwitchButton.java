package com.evtazo.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch whose track takes a chosen colour while checked.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Track colour in the checked state; unchecked stays grey.
     */
    public void setBackgroundColorChecked(int color) {
        // The first matching state wins; the empty state set matches everything, so it must stay
        // last. Only the track changes, not the thumb.
        setTrackTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{color, 0xFFCCCCCC}));
    }
}
