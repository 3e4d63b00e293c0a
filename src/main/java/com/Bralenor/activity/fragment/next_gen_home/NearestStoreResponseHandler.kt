package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Controllers.StoreController
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.IpLocationModel

/**
 * startTime is the duration of the location phase, not a clock time. The store end is that
 * duration plus this request's elapsed time, e.g. 300 ms + 500 ms = 800.
 */
internal class NearestStoreResponseHandler(
    private val startTime: Long,
    private val requestTime: Long,
    private val viewModel: NextGenHomeViewModel,
    private val location: IpLocationModel.LocationModel,
    private val callback: (Long, Long) -> Unit
) : StoreController.StoreCallback {

    override fun onSuccess(response: Any?) {
        // Measured before the store is applied, so the time spent in setStoreFromResponse is not
        // counted here.
        val storeEnd = startTime + (System.currentTimeMillis() - requestTime)
        try {
            if (response != null && response is BaseStoreResponse && response.data != null) {
                // The second flag is true only on the default-store fallback paths.
                NextGenHomeViewModel.setStoreFromResponse(viewModel, response, location.lat, location.lng, false, false, false)
            } else {
                // No usable store in the response, fall back to the default store
                NextGenHomeViewModel.setStoreFromResponse(
                    viewModel, NextGenHomeViewModel.getStoreResponse(viewModel),
                    NextGenHomeViewModel.getStoreResponse(viewModel).data.latitude,
                    NextGenHomeViewModel.getStoreResponse(viewModel).data.longitude,
                    false, true, false
                )
                NextGenHomeViewModel.runDeferredRefresh(viewModel)
            }
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), e.message)
            // Any failure while applying the response also falls back to the default store and the
            // deferred refresh.
            NextGenHomeViewModel.setStoreFromResponse(
                viewModel, NextGenHomeViewModel.getStoreResponse(viewModel),
                NextGenHomeViewModel.getStoreResponse(viewModel).data.latitude,
                NextGenHomeViewModel.getStoreResponse(viewModel).data.longitude,
                false, true, false
            )
            NextGenHomeViewModel.runDeferredRefresh(viewModel)
        }
        // Runs on both the success path and the fallback path, so the caller always receives the
        // timing.
        callback(startTime, storeEnd)
    }

    override fun onFailure2(response: BaseResponseModel?, customMsg: String?, header: String?) {
        NextGenHomeViewModel.setStoreFromResponse(
            viewModel, NextGenHomeViewModel.getStoreResponse(viewModel),
            NextGenHomeViewModel.getStoreResponse(viewModel).data.latitude,
            NextGenHomeViewModel.getStoreResponse(viewModel).data.longitude,
            false, true, false
        )
        NextGenHomeViewModel.runDeferredRefresh(viewModel)
        // Unlike onSuccess, this is measured after the default store is applied.
        val storeEnd = startTime + (System.currentTimeMillis() - requestTime)
        callback(startTime, storeEnd)
    }
}
