/*
 * Holds the values of one event as a flat, mutable record in which only the event name and
 * category must be given and every other field may stay null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.MyApplication

/**
 * Each property left out of the constructor call is null, except previousScreenName, whose default
 * comes from MyApplication.getInstance() and is read anew each time an instance is built. As a
 * data class with var properties, equals, hashCode and copy cover every field, so changing a field
 * after storing an instance in a hash-based set or map breaks its lookup there.
 */
data class NGPostOrderEvent(
    var eventName: String,
    var eventCategory: String,
    var screenName: String? = null,
    var previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
    var orderStatus: String? = null,
    var orderId: String? = null,
    var amount: Float? = null,
    var items: Int? = null,
    var delayStatus: String? = null,
    var delayReason: String? = null,
    var serviceGuaranteeMins: String? = null,
    var timeLoaderStatus: String? = null,
    var etaDeliveryTime: String? = null,
    var source: String? = null,
    var cancelOrFailReason: String? = null,
    var deliveryFrom: String? = null,
    var category: String? = null,
    var enrollStatus: String? = null,
    var sGRefundAmount: Float? = null,
    var orderReceivedFeedback: String? = null,
    var sgMetTag: String? = null,
    var state: String? = null,
    var delaySlightDelay: String? = null,
    var indexOnPath: String? = null,
    var totalIndex: String? = null,
    var journeyCompleted: String? = null,
    var action: String? = null,
    var label: String? = null,
    var adBrand: String? = null,
    var adPosition: String? = null,
    var adIndex: String? = null,
    var adName: String? = null,
    var adMediaType: String? = null,
    var callType: String? = null,
    var callFailureReason: String? = null,
    var orderStatusCode: String? = null
)
