/*
 * Declares the one-method contract that injects a DeliveryGuaranteeBottomSheet fragment.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface DeliveryGuaranteeBottomSheetInjector {
  void inject(DeliveryGuaranteeBottomSheet fragment);
}
