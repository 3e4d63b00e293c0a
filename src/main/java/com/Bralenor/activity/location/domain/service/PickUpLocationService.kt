/*
 * Retrofit interface whose four suspend GET calls each take a full request URL through @Url and a
 * per-call header map through @HeaderMap. No paths or fixed headers are declared here, so each
 * caller must supply them.
 */
package com.Bralenor.activity.location.domain.service

import com.Bralenor.models.BaseCityResponse
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.PickUpStoreResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface PickUpLocationService {

    /**
     * An absolute url replaces the service's base URL, and a relative one is resolved against it.
     */
    @GET
    suspend fun getPickUpStoreData(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BasePickUpStoreResponse


    @GET
    suspend fun getCity(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseCityResponse


    /**
     * Retrofit binds parameters by annotation, so the swapped order only matters to callers.
     */
    @GET
    suspend fun getCurbsideStationDetails(
        @Url url: String,
        @HeaderMap header: Map<String, String>
    ): PickUpStoreResponse

    @GET
    suspend fun getLocalityDataNew(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BasePickUpStoreResponse
}
