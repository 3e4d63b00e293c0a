package com.Bralenor;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MyApplication's superclass: it owns the application's Hilt component (built by
 * DaggerAppComponent on first use), from which the @AndroidEntryPoint screens, fragments and
 * services get theirs. The application itself has no injected members, so nothing is built until
 * a screen asks for its component.
 */
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(this::buildComponent);

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private Object buildComponent() {
        return DaggerAppComponent.builder().applicationModule(new ApplicationContextModule(this)).build();
    }
}
