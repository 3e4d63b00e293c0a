/*
 * Base activity that hooks Hilt field injection into NextGenOrderTrackingActivity. The constructor
 * registers a context-available listener, and inject() then runs once, casting the activity's
 * component to NextGenOrderTrackingActivityInjector. That component comes from an
 * ActivityComponentManager that is created lazily under double-checked locking. onCreate sets up a
 * SavedStateHandleHolder after super.onCreate, and onDestroy clears it. View models are resolved
 * through the Hilt activity factory, which wraps the default one.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity;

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

public abstract class Hilt_NextGenOrderTrackingActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the unlocked null check in componentManager() sees a fully built
   * manager that another thread published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set once inject() has run, so any later context-available callback does not inject the fields
   * a second time.
   */
  private boolean injected = false;

  Hilt_NextGenOrderTrackingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for this callback instead of running in the constructor, because the
    // component can only be built once the activity has a context and an application.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application carries a Hilt component; otherwise it stays
    // null, and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder receives the default creation extras, so saved-state handles for view
      // models can still be created.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Provides the ActivityComponentManager which is scoped to this activity.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: after the first creation the outer check avoids the lock, and the
    // inner check stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook that componentManager() calls at most once per activity instance, inside the
   * lock.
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
    // Wraps the superclass factory so that Hilt view models get their dependencies, while other
    // view models fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject() returns at once; if the
      // component does not implement the injector, the cast throws ClassCastException.
      injected = true;
      ((NextGenOrderTrackingActivityInjector) generatedComponent()).injectNextGenOrderTrackingActivity(UnsafeCasts.<NextGenOrderTrackingActivity>unsafeCast(this));

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so that the component manager and the default creation extras are
    // available when the holder is read.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because
    // initSavedStateHandleHolder never assigns the holder in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
