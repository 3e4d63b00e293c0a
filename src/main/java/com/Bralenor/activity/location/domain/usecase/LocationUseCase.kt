/*
 * Forwards each store-list, city, curbside-station and locality request, with its headers and URL,
 * to the pickup-location repository and returns that call's result unchanged.
 * getCurbsideStationDetails takes the URL first and needs a mutable header map.
 */
package com.Bralenor.activity.location.domain.usecase

import com.Bralenor.activity.location.domain.repositories.PickUpLocationRepository

class LocationUseCase (private val repository: PickUpLocationRepository) {

    suspend fun fetchPickUpStoreList(header: Map<String, String>, url : String) = repository.getPickUpStoreData(header,url)

    suspend fun getCity(header: Map<String, String>, url: String) = repository.getCity(header,url)

    suspend fun getCurbsideStationDetails(url: String, header : MutableMap<String, String>) = repository.getCurbsideStationDetails(url, header)

    suspend fun getLocalityDataNew(header: Map<String, String>, url: String) = repository.getLocalityDataNew(header,url)

}
