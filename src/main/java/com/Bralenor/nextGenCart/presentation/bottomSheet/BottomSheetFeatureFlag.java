/*
 * Bottom sheet feature switch; isEnabled() returns true unconditionally, so the feature is always
 * on.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public final class BottomSheetFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
