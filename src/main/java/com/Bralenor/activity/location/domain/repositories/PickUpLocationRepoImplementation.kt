/*
 * Implements the repository by forwarding each call to one of two Retrofit services and passing
 * the call to UCRFeedbackRepo.callNetwork, which returns it as a Resource. Store-list requests go
 * to storeListAPI, while city, curbside station and locality requests go to generalAPI.
 */
package com.Bralenor.activity.location.domain.repositories

import com.Bralenor.activity.feedback.domain.repo.UCRFeedbackRepo
import com.Bralenor.activity.location.domain.service.PickUpLocationService
import com.Bralenor.models.BaseCityResponse
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.rest.Resource

class PickUpLocationRepoImplementation(
    val generalAPI: PickUpLocationService,
    val storeListAPI: PickUpLocationService
) : PickUpLocationRepository {
    /**
     * Only this method uses storeListAPI. The service declares a non-null body, but here it is
     * returned as a nullable Resource type.
     */
    override suspend fun getPickUpStoreData(
        header: Map<String, String>,
        url: String
    ): Resource<BasePickUpStoreResponse?> {
        return UCRFeedbackRepo.callNetwork {
            storeListAPI.getPickUpStoreData(header, url)
        }
    }

    override suspend fun getCity(header: Map<String, String>, url: String): Resource<BaseCityResponse?> {
        return UCRFeedbackRepo.callNetwork {
            generalAPI.getCity(header, url)
        }
    }

    /**
     * Unlike the other methods, this one takes url before header, matching the service signature
     * it forwards to.
     */
    override suspend fun getCurbsideStationDetails(
        url: String,
        header: Map<String, String>
    ): Resource<PickUpStoreResponse> {
        return UCRFeedbackRepo.callNetwork {
            generalAPI.getCurbsideStationDetails(url, header)
        }

    }

    override suspend fun getLocalityDataNew(
        header: Map<String, String>,
        url: String
    ): Resource<BasePickUpStoreResponse> {
        return UCRFeedbackRepo.callNetwork {
            generalAPI.getLocalityDataNew(header, url)
        }
    }
}
