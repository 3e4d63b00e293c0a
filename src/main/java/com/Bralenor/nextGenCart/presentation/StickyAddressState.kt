/*
 * Groups the delivery address, time, store and order-type details shown in a sticky address view.
 * Every field is a mutable var that defaults to null or false.
 */
package com.Bralenor.nextGenCart.presentation

data class StickyAddressState(
    var addressType: String? = null,
    var address: String? = null,
    var deliveryTime: String? = null,
    var isTimeServiceGuarantee: Boolean = false,
    var selectedStoreData: String? = null,
    var isDeliverySelected: Boolean = false,
    var orderType: String? = null,
    var lightingBoltIcon: String? = null,
    var deliveryGuaranteeText: String? = null,
    var isAdvanceOrder: Boolean = false,
)
