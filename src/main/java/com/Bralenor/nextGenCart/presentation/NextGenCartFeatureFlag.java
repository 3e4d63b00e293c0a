/*
 * Next-gen cart feature switch; isEnabled() returns true unconditionally, so the feature is always
 * on.
 */
package com.Bralenor.nextGenCart.presentation;

public final class NextGenCartFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
