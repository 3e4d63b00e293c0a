/*
 * Forwards six suspend calls to IRCTCRepository, each after turning its optional header map into
 * the map type that repository takes. Results pass back untouched, so any Resource status or error
 * comes from IRCTCRepository.
 */
package com.Bralenor.repository

import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.CancelIrctcorder
import com.Bralenor.models.IrctcBannerResponse
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.rest.Resource

/**
 * The IRCTC calls under the names and parameter names the view models use (`tag` = extra request
 * headers, may be null; `urlWithoutQueryString` = the full request URL). Everything is done by
 * [IRCTCRepository].
 */
object IrctcRepository {

    /**
     * The unchecked cast only widens the key and value types to nullable and passes the same map
     * object. A null tag becomes a new empty HashMap, so IRCTCRepository never receives null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun headers(tag: Map<String, String>?): Map<String?, String?> =
        (tag ?: HashMap<String, String>()) as Map<String?, String?>

    /**
     * orderId is passed separately from the URL. The other five calls take only headers and a URL.
     */
    suspend fun cancelIrctcOrder(
        tag: Map<String, String>?,
        urlWithoutQueryString: String,
        orderId: String
    ): Resource<CancelIrctcorder?> =
        IRCTCRepository.cancelIrctcOrder(headers(tag), urlWithoutQueryString, orderId)

    /**
     * Unlike the order calls, this call and getBannerAndTermsData declare non-null data in their
     * Resource.
     */
    suspend fun checkPnrStatus(
        tag: Map<String, String>?,
        urlWithoutQueryString: String
    ): Resource<PnrResponse> =
        IRCTCRepository.checkPNRStatus(headers(tag), urlWithoutQueryString)

    suspend fun getBannerAndTermsData(
        tag: Map<String, String>?,
        urlWithoutQueryString: String
    ): Resource<IrctcBannerResponse> =
        IRCTCRepository.getBannerAndTermsData(headers(tag), urlWithoutQueryString)

    suspend fun getSelectStationData(
        tag: Map<String, String>?,
        urlWithoutQueryString: String
    ): Resource<BaseStoreResponse?> =
        IRCTCRepository.getSelectStationData(headers(tag), urlWithoutQueryString)

    suspend fun irctcOrderHistory(
        tag: Map<String, String>?,
        urlWithoutQueryString: String
    ): Resource<IrctcOrderResponse?> =
        IRCTCRepository.irctcOrderHistory(headers(tag), urlWithoutQueryString)

    suspend fun trackIrctcOrder(
        tag: Map<String, String>?,
        urlWithoutQueryString: String
    ): Resource<TrackOrderResponse?> =
        IRCTCRepository.trackIrctcOrder(headers(tag), urlWithoutQueryString)
}
