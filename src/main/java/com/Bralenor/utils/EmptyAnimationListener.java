package com.Bralenor.utils;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing, for callers that only need one of its callbacks.
 */
public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
