/*
 * Hooks ExclusiveCouponUnlockedBottomSheet into Hilt. On attach, either onAttach overload wraps
 * the host context once and injects the subclass once through a fragment component, which is
 * created lazily. getContext returns that wrapper, and onGetLayoutInflater clones the inflater
 * into a wrapper tied to this fragment. The flag usesHiltContext is stored together with the
 * wrapper and decides whether getContext still returns the wrapper once the fragment's own context
 * is null.
 */
package com.Bralenor.nexgencoupons.presentation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ExclusiveCouponUnlockedBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards; once it is non-null, a later onAttach(Activity)
   * checks it against the new activity.
   */
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured only with the first wrapper; it stays false until the first attach, so getContext
      // returns null before then.
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Volatile field plus lock: at most one manager is created, and once it is set the lock is
    // bypassed.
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
    // Example: before the first attach, super.getContext() is null and usesHiltContext is still
    // false, so null is returned. After a detach with the flag true, the earlier wrapper is
    // returned instead.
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
    // The guard matters because both onAttach overloads can run for the same attach; only the
    // first call injects.
    if (!injected) {
      injected = true;
      ((ExclusiveCouponUnlockedBottomSheetComponent) generatedComponent()).inject((ExclusiveCouponUnlockedBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper is set up before injection, and the injected flag makes this harmless if
    // the other overload already ran.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than modified, so views inflated for this fragment get a
    // context that leads back to it.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws if an existing wrapper belongs to a different activity, for example when a retained
    // fragment is reattached after its activity is recreated; the first attach passes because the
    // wrapper is still null.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
