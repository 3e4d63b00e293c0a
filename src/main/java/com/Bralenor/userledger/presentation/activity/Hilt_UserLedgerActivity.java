/*
 * Lets the activity receive injected fields from a component held by a lazily created
 * ActivityComponentManager. The constructor registers a context-available listener that calls
 * inject, and the injected flag limits injection to one call. After onCreate, a
 * SavedStateHandleHolder is taken from the manager and filled with creation extras when it is
 * invalid. That holder is cleared in onDestroy, and the default ViewModel factory goes through
 * DefaultViewModelFactories.
 */
package com.Bralenor.userledger.presentation.activity;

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

public abstract class Hilt_UserLedgerActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked first check in componentManager see a manager that another thread
   * built under the lock.
   */
  private volatile ActivityComponentManager managerCache;

  private final Object lock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public final ActivityComponentManager componentManager() {
    if (managerCache == null) {
      synchronized (lock) {
        if (managerCache == null) {
          managerCache = createComponentManager();
        }
      }
    }
    return managerCache;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation process.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserLedgerActivityComponent) generatedComponent()).inject(((UserLedgerActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  Hilt_UserLedgerActivity() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available; the listener then calls inject.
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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Runs only when the Application exposes a component manager; otherwise the holder stays null
    // and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder is refilled from the activity's default ViewModel creation extras.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
