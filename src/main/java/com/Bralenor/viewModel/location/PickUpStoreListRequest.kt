/*
 * Fetches stores near the view model's currentLocation, passing its latitude and longitude
 * alongside the given query map.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.repository.location.LocationRepository

suspend fun FindStoreMapViewModel.pickUpStoreListRequest(hashMap:Map<String,String>):BasePickUpStoreResponse{
    return LocationRepository.getNearbyStores(hashMap,currentLocation.latitude,currentLocation.longitude)
}
