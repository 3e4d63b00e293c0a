/*
 * Builds address requests and hands them to the notification service from API, each returning a
 * BaseAddressResponse from a suspend call that must run inside a coroutine.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseAddressResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util

object AddressRepository {
    /**
     * Sends the caller's URL unchanged through the service's deleteAddress call, after passing the
     * caller's headers through Util.buildRequestHeaders.
     */
    suspend fun fetchAddressByUrl(
        mRequestHeaders: Map<String?, String?>,
        url: String
    ) : BaseAddressResponse = API.notificationService(
        false,
        false)
        .deleteAddress(Util.buildRequestHeaders(mRequestHeaders, false),url)

    suspend fun fetchUserAddresses(
        mRequestHeaders: Map<String?, String?>
    ): BaseAddressResponse {
        // The stored user id replaces the xxx placeholder of the URL template
        val url = Constants.REQUEST_ADDRESS_URL.replace("xxx",PrefUtil.getString(MyApplication.getInstance(),"user_id",""))
        return API.notificationService(
            false,
            false)
            .getAddress(Util.buildRequestHeaders(mRequestHeaders, false), url)
    }
}
