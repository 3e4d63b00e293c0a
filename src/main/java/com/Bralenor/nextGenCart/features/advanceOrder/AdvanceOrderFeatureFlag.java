/*
 * Advance-order feature switch; isEnabled() returns true unconditionally, so the feature is always
 * on.
 */
package com.Bralenor.nextGenCart.features.advanceOrder;

public final class AdvanceOrderFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
