/*
 * Base class that gives CouponApplicableItemsBottomSheet Hilt injection. Each onAttach overload
 * first wraps the host context once through initializeComponentContext. It then calls inject(),
 * which takes the component from a lazily built FragmentComponentManager, casts it to
 * CouponApplicableItemsBottomSheetInjector and injects the subclass. The same wrapper is what
 * getContext() returns and what the layout inflater is cloned with. The cached wrapper, the fix
 * flag, the manager and the injected flag are the state these steps share.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CouponApplicableItemsBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Stays null until the first attach and is never cleared afterwards, so onAttach(Activity) also
   * uses it to tell a first attach from a repeat.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  // Lazy initialized component manager for Hilt based dependency injection.
  private volatile FragmentComponentManager componentManagerInstance;

  // Used to ensure thread safe lazy initialization for component manager.
  private final Object componentManagerLock = new Object();

  /**
   * One-shot guard that keeps injection to a single run when both onAttach overloads fire or the
   * fragment attaches again.
   */
  private boolean injected = false;

  // Initializes contextWrapper and the getContext fix flag once.
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once a manager exists, and the
    // inner check keeps two threads from each creating one.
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
   * Creates the component manager. This method can be overridden to change the behavior of the
   * {@link #componentManager()} method, but this should be done carefully
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before any attach, super.getContext() is null and disableGetContextFix is still
    // false, so the method returns null. After detach with the fix disabled, it returns the cached
    // wrapper instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so if the cast to
      // CouponApplicableItemsBottomSheetInjector or the injection throws, inject() is not tried
      // again.
      injected = true;
      ((CouponApplicableItemsBottomSheetInjector) generatedComponent()).inject(UnsafeCasts.<CouponApplicableItemsBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt wrapper lets views inflated by this sheet see the same
    // component as the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects re-attaching this fragment to a different activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should"
            + " not be retained.");
    initializeComponentContext();
    inject();
  }
}
