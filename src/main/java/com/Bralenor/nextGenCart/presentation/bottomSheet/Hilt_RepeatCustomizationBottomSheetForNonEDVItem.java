/*
 * Base dialog fragment that injects the concrete RepeatCustomizationBottomSheetForNonEDVItem from
 * a generated component when it attaches. Each onAttach overload builds a wrapped context and then
 * calls inject. Inject gets the component through a lazily created, lock-guarded
 * FragmentComponentManager and casts it to RepeatCustomizationBottomSheetInjector. getContext and
 * onGetLayoutInflater hand out contexts wrapped with this fragment, and the default view-model
 * factory goes through Hilt's fragment factory.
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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RepeatCustomizationBottomSheetForNonEDVItem
    extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * True when the getContext fix is disabled, in which case getContext keeps returning the wrapper
   * after the base context is gone.
   */
  private boolean injectionFlag;

  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * One-shot guard, because both onAttach overloads call inject and a single attach can reach
   * both.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag, and later attaches keep both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectionFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // A detached fragment with the fix active reports null, as a plain fragment would, rather than
    // the wrapper.
    if (super.getContext() == null && !injectionFlag) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call does nothing and a failed injection is not
      // retried.
      injected = true;
      RepeatCustomizationBottomSheetInjector injector =
          (RepeatCustomizationBottomSheetInjector) this.generatedComponent();
      RepeatCustomizationBottomSheetForNonEDVItem fragment = UnsafeCasts.unsafeCast(this);
      injector.inject(fragment);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // A repeat attach must come from the activity behind the existing wrapper, or this fails
      // with the message given.
      Preconditions.checkState(
          wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
    }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned with a fragment-wrapped context, so inflated views receive that
    // context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
