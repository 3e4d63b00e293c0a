/*
 * Declares the order context the cart reads: store and station ids, order type, advance-order and
 * curbside state, the time service guarantee, the saved address and several amounts. It also
 * declares fetches for curbside info, delivery time and nearby stores, each wrapped in Resource.
 * Only getOrderType, hasStoreSelected and clearCache are not suspend, so only they can be called
 * without a coroutine.
 */
package com.Bralenor.nextGenCart.repository

import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.data.models.CurbsideResponse
import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.rest.Resource

interface OrderContextRepository {
    suspend fun getStoreId(): String?
    suspend fun getPreviousStoreId(): String?
    fun getOrderType(): String
    suspend fun getStationId(): String?
    suspend fun isStoreOpen(): Boolean
    suspend fun getCurbsideStationName(): String?
    suspend fun isGuestUser(): Boolean
    suspend fun getUserFrequency(): String?
    suspend fun isAdvanceOrderActive(): Boolean
    suspend fun getAdvanceOrderTime(): Int?
    suspend fun isCurbsideOrder(): Boolean
    /**
     * Takes no arguments, so whatever it compares must come from the repository's own state.
     */
    suspend  fun isSameStore(): Boolean
    fun hasStoreSelected(): Boolean
    suspend fun setTimeServiceGuarantee(timeServiceGuaranteeType: String?, eta: String?)

    suspend fun isTimeServiceGuaranteeActive(): Boolean
    suspend fun getTimeServiceEta(): String?
    fun clearCache()

    /**
     * Unlike the other fetches, this may return null instead of a Resource, so callers must handle
     * both cases.
     */
    suspend fun fetchCurbsideInfo(
        storeId: String,
        stationId: String
    ): Resource<CurbsideResponse>?

    suspend fun fetchDeliveryTime(isAdvanceOrder: Boolean): Resource<DeliveryTimeResponse>
    suspend fun fetchDeliveryTimeForStore(): Resource<DeliveryTimeResponse>

    suspend fun fetchStoresByLocation(
        currentLocationResponseModel: CurrentLocationResponseModel,
        dineIn: Boolean
    ): Resource<BasePickUpStoreResponse>

    suspend fun getSavedAddress(): MyAddress?
    suspend fun getTipAmount(): Double
    suspend fun getMovAmount(): Double
    suspend fun getCurrentStoreName(): String?
    suspend fun resetAdvanceOrderState()
    suspend fun getAddressCount(): Int
    suspend fun isOrderForSomeOneElse(): Boolean
    suspend fun isDeliveryOrder(): Boolean
    suspend fun getCustomerPhone(): String
}
