/*
 * Connects the dialog fragment to a Hilt component and injects the subclass's fields once. On
 * attach, it wraps the host context and then calls inject. A FragmentComponentManager, created
 * lazily under a lock, supplies the component. getContext and the layout inflater hand out
 * contexts wrapped for this fragment, and the default ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package com.Bralenor.sgoneclick.presentation.fragment;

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

public abstract class Hilt_SgOneClickDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Written under lock but read without it; volatile lets the double-checked creation in
   * componentManager see a fully built manager.
   */
  private volatile FragmentComponentManager managerCache;

  private final Object lock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextFlag;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so the wrapper is built from a non-null base context. Both attach
    // overloads run this pair, and the null check and the injected flag turn repeat calls into
    // no-ops.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same base context; it decides whether getContext may hand out the wrapper
      // while the base context is null.
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the base context is null, and null is returned unless
    // contextFlag is true.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting so a second call skips; the cast requires this object to actually be
      // an SgOneClickDialogFragment.
      injected = true;
      ((SgOneClickDialogFragmentComponent) generatedComponent()).inject(((SgOneClickDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped for this fragment rather than the
    // plain inflater context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
