/*
 * Wires NextGenOfferDetailDialogFragment into Hilt on top of BaseDialogFragment. Attaching creates
 * a single context wrapper around the host context, then injects the subclass once through a
 * fragment component that is created lazily. Contexts handed out by getContext and
 * onGetLayoutInflater are wrappers tied to this fragment. After detach, usesHiltContext chooses
 * between returning null and returning the old wrapper.
 */
package com.Bralenor.nexgencoupons.presentation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NextGenOfferDetailDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Set once on the first attach and never reset; onAttach(Activity) compares its activity with
   * any later host.
   */
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded together with the wrapper from the context at first attach; until then it
      // defaults to false.
      usesHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The first check avoids locking on every call after creation; the check inside the lock keeps
    // two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  private boolean usesHiltContext;

  @Override
  public Context getContext() {
    // Returns null only when the fragment has no context of its own and usesHiltContext is false,
    // which includes every call before the first attach. Otherwise it returns the wrapper,
    // creating it first if needed.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Makes injection a one-time step, even if both onAttach overloads fire.
    if (!injected) {
      injected = true;
      ((NextGenOfferDetailDialogFragmentComponent) generatedComponent()).inject((NextGenOfferDetailDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper comes first and injection second; both are idempotent, so running this again is
    // harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapper bound to this fragment, leaving the inflater from
    // super unchanged.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach must be to the same activity that the existing wrapper resolves to;
    // otherwise checkState throws with the message shown.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
