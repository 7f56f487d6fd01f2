package com.evtazo.utils.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's bottom tab bar: FlycoTabLayout's CommonTabLayout (icon and text tabs with
 * message dots), taking the same tl_* attributes.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    /**
     * Adds no behaviour; everything comes from the FlycoTabLayout superclass.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
