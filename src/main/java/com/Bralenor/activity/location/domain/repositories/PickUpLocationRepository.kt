/*
 * Declares the pick-up location data operations: store lists, cities, curbside station details and
 * locality data. Each takes a caller-built URL and header map and returns its result wrapped in
 * Resource.
 */
package com.Bralenor.activity.location.domain.repositories

import com.Bralenor.models.BaseCityResponse
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.rest.Resource

interface PickUpLocationRepository {
    /**
     * Store and city results may be null inside Resource, while station and locality results may
     * not.
     */
    suspend fun getPickUpStoreData(
        header: Map<String, String>,
        url: String
    ): Resource<BasePickUpStoreResponse?>

    suspend fun getCity(
        header: Map<String, String>,
        url: String
    ): Resource<BaseCityResponse?>

    /**
     * Parameter order is url then header, the reverse of the other three methods.
     */
    suspend fun getCurbsideStationDetails(
        url: String,
        header: Map<String, String>
    ): Resource<PickUpStoreResponse>

    suspend fun getLocalityDataNew(
        header: Map<String, String>,
        url: String
    ): Resource<BasePickUpStoreResponse>
}
