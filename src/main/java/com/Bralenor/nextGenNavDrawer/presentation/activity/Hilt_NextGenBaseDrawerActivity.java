/*
 * Base activity that injects the concrete NextGenBaseDrawerActivity from a generated component and
 * manages its saved-state holder. The constructor registers a context-available listener that
 * calls inject. Inject gets the component through a lazily created, lock-guarded
 * ActivityComponentManager and casts it to NextGenBaseDrawerActivityInjector. onCreate sets up the
 * SavedStateHandleHolder when the application is a component manager, and onDestroy clears it.
 */
package com.Bralenor.nextGenNavDrawer.presentation.activity;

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

public abstract class Hilt_NextGenBaseDrawerActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Volatile for the double-checked lock in componentManager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps a repeated context-available callback from injecting a second time.
   */
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  Hilt_NextGenBaseDrawerActivity() {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call is skipped and a failed injection is not
      // retried.
      injected = true;
      NextGenBaseDrawerActivityInjector injector = (NextGenBaseDrawerActivityInjector) generatedComponent();
      NextGenBaseDrawerActivity activity = UnsafeCasts.unsafeCast(this);
      injector.inject(activity);
    }
  }

  /**
   * Stays null unless onCreate found that the application is a component manager.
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
    // The null check covers activities whose application is not a component manager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default view-model creation extras, and a valid one is
      // left unchanged.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
