/*
 * Dagger factory passing NextGenCouponViewModelKeyModule.isEnabled() through provide(); get()
 * returns the boxed result, always true.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel;

import dagger.internal.Factory;

public final class NextGenCouponViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return NextGenCouponViewModelKeyModule.isEnabled();
  }
}
