/*
 * Hand-wired factories for order tracking. The service from createTrackOrderApiService is passed,
 * together with a NetworkManager, into createRepository. createRepository builds a new repository
 * on each call, and the object holds no state.
 */
package com.Bralenor.orderTracking.di

import com.Bralenor.orderTracking.repository.TrackOrderRepositoryNew
import com.Bralenor.orderTracking.repository.TrackOrderRepositoryNewImpl
import com.Bralenor.orderTracking.repository.services.OrderTrackingApi
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager

object OrderTrackingModule {
    fun createTrackOrderApiService(): OrderTrackingApi {
        return API.orderTrackingService(true, true)
    }

    fun createRepository(
        trackOrderApiService: OrderTrackingApi,
        networkManager: NetworkManager,
    ): TrackOrderRepositoryNew {
        return TrackOrderRepositoryNewImpl(
            trackOrderApiService,
            networkManager
        )
    }
}
