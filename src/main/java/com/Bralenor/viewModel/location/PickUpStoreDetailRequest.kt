/*
 * Fetches details of the pickup store whose id is held in selectedPickupStoreId, using the given
 * query map.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.repository.location.LocationRepository

suspend fun FindStoreMapViewModel.pickUpStoreDetailRequest(hashMap:Map<String,String>):BaseStoreResponse{
    return  LocationRepository.getStoreDetails(hashMap,selectedPickupStoreId)
}
