/*
 * Records an advance-date analytics event, reporting the address module's advance date-time when
 * it is set and its order fulfilment time otherwise.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.AddressEventType
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.utils.StringUtils

internal suspend fun NextGenCartViewModel.advanceDateAnalyticsEvent() {
    val cartAddressModule = properties().find { it is CartAddressModule } as CartAddressModule
    eventsManager().trackAddressEvent(
        addressType = AddressEventType.AdvanceDate,
        isDeliveryOpted = true,
        orderFulfilmentTime = if (StringUtils.isNotEmpty(cartAddressModule.advanceDateTime)) {
            // Replaces the literal characters "/n" (not a newline) with a space, so "Mon/n10:00"
            // is sent as "Mon 10:00".
            cartAddressModule.advanceDateTime.replace("/n", " ")
        } else {
            cartAddressModule.orderFulfilmentTime
        }
    )
}
