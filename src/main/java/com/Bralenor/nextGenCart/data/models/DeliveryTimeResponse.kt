/*
 * Delivery time response with fulfilment time, display ETA, store distance in metres and
 * kilometres as strings, service guarantee breakdown, messages and event details. Most fields
 * default to false or null, but timeServiceGuarantee and properties have no default and must be
 * supplied.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.models.BaseResponseModel

data class DeliveryTimeResponse(
    val serviceGuaranteeEnable: Boolean = false,
    val orderFulfilmentTime: String? = null,
    val displayETA: String? = null,
    val timeServiceGuarantee: TimeServiceGuarantee,
    val sgBreakDownList: List<TSGBreakDown>? = null,
    val errorMessages: List<Any>? = null,
    val event: String? = null,
    val messages: List<Messages>? = null,
    val properties: Properties,
    val storeDistanceInMeters: String? = null,
    val eventDetails: EventDetails? = null,
    val storeDistanceInKm: String? = null
) : BaseResponseModel()
