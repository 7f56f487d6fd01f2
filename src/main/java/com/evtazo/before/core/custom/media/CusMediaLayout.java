/*
 * An empty ViewGroup: its three constructors only pass their arguments to the superclass, and
 * onLayout positions nothing, so any children added here are never given bounds by this class.
 */
package com.evtazo.before.core.custom.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CusMediaLayout extends ViewGroup {

    public CusMediaLayout(Context context) {
        super(context);
    }

    public CusMediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusMediaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
