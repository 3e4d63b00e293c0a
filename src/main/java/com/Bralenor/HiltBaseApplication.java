package com.Bralenor;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MyApplication's superclass: it owns the application's Hilt component (built by
 * DaggerAppComponent on first use), from which the @AndroidEntryPoint screens, fragments and
 * services get theirs.
 */
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerAppComponent.builder()
                    .applicationModule(new ApplicationContextModule(HiltBaseApplication.this))
                    .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    /** Builds the application component before anything asks for it; the application itself has no injected members. */
    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }
}
