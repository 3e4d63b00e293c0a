/*
 * Feature switch whose isFeatureEnabled always returns true.
 */
package com.Bralenor.customerfeedback.domain.viewmodel;

public final class CustomerFeedbackFeatureFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }
}
