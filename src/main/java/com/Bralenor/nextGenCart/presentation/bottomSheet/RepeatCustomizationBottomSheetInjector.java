/*
 * Declares the one-method contract that injects a RepeatCustomizationBottomSheetForNonEDVItem
 * fragment.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface RepeatCustomizationBottomSheetInjector {
  void inject(RepeatCustomizationBottomSheetForNonEDVItem fragment);
}
