/*
 * Base dialog fragment that hooks Hilt injection into NextGenOrderRemoveNumberFragment. Attaching
 * builds a component-aware context wrapper and injects fields once, by casting this fragment's
 * component to NextGenOrderRemoveNumberFragmentInjector. The wrapped context is returned from
 * getContext() and used to clone the layout inflater, so inflated views see this fragment's
 * bindings. A FragmentComponentManager, created lazily under double-checked locking, supplies the
 * component, and view models come from the Hilt fragment factory.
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

public abstract class Hilt_NextGenOrderRemoveNumberFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the lock-free read in componentManager() is safe after another
   * thread publishes the manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against double injection, since onAttach(Context) and onAttach(Activity) can both run
   * for one attach.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Created only on the first call; the fix flag is read from that same first framework context
    // and is kept afterwards.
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
    // Double-checked locking: the lock is taken only while no manager exists, and the second test
    // inside the lock lets just one thread create it.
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
    // With no framework context, this returns null unless fragmentFlag is true; in that case the
    // previously built wrapper is returned.
    if (super.getContext() == null && !fragmentFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Adds Hilt's view-model factory in front of the default one, which still serves view models
    // that are not Hilt-injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call exits at once; the cast throws
      // ClassCastException if the component does not implement the injector.
      injected = true;
      ((NextGenOrderRemoveNumberFragmentInjector) generatedComponent()).injectNextGenOrderRemoveNumberFragment(UnsafeCasts.<NextGenOrderRemoveNumberFragment>unsafeCast(this));

    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Sets up the wrapper first and then injects; repeating either step is a no-op, so the
    // matching onAttach(Activity) call adds nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapped context, so views inflated here can reach this
    // fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than the one the cached wrapper
    // was built for, because that wrapper is never rebuilt.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
