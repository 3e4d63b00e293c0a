/*
 * Member-injection entry point that Hilt_NextGenAdvanceOrderBottomSheet casts its component to.
 */
package com.Bralenor.nextGenCart.features.advanceOrder;

public interface NextGenAdvanceOrderBottomSheetComponent {

    void inject(NextGenAdvanceOrderBottomSheet nextGenAdvanceOrderBottomSheet);
}
