/*
 * Dagger factory whose provide() returns AdvanceOrderFeatureFlag.isEnabled(), which is true; get()
 * returns that value boxed as a Boolean.
 */
package com.Bralenor.nextGenCart.features.advanceOrder;

import dagger.internal.Factory;

public final class NextGenAdvanceOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AdvanceOrderFeatureFlag.isEnabled();
  }
}
