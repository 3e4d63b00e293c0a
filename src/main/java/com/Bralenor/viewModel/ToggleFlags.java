/*
 * Reports a toggle as on; isEnabled always returns true.
 */
package com.Bralenor.viewModel;

public final class ToggleFlags {
    public static boolean isEnabled() {
        return true;
    }
}
