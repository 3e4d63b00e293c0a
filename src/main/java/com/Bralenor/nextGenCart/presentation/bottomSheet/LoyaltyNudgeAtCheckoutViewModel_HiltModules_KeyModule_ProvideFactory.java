/*
 * Supplies a Boolean through Factory. Both get and the static provideEnabled read
 * LoyaltyNudgeFeatureFlags, which returns true.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

import dagger.internal.Factory;

public final class LoyaltyNudgeAtCheckoutViewModel_HiltModules_KeyModule_ProvideFactory
    implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return LoyaltyNudgeFeatureFlags.isEnabled();
  }
}
