/*
 * Decides whether the home-delivery ETA should come from the Sg API and, when it should, fetches
 * that ETA and caches it in preferences. The check and the fetch use the same gates: delivery
 * mode, the range-based ETA experiment variant, and the stored store distance compared against a
 * threshold from config. Fetch progress is published through a shared boolean preference and an
 * optional callback.
 */
package com.Bralenor.nextGenCart.data.repository

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CartSgInfoRepository {

    /**
     * A non-null argument overrides the app-level pref_is_delivery flag, and with null the
     * preference decides. Example with the default threshold of 30: a stored distance of "25"
     * returns false and "45" returns true. An empty or non-numeric value parses to null, so only
     * the config's callApi flag can stop the call.
     */
    fun doGetDeliveryInfoFromSgAPI(isDeliveryType: Boolean? = null): Boolean {
        if(isDeliveryType != null) {
            // here we are checking only the parameter, if the tab selected is Home Delivery
            if (!isDeliveryType) {return false}
        }else if(DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
            // here we are checking only the app level
        }else{
            return false
        }
        if (!NextGenCartABExperimentUtils.isDeliveryETAABVariantOfRangeBasedETA()){return false}
        val configResponse = Util.loadConfigResponse()
        val distancePref =  DominosPreferences.getInstance().getString(
            "pref_store_time_distance", "")
        val distance = distancePref?.toIntOrNull()

        // When config is missing, the threshold falls back to 30 and calling the API is allowed.
        val timeDistance = configResponse?.callSgApiForDelvETA?.time?:30
        val callSgApiCondition = configResponse?.callSgApiForDelvETA?.callApi?:true
        if ((distance != null && distance <= timeDistance) || !callSgApiCondition) {
            return false
        }
        return NextGenCartABExperimentUtils.isDeliveryETAABVariantOfRangeBasedETA()
    }
    /**
     * The body runs on Dispatchers.IO, so onProgressChange is invoked on an IO thread, and callers
     * that update UI must switch threads themselves. The callback fires after each change to the
     * in-progress flag or to the cached ETA.
     */
    suspend fun fetchSgInfoAndUpdateAddressETAIfApplicable(onProgressChange: (() -> Unit)? = null) = withContext(Dispatchers.IO) {
        if(!DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
            setPrefDeliveryTimeFromSgInProgress(false)
            onProgressChange?.invoke()
            return@withContext
        }
        setPrefDeliveryTimeFromSgInProgress(true)
        // The cached ETA is cleared before any gate is checked, so a run that skips or fails
        // leaves the cache empty rather than stale.
        DominosPreferences.getInstance().putString("pref_store_time_distance_from_sg_api", "")
        onProgressChange?.invoke()

        val configResponse = Util.loadConfigResponse()
        val timeDistance = configResponse?.callSgApiForDelvETA?.time?:30
        val callSgApiCondition = configResponse?.callSgApiForDelvETA?.callApi?:true
        val distancePref =  DominosPreferences.getInstance().getString(
            "pref_store_time_distance", "")
        val distance = distancePref?.toIntOrNull()

        // Uses the same skip rule as doGetDeliveryInfoFromSgAPI: a known distance within the
        // threshold, or callApi disabled, means no network call is made.
        if ((distance != null && distance <= timeDistance) || !callSgApiCondition) {
            setPrefDeliveryTimeFromSgInProgress(false)
            onProgressChange?.invoke()
            return@withContext
        }
        if(!NextGenCartABExperimentUtils.isDeliveryETAABVariantOfRangeBasedETA()){
            setPrefDeliveryTimeFromSgInProgress(false)
            onProgressChange?.invoke()
            return@withContext
        }
        val networkClient = NetworkManager()
        val addressService = API.cartService(false, false)
        val addressDistanceResource = networkClient.callNetwork(
            1
        ) {
            val headers = CartUtil.getRequestHeaders(
                MyApplication.getAppContext().applicationContext)
            addressService.getDeliveryTimeAddressWidget(
                headers,
                "HOME"
            )
        }
        when (addressDistanceResource.status) {
            ResourceStatus.SUCCESS -> {
                val response = addressDistanceResource.data as DeliveryTimeResponse?
                response?.let {
                    // displayETA takes priority over orderFulfilmentTime. If both are null,
                    // nothing is cached, and the value stays empty from the earlier reset.
                    val distanceInMin = it.displayETA ?: it.orderFulfilmentTime
                    distanceInMin?.let {
                        DominosPreferences.getInstance().putString("pref_store_time_distance_from_sg_api", distanceInMin)
                        onProgressChange?.invoke()
                    }
                }
                // On success the callback can fire twice: once after caching and once after the
                // flag is cleared.
                setPrefDeliveryTimeFromSgInProgress(false)
                onProgressChange?.invoke()
                return@withContext
            }
            ResourceStatus.NO_NETWORK, ResourceStatus.FAILURE -> {
                setPrefDeliveryTimeFromSgInProgress(false)
                onProgressChange?.invoke()
                return@withContext
            }
            else -> {} // do nothing
        }
    }

    /**
     * Writes the shared in-progress flag on the IO dispatcher. When called from the fetch, which
     * is already on IO, it simply nests the same context.
     */
    suspend fun setPrefDeliveryTimeFromSgInProgress(progress: Boolean) {
        withContext(Dispatchers.IO) {
            DominosPreferences.getInstance().putBoolean("PREF_IS_DELIVERY_TIME_FROM_SG_IN_PROGRESS", progress)
        }
    }

}
