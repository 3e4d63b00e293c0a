/*
 * The constructor registers a listener that injects the activity once a context is available,
 * which happens inside super onCreate. The subclass therefore sees injected fields right after its
 * super.onCreate call. componentManager builds its manager on the first call and reuses it after
 * that. When the application is a Hilt component holder, onCreate gives the saved-state holder its
 * creation extras, and onDestroy clears it.
 */
package com.Bralenor.activity.location.presentation.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PickUpLocationMapActivity: gives the screen its activity component and the Hilt view model factory.
 */
public abstract class Hilt_PickUpLocationMapActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile pairs with the lock in componentManager, so a thread that skips the lock still sees
     * a complete manager.
     */
    private volatile ActivityComponentManager componentManagerInstance = null;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_PickUpLocationMapActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Checked twice: outside the lock so later calls are fast once it is set, and inside it so
     * only one manager is created.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes repeated listener calls harmless: only the first injects.
        if (!injected) {
            injected = true;
            ((PickUpLocationMapActivityComponent) generatedComponent()).injectPickUpLocationMapActivity(UnsafeCasts.<PickUpLocationMapActivity>unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped for a non-Hilt application, which leaves savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder, one without extras, takes the default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never fetched the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
