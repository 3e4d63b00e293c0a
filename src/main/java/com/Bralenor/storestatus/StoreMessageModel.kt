/*
 * Mutable holder for a store's delivery, opening-time, takeaway and dine-in flags.
 */
package com.Bralenor.storestatus

data class StoreMessageModel(
    var isNoDelivery: Boolean = false,
    var openTime: String? = "",
    var takeAwayEnable: Boolean = false,
    var dineInEnable: Boolean = false
)
