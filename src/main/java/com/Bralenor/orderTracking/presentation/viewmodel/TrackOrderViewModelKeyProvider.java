package com.Bralenor.orderTracking.presentation.viewmodel;

import dagger.internal.Factory;

/**
 * Hilt view-model key of TrackOrderViewModelNew: its presence in the activity's key set lets the
 * Hilt factory build the view model.
 */
public final class TrackOrderViewModelKeyProvider implements Factory<Boolean> {
  public static boolean provide() {
    return true;
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
