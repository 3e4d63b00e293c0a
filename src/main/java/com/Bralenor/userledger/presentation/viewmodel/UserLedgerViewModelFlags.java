/*
 * Reports the feature as on: isFeatureEnabled always returns true.
 */
package com.Bralenor.userledger.presentation.viewmodel;

public final class UserLedgerViewModelFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }
}
