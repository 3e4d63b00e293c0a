/*
 * Copies the latitude, longitude and formatted address fetched from the delivery-time service into
 * the current-location model, converting both coordinates to Double.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.currentLocationCoroutine() {
    //lat lng
    currentLocationResponseModel().latitude =
        deliveryTimeService().fetchLatitude().toDouble()
    currentLocationResponseModel().longitude =
        deliveryTimeService().fetchLongitude().toDouble()
    currentLocationResponseModel().formattedAddress =
        deliveryTimeService().fetchFormattedAddress()
}
