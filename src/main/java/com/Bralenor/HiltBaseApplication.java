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

    /**
     * DaggerAppComponent holds the bindings of every injected screen; it is reached by name so that
     * the application, and the screens that inject nothing, build without the whole graph.
     */
    private Object buildComponent() {
        try {
            Object builder = Class.forName("com.Bralenor.DaggerAppComponent").getMethod("builder").invoke(null);
            builder.getClass().getMethod("applicationModule", ApplicationContextModule.class)
                    .invoke(builder, new ApplicationContextModule(this));
            return builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The Hilt component DaggerAppComponent is not available", e);
        }
    }
}
