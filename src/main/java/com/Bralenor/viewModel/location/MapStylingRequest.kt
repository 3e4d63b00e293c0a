/*
 * Fetches all stores from LocationRepository using the given query map.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.repository.location.LocationRepository

suspend fun FindStoreMapViewModel.mapStylingRequest(hashMap:Map<String,String>) = LocationRepository.getAllStores(hashMap)
