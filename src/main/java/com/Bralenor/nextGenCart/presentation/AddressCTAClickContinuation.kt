/*
 * Handles an address call-to-action by emitting at most one UI event, chosen from store checks and
 * then the current delivery type, and stopping at the first match.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.DeliveryType
import com.Bralenor.utils.StringUtils

suspend fun NextGenCartViewModel.onAddressCTAClickAction(){
    if (orderContextRepository.hasStoreSelected()){
        uiEvents.emit(CartUIEvent.UnitEventK)
        return
    }
    if (orderContextRepository.isSameStore()){
        uiEvents.emit(CartUIEvent.UnitEventE)
        return
    }
    val storeId = orderContextRepository.getStoreId()
    // An empty store ID ends the call without emitting anything.
    if (StringUtils.isEmpty(storeId)) return
    // valueOf matches this string exactly against DeliveryType constant names and throws
    // IllegalArgumentException when none matches.
    val deliveryType = orderContextRepository.getCurrentStoreName()
    // Constants are looked up by name, so the enum's own names are used here
    when (DeliveryType.valueOf(deliveryType)) {
        DeliveryType.DINEIN, DeliveryType.CURBSIDE, DeliveryType.P -> uiEvents.emit(CartUIEvent.UnitEventS)
        else -> {}
    }
}
