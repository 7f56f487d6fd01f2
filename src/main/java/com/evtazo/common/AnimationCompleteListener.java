/*
 * Adapter for Animation.AnimationListener that leaves start and repeat as no-ops, so subclasses
 * implement only onAnimationEnd.
 */
package com.evtazo.common;

import android.view.animation.Animation;

public abstract class AnimationCompleteListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
