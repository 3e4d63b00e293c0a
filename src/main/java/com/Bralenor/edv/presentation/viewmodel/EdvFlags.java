/*
 * Feature switch whose isEnabled() returns true unconditionally.
 */
package com.Bralenor.edv.presentation.viewmodel;

public final class EdvFlags {
    public static boolean isEnabled() {
        return true;
    }
}
