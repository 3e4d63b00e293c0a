/*
 * Member-injection entry point that Hilt_RemoveLastItemConfirmationBottomSheet casts its component
 * to.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public interface RemoveLastItemConfirmationBottomSheetComponent {

    void inject(RemoveLastItemConfirmationBottomSheet bottomSheet);
}
