package com.Bralenor.nextGenCart.presentation.bottomSheet;

import dagger.internal.Factory;

/**
 * Each call delegates to CouponApplicableItemsViewModel_HiltModules.KeyModule.provide(), and get()
 * boxes the result.
 */
public final class CouponApplicableItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CouponApplicableItemsViewModel_HiltModules.KeyModule.provide();
  }
}
