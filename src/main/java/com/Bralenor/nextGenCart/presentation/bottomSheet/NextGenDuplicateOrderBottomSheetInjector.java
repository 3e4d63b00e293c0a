/*
 * Declares the one-method contract that injects a NextGenDuplicateOrderBottomSheet fragment.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface NextGenDuplicateOrderBottomSheetInjector {
  void inject(NextGenDuplicateOrderBottomSheet fragment);
}
