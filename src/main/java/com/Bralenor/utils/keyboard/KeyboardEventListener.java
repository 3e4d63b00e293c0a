/*
 * Lifecycle observer that, when its host activity pauses, calls removeOnGlobalLayoutListener on
 * the view tree observer of that activity's root view.
 */
package com.Bralenor.utils.keyboard;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.Bralenor.utils.ViewExtensionsKt;

import androidx.lifecycle.LifecycleObserver;

public final class KeyboardEventListener implements LifecycleObserver {

    /**
     * Read only when ON_PAUSE arrives, so it must be assigned before then.
     */
    public AppCompatActivity activity;

    public final void removeLayoutListener() {
        ViewExtensionsKt.getRootView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        removeLayoutListener();
    }


}
