/*
 * Builds the pick-up location repository and the two service instances it needs. Callers get both
 * services from this object and pass them into createPickUpLocationRepository.
 */
package com.Bralenor.activity.location.dimodule

import com.Bralenor.activity.location.domain.repositories.PickUpLocationRepoImplementation
import com.Bralenor.activity.location.domain.repositories.PickUpLocationRepository
import com.Bralenor.activity.location.domain.service.PickUpLocationService
import com.Bralenor.rest.API

object PickUpLocationModule {
    /**
     * Argument order matters: the first service serves city, station and locality calls, and the
     * second serves only store-list calls.
     */
    fun createPickUpLocationRepository(
        generalAPI: PickUpLocationService,
        storeListAPI: PickUpLocationService
    ): PickUpLocationRepository =
        PickUpLocationRepoImplementation(generalAPI, storeListAPI)

    fun getGeneralService(): PickUpLocationService {
        return API.locationService(false, false)
    }

    fun getStoreListService(): PickUpLocationService {
        // Differs from the general service only in the two boolean flags passed to
        // API.locationService.
        return API.locationService(true, true)
    }
}
