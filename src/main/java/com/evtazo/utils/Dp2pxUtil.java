package com.evtazo.utils;

import android.content.Context;
import android.view.View;

/**
 * dp to pixel conversion and view measuring.
 */
public class Dp2pxUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.625 gives 26.25 + 0.5,
        // which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height the view wants when nothing limits it (measured with UNSPECIFIED specs).
     */
    public static int getMeasureHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
