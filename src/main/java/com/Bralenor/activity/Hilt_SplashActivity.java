/*
 * Wires the splash activity into Hilt's generated activity component. The constructor registers a
 * context-available listener that runs inject(), which casts the component to SplashCallback and
 * injects the activity at most once. componentManager() builds the ActivityComponentManager on
 * first use and returns that same instance afterwards; generatedComponent() goes through it, and
 * the view model factory is obtained from Hilt's activity factory. onCreate picks up the
 * component's SavedStateHandleHolder and onDestroy clears it, so the holder field is state shared
 * by those two callbacks.
 */
package com.Bralenor.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_SplashActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the unlocked read in componentManager() sees a fully built manager once another
     * thread has published it.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance = null;
    private final Object lock = new Object();
    /**
     * Set before the injection call, so a repeated inject(), such as a second context-available
     * callback, does nothing.
     */
    private boolean injected = false;

    Hilt_SplashActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // androidx dispatches context-available listeners from ComponentActivity.onCreate, so
        // members are injected before any code after super.onCreate runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SplashActivity.this.inject();
            }
        });
    }

    /**
     * The holder is assigned inside the condition, so when the application is not a
     * GeneratedComponentManager the field stays null and onDestroy skips clearing; extras are set
     * only when the fetched holder reports itself invalid.
     */
    private void initSavedStateHandleHolder() {
        // The holder is only taken over when the application hosts the generated components.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The first check without the lock keeps later calls cheap; the second check inside the
        // lock stops two threads that both saw null from building two managers.
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is given the superclass default factory, which it receives as an
        // argument.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SplashCallback) generatedComponent()).injectSplashActivity((SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context-available listener has injected
        // the activity and the component manager exists.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
