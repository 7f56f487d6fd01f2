package com.github.mikephil.charting.animation;

/** Plain stand-in for MPAndroidChart's ChartAnimator: the stand-in chart does not animate, so the whole line is always shown. */
public class ChartAnimator {

    public float getPhaseX() {
        // Always 1 in this stub; in MPAndroidChart it runs from 0 to 1 while an X animation plays.
        return 1f;
    }
}
