/*
 * Base dialog fragment that connects NextGenErrorDialog to Hilt injection. On attach it wraps the
 * host context in a component-aware ContextWrapper and injects once, using a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts, so views
 * and lookups resolve against this fragment's component. The default ViewModel factory is also
 * routed through Hilt.
 */
package com.Bralenor.activity.fragment.nextGenErrorDialog;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NextGenErrorDialog extends BaseDialogFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Set true when the FragmentGetContextFix flag is disabled, letting getContext keep returning
   * the wrapper even after the platform context becomes null.
   */
  private boolean contextInitialized;

  /**
   * Both onAttach overloads call inject, and this flag limits field injection to the first call.
   */
  private boolean injected = false;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Returns the FragmentComponentManager of this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, and the lock makes sure only one manager is created.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    // The wrapper is built once, and later attaches reuse it rather than rebuilding.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-provided ViewModels resolve, with the superclass factory
    // as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call cannot inject twice.
      injected = true;
      ((NextGenErrorDialogComponent) generatedComponent()).inject(((NextGenErrorDialog) UnsafeCasts.<NextGenErrorDialog>unsafeCast(this)));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A repeat attach must target the same activity the existing wrapper was built for; a
    // different activity fails the check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null before attach, and after detach unless contextInitialized allows the wrapper to
    // be returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater gives inflated views a context tied to the fragment's component.
    LayoutInflater cloned = inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
    return cloned;
  }
}
