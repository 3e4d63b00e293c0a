/*
 * Base class for MyOrderHistoryActivity that runs Hilt member injection and saved-state setup. The
 * constructor registers a context-available listener that calls inject(). inject() casts the
 * component from componentManager() to MyOrderHistoryComponent and injects the activity. onCreate
 * prepares the SavedStateHandleHolder, and onDestroy clears it.
 */
package com.Bralenor.myorderhistory;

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

public abstract class Hilt_MyOrderHistoryActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {


  /**
   * Read without the lock on the fast path of componentManager(). Being volatile makes a fully
   * built manager visible to other threads.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * This constructor is package-private, so only classes in this package can extend the class.
   */
  Hilt_MyOrderHistoryActivity() {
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

  private SavedStateHandleHolder savedStateHolder;

  private void initSavedStateHandleHolder() {
    // This is skipped unless the Application is a GeneratedComponentManager, which leaves
    // savedStateHolder null. onDestroy checks for that null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHolder.isInvalid()) {
        // Hand the default creation extras to the holder so it can provide SavedStateHandles.
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the {@link ActivityComponentManager} owned by this activity, creating it lazily.
   */
  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        // Checked again under the lock, so two threads that both passed the first check do not
        // each create a manager.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager} that this activity owns. Can be overridden by a
   * subclass to customize the component manager.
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
    // Passes the inherited factory to Hilt as the fallback for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity's members through the generated component, at most once.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so later calls never inject again, even if this injection throws.
      injected = true;
      ((MyOrderHistoryComponent) generatedComponent()).injectActivity((MyOrderHistoryActivity) UnsafeCasts.unsafeCast(this));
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
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
