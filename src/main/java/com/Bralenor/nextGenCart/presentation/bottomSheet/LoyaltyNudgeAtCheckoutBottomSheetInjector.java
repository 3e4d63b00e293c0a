/*
 * Declares the one-method contract that injects a LoyaltyNudgeAtCheckoutBottomSheet fragment.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface LoyaltyNudgeAtCheckoutBottomSheetInjector {
  void inject(LoyaltyNudgeAtCheckoutBottomSheet fragment);
}
