/*
 * Hilt base for NextGenEdvActivity. It lazily builds one activity component manager and injects
 * the activity once, when a context becomes available. It also supplies Hilt's ViewModel factory
 * and manages the saved-state holder across the lifecycle. The listener is registered in the
 * constructor, so injection happens during ComponentActivity.onCreate, before subclass code that
 * follows super.onCreate. The holder obtained in onCreate is cleared in onDestroy.
 */
package com.Bralenor.edv.presentation.activity;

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

public abstract class Hilt_NextGenEdvActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile plus componentManagerLock gives double-checked locking, so concurrent first calls
     * to componentManager() create only one manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject() from injecting a second time if the context-available callback fires again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    Hilt_NextGenEdvActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NextGenEdvActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the Application is itself a Hilt component manager.
        // Otherwise savedStateHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            // An invalid holder has no creation extras yet, so it receives the activity's default
            // ViewModel creation extras.
            if (holder.isInvalid()) {
                this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can build ViewModels requested from this activity;
        // others fall through to the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the component call, so a re-entrant call during injection does
        // not inject again.
        if (!this.injected) {
            this.injected = true;
            ((NextGenEdvActivityInjector) generatedComponent()).injectActivity((NextGenEdvActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
