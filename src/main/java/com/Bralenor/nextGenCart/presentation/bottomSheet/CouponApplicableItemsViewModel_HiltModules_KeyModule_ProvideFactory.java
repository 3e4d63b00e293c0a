package com.Bralenor.nextGenCart.presentation.bottomSheet;

import dagger.internal.Factory;

/**
 * Each call delegates to CouponApplicableFeatureFlags.isEnabled(), and get() boxes the result.
 */
public final class CouponApplicableItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CouponApplicableFeatureFlags.isEnabled();
  }
}
