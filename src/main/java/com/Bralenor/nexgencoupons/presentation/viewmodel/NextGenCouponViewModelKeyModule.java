/*
 * Holds isEnabled, which unconditionally returns true.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel;

public final class NextGenCouponViewModelKeyModule {
  public static boolean isEnabled() {
    return true;
  }
}
