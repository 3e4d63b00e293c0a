/*
 * Adds Hilt dependency injection to a BaseActivity subclass. The constructor registers a listener
 * so that inject() runs once the activity's context becomes available. inject() reaches the
 * generated component through a component manager that is created lazily, once. It casts that
 * component to ProfileCallback and passes this activity to onProfileUpdated. A
 * SavedStateHandleHolder is set up after onCreate and cleared in onDestroy. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.Bralenor.activity.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyProfileActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it outside the lock in componentManager() sees a fully
     * built manager, which the double-checked locking relies on.
     */
    private volatile ActivityComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set to true before the component call, so later context-available callbacks or explicit
     * inject() calls skip injection.
     */
    private boolean injected = false;

    Hilt_MyProfileActivity() {
        // Runs during construction, before any context exists, so the listener is in place before
        // the activity's creation dispatches context availability.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs once the activity context becomes available.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        // If the application is not a Hilt component manager, the holder stays null; onDestroy's
        // null check depends on this.
        if (!(getApplication() instanceof GeneratedComponentManager)) return;
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports it is invalid, so a holder that is
        // already valid keeps its state.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so getDefaultViewModelCreationExtras() is read once the
        // base activity is set up.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Double-checked locking: the unlocked read skips synchronization after the first call, and
     * the second check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Protected so subclasses can supply another manager; it is called at most once, from
     * componentManager().
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProfileCallback) generatedComponent())
                    .onProfileUpdated(UnsafeCasts.unsafeCast(this));
        }
    }
}
