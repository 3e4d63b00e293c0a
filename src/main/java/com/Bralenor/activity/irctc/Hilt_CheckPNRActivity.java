/*
 * Base activity that connects CheckPNRActivity to Hilt injection. A listener registered at
 * construction injects once the context is available, through a lazily created
 * ActivityComponentManager. After onCreate it sets up a SavedStateHandleHolder when the
 * application holds a Hilt component, and onDestroy clears it. The default ViewModel factory is
 * routed through Hilt.
 */
package com.Bralenor.activity.irctc;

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

public abstract class Hilt_CheckPNRActivity extends BaseActivity implements GeneratedComponentManager {
  private boolean injected = false;

  Hilt_CheckPNRActivity() {
    super();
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

  private final Object componentLock = new Object();

  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Returns the ActivityComponentManager of this activity, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field makes sure only one manager is created, even with
    // concurrent callers.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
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
    // Wraps the default factory so Hilt-provided ViewModels resolve, with the superclass factory
    // as the fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Limits injection to the first call, even if the context listener fires again.
    if (!injected) {
      injected = true;
      CheckPNRActivityComponent injector = ((CheckPNRActivityComponent) (this.generatedComponent()));
      CheckPNRActivity checkPNRActivity = ((CheckPNRActivity) UnsafeCasts.<CheckPNRActivity>unsafeCast(this));
      injector.inject(checkPNRActivity);
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // If the application is not a component holder, savedStateHandleHolder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      savedStateHandleHolder = ((ActivityComponentManager) (componentManager())).getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already performed
    // injection.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Releases the holder's state when the activity is destroyed.
      savedStateHandleHolder.clear();
    }
  }
}
