/*
 * Handles a store lookup result where a failure reports a negative location result instead of
 * falling back to coordinates. On success it saves the EDV flag and applies the store response
 * with the coordinates. A missing store, a thrown exception or onFailure each call
 * onLocationPermissionResult(false, hasPermission), and onFailure also marks the customer location
 * invalid. hasPermission is passed through unchanged and may be null.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Controllers.StoreController
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt.instance

/**
 * Store lookup callback that reports a negative location result to the view model
 * when no store is returned. Tracking is skipped when requested.
 */
internal class StoreFetchFallbackCallback(
    private val viewModel: NextGenHomeViewModel,
    private val latitude: String,
    private val longitude: String,
    private val hasPermission: Boolean?,
    private val skipTracking: Boolean,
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
                viewModel.onLocationPermissionResult(false, hasPermission)
            }
            // Tracking runs after either branch: baseTime 2000, startMillis 8000 and now 8450 give
            // an endTime of 2450.
            if (!skipTracking) {
                val baseGpsTime = baseTime
                val endTime = baseTime + (System.currentTimeMillis() - startMillis)
                val gpsAccess = if (instance.isGpsEnabled()) "yes" else "no"
                viewModel.trackLocationControl(baseGpsTime, "gps", "yes", endTime, gpsAccess)
            }
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
            viewModel.onLocationPermissionResult(false, hasPermission)
        }
    }

    override fun onFailure(response: BaseResponseModel?, customMsg: String?, header: String?) {
        // Only this path clears customerLocationValid; an exception in onSuccess leaves it as it
        // is.
        MyApplication.getInstance().customerLocationValid = false
        viewModel.onLocationPermissionResult(false, hasPermission)
    }
}
