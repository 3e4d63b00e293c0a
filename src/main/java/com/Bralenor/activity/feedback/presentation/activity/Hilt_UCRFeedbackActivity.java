/*
 * Base activity that connects the feedback activity to its Hilt component. The constructor
 * registers a context-available listener, so inject runs when the context appears and feeds the
 * activity to UCRFeedbackActivityComponent at most once. The component manager is created lazily
 * on first use and shared by generatedComponent, inject and the saved-state setup. In onCreate, a
 * SavedStateHandleHolder is taken from that manager and given creation extras if invalid, and
 * onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity factory, so
 * ViewModels can come from the component.
 */
package com.Bralenor.activity.feedback.presentation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UCRFeedbackActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager sees a fully built manager that another
   * thread published.
   */
  private volatile ActivityComponentManager componentManagerRef;

  /**
   * Used only to serialise the first creation of the component manager.
   */
  private final Object componentLock = new Object();

  /**
   * Makes inject run the component injection at most once per instance.
   */
  private boolean injected = false;

  Hilt_UCRFeedbackActivity() {
    // Registered in the constructor so the listener exists before the activity dispatches its
    // context.
    _initHiltInternal();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void _initHiltInternal()  {
    this.addOnContextAvailableListener(new OnContextAvailableListener(){
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is only created for a GeneratedComponentManager application; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Calling componentManager here also creates the manager if nothing has used it yet.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking: the outer check avoids the lock once the manager exists, and the inner
   * check stops two racing threads from each creating one.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManagerRef == null) {
      synchronized (componentLock) {
        if (componentManagerRef == null) {
          componentManagerRef = createComponentManager();
        }
      }
    }

    return componentManagerRef;
  }

  /**
   * Called once per activity through componentManager; a subclass can override it to supply
   * another manager.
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
    // Hilt's activity factory receives the superclass default factory as the one it falls back to.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the injection call, so a repeat call returns at once even if
    // injection threw.
    if (!injected) {
      injected = true;
      ((UCRFeedbackActivityComponent) generatedComponent()).inject((UCRFeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only after super.onCreate has returned.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      // Releases the holder set up in onCreate.
      savedStateHandleHolder.clear();
    }
  }
}
