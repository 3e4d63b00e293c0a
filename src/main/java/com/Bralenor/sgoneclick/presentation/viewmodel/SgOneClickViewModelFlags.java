/*
 * Reports the feature as on: isFeatureEnabled always returns true.
 */
package com.Bralenor.sgoneclick.presentation.viewmodel;

public final class SgOneClickViewModelFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }
}
