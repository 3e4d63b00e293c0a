/*
 * Emits the set-location-and-add-new-address click event on the cart UI event stream; its four
 * arguments are read from the order context repository when it is emitted.
 */
package com.Bralenor.nextGenCart.presentation

internal suspend fun NextGenCartViewModel.emitSetLocationAndAddNewAddressEvent() {
    _cartUiEvents.emit(
        CartUIEvent.OnClickOfSetLocationAndAddNewAddress(
            isLocationFromIP = orderContextRepository.isDeliveryOrder(),
            currentLatitude = orderContextRepository.getTipAmount(),
            currentLongitude = orderContextRepository.getMovAmount(),
            address = orderContextRepository.getOrderType()
        )
    )
}
