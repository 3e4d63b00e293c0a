/*
 * Supplies a Boolean through Factory. Both get and the static provideIsEnabled read
 * NextGenBaseDrawerFeatureFlags, which returns true.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewmodel;

import dagger.internal.Factory;

public final class NextGenBaseDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsEnabled();
  }

  public static boolean provideIsEnabled() {
    return NextGenBaseDrawerFeatureFlags.isEnabled();
  }
}
