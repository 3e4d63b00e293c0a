/*
 * Handles the result of an IP-based location lookup and reports its timing. When a location
 * arrives, it asks the cart repository for the nearest store and passes the timing and location on
 * to NearestStoreResponseHandler. When there is no location, or the lookup fails, it applies the
 * view model's stored store response at that response's own coordinates, runs the deferred refresh
 * and reports at once. The callback's first value is the lookup time in milliseconds, and its
 * second is -1 when no store request was made.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.IpLocationModel
import com.Bralenor.repository.SelectPickUpLocationRepository

internal class LocationResultHandler(
    private val startTime: Long,
    private val viewModel: NextGenHomeViewModel,
    private val callback: (Long, Long) -> Unit
) : SelectPickUpLocationRepository.IpLocationCallback {

    override fun onLocation(location: IpLocationModel.LocationModel?) {
        val locationEnd = System.currentTimeMillis() - startTime
        if (location != null) {
            // This is stamped just before the store request, so the store handler measures only
            // that request and not the location lookup.
            val requestTime = System.currentTimeMillis()
            viewModel.getCartRepository().fetchNearestStore(
                "" + location.lat, "" + location.lng,
                NearestStoreResponseHandler(locationEnd, requestTime, viewModel, location, callback)
            )
        } else {
            // No location available, fall back to the default store
            NextGenHomeViewModel.setStoreFromResponse(
                viewModel, NextGenHomeViewModel.getStoreResponse(viewModel),
                NextGenHomeViewModel.getStoreResponse(viewModel).data.latitude,
                NextGenHomeViewModel.getStoreResponse(viewModel).data.longitude,
                false, true, false
            )
            NextGenHomeViewModel.runDeferredRefresh(viewModel)
            callback(locationEnd, -1)
        }
    }

    override fun onError() {
        val locationEnd = System.currentTimeMillis() - startTime
        NextGenHomeViewModel.setStoreFromResponse(
            viewModel, NextGenHomeViewModel.getStoreResponse(viewModel),
            NextGenHomeViewModel.getStoreResponse(viewModel).data.latitude,
            NextGenHomeViewModel.getStoreResponse(viewModel).data.longitude,
            false, true, false
        )
        NextGenHomeViewModel.runDeferredRefresh(viewModel)
        callback(locationEnd, -1)
    }
}
