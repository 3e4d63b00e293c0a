/*
 * Overwrites the latitude, longitude and formatted address of the shared
 * currentLocationResponseModel with values read from orderContextRepository.
 */
package com.Bralenor.nextGenCart.presentation

internal suspend fun NextGenCartViewModel.setCurrentLocationBlock() {
    currentLocationResponseModel.latitude = orderContextRepository.getTipAmount()
    currentLocationResponseModel.longitude = orderContextRepository.getMovAmount()
    currentLocationResponseModel.formattedAddress = orderContextRepository.getPreviousStoreId()
}
