package com.Bralenor.utils.keyboard;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import util.ActivityUtils;

import observer.LifecycleListener;

public final class KeyboardEventListener implements LifecycleListener {

    public AppCompatActivity activity;

    public final void removeLayoutListener() {
        // Reads the activity field, so it must be assigned before the owner pauses.
        ActivityUtils.getRootView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(null);
    }

    /**
     * Runs whenever the observed lifecycle reaches ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        removeLayoutListener();
    }


}
