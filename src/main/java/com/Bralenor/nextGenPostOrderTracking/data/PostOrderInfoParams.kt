/*
 * Mutable, Java-serializable bag of order details; every property is nullable and defaults to
 * null, so an instance can be built empty and filled field by field.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import java.io.Serializable

/**
 * Amount, items and refund are nullable numbers, so unset stays distinguishable from zero.
 */
data class PostOrderInfoParams(
    var orderStatus: String? = null,
    var orderId:String?=null,
    var amount:Float? = null,
    var items:Int? = null,
    var delayStatus:String? = null,
    var delayReason:String? = null,
    var serviceGuaranteeMins:String? = null,
    var timeLoaderStatus:String? = null,
    var etaDeliveryTime:String? = null,
    var cancelOrFailReason:String? = null,
    var deliveryFrom:String? = null,
    var category:String? = null,
    var enrollStatus:String? = null,
    var sGRefundAmount:Float? = null,
    var entrySource:String? = null,
    var sgMetTag:String? = null,
    var state:String? = null,
    var delaySlightDelay:String? = null
):Serializable
