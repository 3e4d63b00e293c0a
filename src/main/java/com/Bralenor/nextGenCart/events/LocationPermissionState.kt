package com.Bralenor.nextGenCart.events

/**
 * Location permission and saved-address state of a logged-in user, for analytics.
 */
sealed class LocationPermissionState {
    object AllowedWithoutSavedAddress : LocationPermissionState()
    object DeniedWithoutSavedAddress : LocationPermissionState()
    object AllowedWithSavedAddress : LocationPermissionState()
    object DeniedWithSavedAddress : LocationPermissionState()
}
