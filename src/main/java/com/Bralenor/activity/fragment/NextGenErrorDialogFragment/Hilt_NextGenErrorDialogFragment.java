/*
 * Gives the dialog fragment a dependency-injection component. On attach it wraps the host context,
 * builds a single component manager on first use, and injects the concrete fragment once through
 * NextGenErrorDialogFragmentInjector. getContext and the layout inflater hand out that wrapped
 * context. Both onAttach overloads require the fragment to stay with one activity.
 */
package com.Bralenor.activity.fragment.NextGenErrorDialogFragment;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NextGenErrorDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
   /**
    * Built once from the host context and reused by getContext and both onAttach paths.
    */
   private ContextWrapper componentContext;
   /**
    * True when the platform flag disables the getContext fix; getContext then keeps returning the
    * wrapper even after the host context becomes null.
    */
   private boolean contextInitialized;
   /**
    * Volatile so the unlocked null check in componentManager never sees a half-built manager.
    */
   private volatile FragmentComponentManager componentManagerInstance;
   private final Object componentLock = new Object();
   /**
    * Lets the two onAttach overloads share inject without injecting twice.
    */
   private boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Double-checked locking: the first caller builds the manager under componentLock, and later
    * callers read the volatile field without taking the lock.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         synchronized(this.componentLock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = this.createComponentManager();
            }
         }
      }

      return this.componentManagerInstance;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Before attach this returns null, unless the fix-disabled flag was already recorded by an
      // earlier attach.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((NextGenErrorDialogFragmentInjector)this.generatedComponent()).injectFragment((NextGenErrorDialogFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean isSameActivity;
      // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
      // the one now attaching, or the state check throws.
      if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
         isSameActivity = true;
      } else {
         isSameActivity = false;
      }

      Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
