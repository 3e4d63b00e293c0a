package com.Bralenor.nextGenCart.presentation

private suspend fun NextGenCartViewModel.cartActionEventCoroutine5() {
    // The order context is read when the event is built, so collectors get click-time values.
    cartActionEventFlow.emit(CartUIEvent.OnClickOfAddNewAddress(
        isDeliveryOrder = orderContextRepository.isDeliveryOrder(),
        tipAmount = orderContextRepository.getTipAmount(),
        movAmount = orderContextRepository.getMovAmount(),
        currentStoreName = orderContextRepository.getOrderType()
    ))
}
