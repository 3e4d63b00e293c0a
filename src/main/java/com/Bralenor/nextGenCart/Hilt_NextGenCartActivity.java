/*
 * Base class that hooks dependency injection into NextGenCartActivity's lifecycle. The constructor
 * registers a listener, so once a context exists inject() asks the activity component for a
 * NextGenCartInjector and injects the concrete activity. The component manager is built lazily on
 * first use and is shared by generatedComponent(), inject() and the saved state setup. onCreate
 * fetches the saved state handle holder after super.onCreate, and onDestroy clears it, so the
 * holder lives between those two calls.
 */
package com.Bralenor.nextGenCart;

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

public abstract class Hilt_NextGenCartActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {  // Holds the Hilt component manager for this activity
  /** Lock guarding lazy creation of the component manager. */
  private final Object componentManagerLock = new Object();

  /**
   * volatile, so a thread that reads a non-null value in componentManager() without taking the
   * lock also sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Set before injecting, so inject() does its work at most once per activity instance.
   */
  private boolean injected = false;

  Hilt_NextGenCartActivity() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available, and injection runs at that moment during creation.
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

  /**
   * Stores the saved state handle holder and, when it asks for them, hands it the default view
   * model creation extras. Called after super.onCreate.
   */
  private void initSavedStateHandleHolder() {
    // The holder is looked up only when the application exposes a component; otherwise the field
    // stays null, which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) { // Implements Singleton pattern with
                                            // double-checked locking.
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          // The second null check inside the lock stops two threads that both saw null from each
          // building a manager.
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager each time it's called.
   */
  protected ActivityComponentManager createComponentManager() {
    return
        new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before the call, so a repeat call returns at once; the component is cast to
   * NextGenCartInjector and receives this object cast to NextGenCartActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NextGenCartInjector) generatedComponent()).injectActivity(
          UnsafeCasts.<NextGenCartActivity>unsafeCast(this));
    }
  }

  /**
   * Stays null before onCreate and whenever the application check in initSavedStateHandleHolder
   * fails.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Null means no holder was fetched, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
