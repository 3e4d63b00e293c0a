/*
 * Base for NPSActivity that injects its dependencies and backs its view models with an
 * activity-scoped component. The constructor adds a context-available listener, so inject() runs
 * during super.onCreate, ahead of subclass code. The component manager is built lazily, once, and
 * serves inject(), generatedComponent() and the saved-state holder. onCreate obtains the
 * SavedStateHandleHolder after super.onCreate, and onDestroy clears it.
 */
package com.Bralenor.inhousefeedback.presentation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_NPSActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Lazily created component manager.
  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Guards the one-time creation in componentManager().
   */
  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() from running more than once if the context listener is called again.
   */
  private boolean injected = false;

  Hilt_NPSActivity() {
    super();
    // Adding the listener in the constructor ensures it exists before any context attaches.
    _initHiltInternal();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // When the Application is not a component manager the holder stays null, and onDestroy then
    // skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only for an invalid holder; a valid one keeps its state.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Provided to get the {@link dagger.hilt.android.internal.managers.ActivityComponentManager}.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking; because the field is volatile, this unlocked read never sees a
    // half-built manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager for use in {@link #componentManager()}.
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
    // Injected view models come from the component; any other view model falls back to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first stops a reentrant or failed call from injecting again.
      injected = true;
      ((NPSActivityInjector) generatedComponent()).injectNPSActivity((NPSActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After super.onCreate, injection has already run and creation extras exist.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
