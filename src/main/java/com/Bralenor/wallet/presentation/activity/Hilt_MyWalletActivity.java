/*
 * Wires MyWalletActivity into Hilt. It builds the component manager lazily and injects the
 * activity through a context-available listener registered in the constructor, so fields are
 * filled during super.onCreate. It also supplies Hilt's view model factory, attaches saved-state
 * extras in onCreate and clears the holder in onDestroy.
 */
package com.Bralenor.wallet.presentation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.Bralenor.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_MyWalletActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

private SavedStateHandleHolder savedStateHandleHolder ;
private volatile ActivityComponentManager componentManagerInstance ;
private final Object lock = new Object ();
/**
 * Makes inject ask the component only once, even if the listener fires again.
 */
private boolean injected = false;

Hilt_MyWalletActivity ( ) {
		super ();
		_initHiltInternal ();
	}

private void _initHiltInternal ( ) {
		addOnContextAvailableListener (
				new OnContextAvailableListener ( ) {
					@Override
					public void onContextAvailable ( Context context ) {
						inject ();
					}
				} );
	}

	private void initSavedStateHandleHolder ( ) {
		// Skipped when the application is not a Hilt component holder, leaving the holder null so
		// onDestroy does nothing.
		if (getApplication () instanceof dagger.hilt.internal.GeneratedComponentManager) {
			savedStateHandleHolder = componentManager ().getSavedStateHandleHolder ();
			// Only an invalid holder receives the default creation extras; a valid one is left as
			// is.
			if (savedStateHandleHolder.isInvalid ()) {
				savedStateHandleHolder.setExtras (getDefaultViewModelCreationExtras ());
			}
		}
	}

public final  ActivityComponentManager componentManager ( ) {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock stops two threads from each creating one.
		if (componentManagerInstance == null) {
			synchronized (lock) {
				if (componentManagerInstance == null) {
					componentManagerInstance = createComponentManager ();
				}
			}
		}
		return componentManagerInstance;
	}

	/**
	 * Creates the singleton {@link ActivityComponentManager} that will be accessed through {@link #componentManager()}.
	 * This will only be called once per Activity.
	 */
    protected  ActivityComponentManager createComponentManager ( ) {
		return new ActivityComponentManager (this);
	}

	@Override
public final Object generatedComponent ( ) {
		return componentManager ().generatedComponent ();
	}

	@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory ( ) {
		  // Wraps the superclass factory with Hilt's activity factory so view models are created
		  // through Hilt.
		  return DefaultViewModelFactories.getActivityFactory (
		    this,
		    super.getDefaultViewModelProviderFactory ());
	}

	protected void inject ( ) {
		if ( ! injected) {
			injected = true;
			((MyWalletActivityComponent) generatedComponent ()).inject ((MyWalletActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast (this));
		}
	}

	@Override
protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate (savedInstanceState);
		initSavedStateHandleHolder ();
	}

	@Override
protected void onDestroy ( ) {
		super.onDestroy ();
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear ();
		}
	}

	}
