/*
 * Handles the store lookup result for one pair of GPS coordinates, which are held as strings. A
 * response with data has its EDV flag saved to preferences and is applied to the view model. A
 * null, mistyped or empty response, a failure or an exception instead sends the parsed coordinates
 * to updateJflLocation. Location timing is tracked in onSuccess unless an exception is thrown
 * first.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Controllers.StoreController
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt.instance

/**
 * Store lookup callback for GPS coordinates. When no store comes back, the view model
 * falls back to the raw coordinates.
 */
internal class StoreFetchCallback(
    private val viewModel: NextGenHomeViewModel,
    private val latitude: String,
    private val longitude: String,
    private val baseTime: Long,
    private val startMillis: Long,
) : StoreController.StoreCallback {

    override fun onSuccess(response: Any?) {
        try {
            if (response != null && response is BaseStoreResponse && response.data != null) {
                val storeResponse = response as BaseStoreResponse
                DominosPreferences.getInstance().putBoolean(
                    "PREF_EDV_ENABLE",
                    storeResponse.data.edvEnable
                )
                viewModel.applyStoreResponse(storeResponse, latitude, longitude)
            } else {
                viewModel.updateJflLocation(latitude.toDouble(), longitude.toDouble())
            }
            val baseGpsTime = baseTime
            // endTime shifts baseTime by the time elapsed since startMillis: baseTime 1000,
            // startMillis 5000 and now 5300 give 1300.
            val endTime = baseTime + (System.currentTimeMillis() - startMillis)
            val gpsAccess = if (instance.isGpsEnabled()) "yes" else "no"
            viewModel.trackLocationControl(baseGpsTime, "gps", "yes", endTime, gpsAccess)
        } catch (e: Exception) {
            // Any exception also triggers the coordinate fallback, including one thrown by
            // tracking after the store was applied.
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
            viewModel.updateJflLocation(latitude.toDouble(), longitude.toDouble())
        }
    }

    override fun onFailure(response: BaseResponseModel?, customMsg: String?, header: String?) {
        viewModel.updateJflLocation(latitude.toDouble(), longitude.toDouble())
    }
}
