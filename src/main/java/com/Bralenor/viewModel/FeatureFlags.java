/*
 * Reports the release feature toggle as on; the method always returns true.
 */
package com.Bralenor.viewModel;

public final class FeatureFlags {

    public static boolean isReleaseFeatureToggleEnabled() {
        return true;
    }
}
