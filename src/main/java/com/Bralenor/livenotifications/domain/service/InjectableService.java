/*
 * Android Service base that builds its Hilt ServiceComponentManager on first use and injects
 * dependencies in onCreate before the superclass setup runs. componentManager() uses
 * double-checked locking on a private lock with a volatile field, so each instance creates one
 * manager. injectIfNeeded casts the component to ServiceInjector and passes this as a
 * NotificationCancelService, so a subclass of any other type fails with ClassCastException.
 */
package com.Bralenor.livenotifications.domain.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableService extends Service implements GeneratedComponentManagerHolder {

    private final Object lock = new Object();
    private volatile ServiceComponentManager componentManager;
    /**
     * Set before inject runs, so repeated calls inject at most once per instance.
     */
    private boolean injected = false;

    InjectableService() {}

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).inject((NotificationCancelService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
