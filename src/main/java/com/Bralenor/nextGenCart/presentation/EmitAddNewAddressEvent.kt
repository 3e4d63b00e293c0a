/*
 * Emits the add-new-address click event on the cart UI event stream, with each argument read from
 * the order context repository.
 */
package com.Bralenor.nextGenCart.presentation

internal suspend fun NextGenCartViewModel.emitAddNewAddressEvent() {
    _cartUiEvents.emit(CartUIEvent.OnClickOfAddNewAddress(
        isLocationFromIP = orderContextRepository.isDeliveryOrder(),
        currentLatitude = orderContextRepository.getTipAmount(),
        currentLongitude = orderContextRepository.getMovAmount(),
        address = orderContextRepository.getOrderType()
    ))
}
