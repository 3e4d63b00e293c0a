/*
 * Event pairing a location-changed flag with the current location response.
 */
package com.Bralenor.models

data class CurrentLocationEvent(
    var isLocationChanged: Boolean,
    var currentLocationResponseModel: CurrentLocationResponseModel
)
