/*
 * Declares the one-method contract that injects a CouponApplicableItemsBottomSheet fragment.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface CouponApplicableItemsBottomSheetInjector {
  void inject(CouponApplicableItemsBottomSheet fragment);
}
