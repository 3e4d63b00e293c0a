/*
 * Member-injection entry point that Hilt_RepeatCustomizationBottomSheetForEDV casts its component
 * to.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface RepeatCustomizationBottomSheetForEDVComponent {

    void inject(RepeatCustomizationBottomSheetForEDV bottomSheet);
}
