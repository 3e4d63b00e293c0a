/*
 * Supplies NexGenNetBankingActivity's dependencies and a view-model factory that can build its
 * Hilt view model, all from one activity component manager created on first use. The constructor
 * registers a context-available listener whose inject call fills the fields once. Every path to
 * the component (generatedComponent, componentManager, the saved-state holder) goes through
 * componentManagerInstance. onCreate gives the saved-state holder its extras after the superclass
 * runs, and onDestroy clears the holder.
 */
package com.Bralenor.paymentnexgen.activity.netbanking;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.MyApplication_HiltComponents;
import com.Bralenor.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NexGenNetBankingActivity, as Hilt generates it for an @AndroidEntryPoint activity (its
 * view model is a Hilt one): injects its dependencies once a context is available, and
 * supplies the view-model factory that can build Hilt view models.
 */
public abstract class Hilt_NexGenNetBankingActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * volatile so a manager published by one thread is seen fully built by the unlocked check on
   * another.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the component call, so later context callbacks do not inject again.
   */
  private boolean injected = false;

  Hilt_NexGenNetBankingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs before onCreate, so fields are set by the time the activity's own setup reads them.
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Only an application that hosts the components yields a holder; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    // Returns the instance componentManagerInstance returns, under the holder interface's type.
    return componentManagerInstance();
  }

  /**
   * Reached only from componentManagerInstance, inside the lock, so it runs at most once per
   * activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The activity's Hilt view model is built from the component; other view models use the
    // superclass's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyApplication_HiltComponents.ActivityC) generatedComponent()).injectNexGenNetBankingActivity(UnsafeCasts.<NexGenNetBankingActivity>unsafeCast(this));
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
    // Guarded because no holder exists when the application hosts no components.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
