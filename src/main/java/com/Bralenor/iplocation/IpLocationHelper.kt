package com.Bralenor.iplocation

import com.Bralenor.Controllers.StoreController
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.getDefaultStoreResponse as defaultStoreResponse
import com.Bralenor.viewModel.base.SingleLiveEvent

/** Holds the IP location state and picks the location provider from the app config. **/
class IpLocationHelper {
    /**
     * Created once per helper, with the application instance rather than an activity.
     */
    private val locationClient = StoreController(MyApplication.getInstance())
    private val ipResultLiveData = SingleLiveEvent<Any>()
    var isIpEnabled: Boolean = false
        private set

    /**
     * Returns "ip" only when a config is loaded and its ipEnb flag is set. A missing config falls
     * back to "default".
     */
    fun getLocationProvider(): String {
        /** Get config to get the flag required for location provider  */
        val configResponse = Util.loadConfigResponse()
        if (configResponse != null && configResponse.ipEnb) {
            return "ip"
        }
        return "default"
    }

    /**
     * Computed again on every read. Nothing is cached here.
     */
    val storeResponse: BaseStoreResponse
        get() = defaultStoreResponse()

    companion object {
        private val TAG: String = IpLocationHelper::class.java.getSimpleName()
        // Created on first access. Kotlin's default lazy is synchronized, so every thread gets the
        // same instance.
        val instance: IpLocationHelper by lazy { IpLocationHelper() }
    }
}
