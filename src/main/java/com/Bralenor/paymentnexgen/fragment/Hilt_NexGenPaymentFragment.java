/*
 * Abstract plain-fragment base that injects its NexGenPaymentFragment subclass through Hilt's
 * fragment component manager. On attach it builds a component-aware wrapper around the host
 * context, reads the getContext fix flag and injects once. getContext and the layout inflater
 * return that wrapper, so lookups and inflated views reach the fragment's component. The component
 * manager is built lazily and shared by injection and generatedComponent(). A second attach to a
 * different activity fails a state check.
 */
package com.Bralenor.paymentnexgen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NexGenPaymentFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created from the first host context and kept for the fragment instance's life, so it pins the
   * fragment to one activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Stays false until the wrapper is first built, then mirrors the flag read from the host
   * context.
   */
  private boolean disableGetContextFix;

  /**
   * Does no setup; injection waits until onAttach supplies a context.
   */
  Hilt_NexGenPaymentFragment() {
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later calls keep it unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentManagerInstance();
  }

  /**
   * Overridable hook that componentManagerInstance calls once, while holding the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt builds the injected view models, and all other classes go to the superclass factory
    // given as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before the call blocks re-entry; the cast requires the concrete class to
      // be NexGenPaymentFragment.
      injected = true;
      ((NexGenPaymentFragment_GeneratedInjector) generatedComponent()).injectNexGenPaymentFragment(UnsafeCasts.<NexGenPaymentFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, report none unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper lazily if no earlier call has done so.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Idempotent; Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
    // activity, so that overload has already injected and these calls return early.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // First attach passes because componentContext is null; later attaches must resolve to the
    // same activity or throw IllegalStateException.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so inflated views can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_NexGenPaymentFragment(int contentLayoutId) {
    // Passes the layout id to Fragment so the default onCreateView inflates it; injection still
    // waits for onAttach.
    super(contentLayoutId);
  }
}
