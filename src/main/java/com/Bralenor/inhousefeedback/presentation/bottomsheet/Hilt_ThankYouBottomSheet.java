/*
 * Base class for ThankYouBottomSheet that connects the dialog fragment to Hilt. When attached, it
 * builds one context wrapper tied to this fragment. It then injects members exactly once through
 * the component of a lazily created FragmentComponentManager. getContext() returns that wrapper
 * instead of the raw host context, and the layout inflater is cloned onto a similar wrapper. As a
 * result, views inflated here resolve against the fragment's component, and ViewModels come from
 * Hilt's fragment factory layered over the default factory.
 */
package com.Bralenor.inhousefeedback.presentation.bottomsheet;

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

public abstract class Hilt_ThankYouBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
  // Context wrapper created by the component manager and returned from getContext().
  private ContextWrapper componentContext;

  // Whether the members have already been injected.
  private boolean injected;

  // Whether the getContext() fix is disabled, so the wrapper is returned even without an attached context.
  private boolean contextCreated;

  /**
   * The wrapper is built only on the first call, so repeated attach or getContext calls reuse the
   * same instance. contextCreated is captured at that same moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object fragmentComponentManagerLock = new Object();

  /**
   * Returns the manager that is used in the generated code for this fragment.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock. The second null
    // check inside the lock stops two racing threads from each creating a manager.
    if (fragmentComponentManager == null) {
      synchronized (fragmentComponentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Creates the {@link FragmentComponentManager} for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, the host context is null. Unless the getContext fix is disabled, this returns
    // null rather than building a wrapper over a null base.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The inflater from super is cloned rather than altered, so only this fragment's inflations
    // see the wrapped context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, /* fragment= */ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper left over from an earlier attach must belong to this same activity. Attaching to a
    // different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt " + "Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("CheckResult")
  protected void inject() {
    // The flag is set before injecting, so when both onAttach overloads run, members are still
    // injected only once.
    if (!injected) {
      injected = true;
      ((ThankYouBottomSheetInjector) generatedComponent()).injectThankYouBottomSheet((ThankYouBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }
}
