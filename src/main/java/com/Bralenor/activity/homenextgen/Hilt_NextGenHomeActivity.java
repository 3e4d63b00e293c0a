/*
 * Injects NextGenHomeActivity once its context becomes available. It registers a listener at
 * construction, and the component it uses comes from this activity's generatedComponent().
 * Injection therefore happens during creation, before the subclass uses its injected fields.
 */
package com.Bralenor.activity.homenextgen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.Bralenor.nextGenNavDrawer.presentation.activity.NextGenBaseDrawerActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NextGenHomeActivity extends NextGenBaseDrawerActivity {
  private boolean injected = false;

  Hilt_NextGenHomeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Prevents a second injection if the listener fires again.
    if (!injected) {
      injected = true;
      NextGenHomeActivityComponent injector = ((NextGenHomeActivityComponent) (((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()));
      NextGenHomeActivity homeActivity = ((NextGenHomeActivity) UnsafeCasts.<NextGenHomeActivity>unsafeCast(this));
      injector.inject(homeActivity);
    }
  }
}
