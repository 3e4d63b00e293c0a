/*
 * Receives the nearest-store response, applies a store and then reports cumulative timing. A
 * usable response applies the returned store at the looked-up coordinates and fetches home page
 * info. A null, non-store or data-less response, any exception in that path, and a request failure
 * all apply the view model's default store and call onDefaultStoreLoaded instead. The callback
 * fires once per response, after the store has been applied.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.utils.DominosLog
import com.Bralenor.Controllers.StoreController
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.IpLocationModel

internal class NearestStoreResponseHandler(
    private val startTime: Long,
    private val requestTime: Long,
    private val viewModel: NextGenHomeViewModel,
    private val location: IpLocationModel.LocationModel,
    private val callback: (Long, Long) -> Unit
) : StoreController.StoreCallback {

    override fun onSuccess(response: Any?) {
        // Adds this request's duration to the location time passed in as startTime; for example, a
        // 300 ms lookup plus a 200 ms request gives 500.
        val storeEnd = startTime + (System.currentTimeMillis() - requestTime)
        try {
            if (response != null && response is BaseStoreResponse && response.data != null) {
                viewModel.applyStoreLocation(response, location.lat, location.lng, false, false, false)
                viewModel.fetchHomePageInfo()
            } else {
                // No usable store in the response, fall back to the default store
                viewModel.applyStoreLocation(viewModel.defaultStore,
                    viewModel.defaultStore.data.latitude,
                    viewModel.defaultStore.data.longitude,
                    false, true, false
                )
                viewModel.onDefaultStoreLoaded()
            }
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
            viewModel.applyStoreLocation(viewModel.defaultStore,
                viewModel.defaultStore.data.latitude,
                viewModel.defaultStore.data.longitude,
                false, true, false
            )
            viewModel.onDefaultStoreLoaded()
        }
        callback(startTime, storeEnd)
    }

    override fun onFailure(response: BaseResponseModel?, customMsg: String?, header: String?) {
        viewModel.applyStoreLocation(viewModel.defaultStore,
            viewModel.defaultStore.data.latitude,
            viewModel.defaultStore.data.longitude,
            false, true, false
        )
        viewModel.onDefaultStoreLoaded()
        // This is measured after the default store is applied, so unlike in onSuccess it includes
        // that work.
        val storeEnd = startTime + (System.currentTimeMillis() - requestTime)
        callback(startTime, storeEnd)
    }
}
