/*
 * Base dialog fragment that hooks Hilt injection into
 * NextGenOrderConfirmationAddAlternateNumberFragment. On attach it wraps the host context through
 * FragmentComponentManager, then injects fields once by casting the fragment's component to
 * NextGenOrderConfirmationAddAlternateNumberFragmentInjector. getContext() and
 * onGetLayoutInflater() both hand out wrapped contexts, so lookups and inflated views resolve
 * against this fragment's component. The component manager is created lazily under double-checked
 * locking, and view models come from the Hilt fragment factory.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NextGenOrderConfirmationAddAlternateNumberFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the unlocked first check in componentManager() never sees a partly
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag keeps the second of those calls from
   * injecting again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper and fragmentFlag are captured together on the first call and never refreshed, so
    // a later attach keeps the first context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  private boolean fragmentFlag;

  /**
   * Provides the FragmentComponentManager which is scoped to this fragment.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the framework context is null, this returns null unless fragmentFlag is set; in that
    // case it returns the wrapper built earlier.
    if (super.getContext() == null && !fragmentFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get their injected dependencies through this wrapper; any other view model
    // falls back to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so re-entry does nothing; a component that does not
      // implement the injector makes the cast throw ClassCastException.
      injected = true;
      ((NextGenOrderConfirmationAddAlternateNumberFragmentInjector) generatedComponent()).injectNextGenOrderConfirmationAddAlternateNumberFragment(UnsafeCasts.<NextGenOrderConfirmationAddAlternateNumberFragment>unsafeCast(this));

    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set up before injection. Both steps are idempotent, so the overlapping
    // onAttach(Activity) call changes nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment, so they resolve against its
    // component rather than the activity's.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a reattach to a different activity, because the cached wrapper still points at the
    // first activity and would expose the wrong component.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
