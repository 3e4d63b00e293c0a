package com.Bralenor.nextGenCart.presentation

/**
 * addressCount defaults to -1, which is distinct from both zero and null. The private field still
 * takes part in equals and hashCode.
 */
data class UserAddressState(
    var addressCount: Int? = -1,
    var isUserNewLocationFoundUsingPermission: Boolean = false,
    var isUserLocationFoundFromIP: Boolean = false,
    var locationFoundUsingPermission: String? = null,
    var locationManuallySelectedByUser: Boolean = false,
    private var manuallySelectedLocation: String? = null,
    var isAddressAlreadySelected: Boolean = false,
    var isPixelReductionVariant: Boolean = true,
    var fetchLocation: Boolean = false,
    var addressLocality: String? = null,
    var irctcStationSelected: Boolean = false,
    var stationId: String? = null,
)
