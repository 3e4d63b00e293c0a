/*
 * Dagger Factory for a Boolean binding; the static provide() and the instance get() both return
 * FlagDefaults.isEnabled(), which is true.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel;

import dagger.internal.Factory;

public final class NextGenOrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static boolean provide() {
    return FlagDefaults.isEnabled();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
