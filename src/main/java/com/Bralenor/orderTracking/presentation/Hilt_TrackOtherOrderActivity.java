/*
 * Injects TrackOtherOrderActivity's fields once, when a context first becomes available, and backs
 * its view models with the activity component. A single component manager, built on first use,
 * serves injection, generatedComponent and the saved-state holder. onCreate sets up the holder
 * after the superclass runs, and onDestroy clears it.
 */
package com.Bralenor.orderTracking.presentation;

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

/**
 * Hilt base of TrackOtherOrderActivity: builds the activity component and injects the activity
 * when its context becomes available.
 */
public abstract class Hilt_TrackOtherOrderActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so a thread that sees it non-null outside the lock also sees a fully built manager.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Stops a repeated context-available callback from injecting the fields a second time.
   */
  private boolean injected = false;

  /**
   * Registering here puts the listener in place before onCreate, when the context becomes
   * available.
   */
  Hilt_TrackOtherOrderActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without an application that hosts the components, no holder is kept and onDestroy skips the
    // clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked again inside the lock so that threads racing on first use still build only one
    // manager.
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built from the activity component; any other view model falls back to
    // the superclass's factory.
    return DefaultViewModelFactories.getActivityFactory(
       this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrackOtherOrderActivityInjector) generatedComponent()).injectTrackOtherOrderActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
