package com.Bralenor.nextGenCart.presentation

private suspend fun NextGenCartViewModel.cartActionEventCoroutine6() {
    // The values are read at emit time, the same as in the plain add-address event.
    cartActionEventFlow.emit(
        CartUIEvent.OnClickOfSetLocationAndAddNewAddress(
            isDeliveryOrder = orderContextRepository.isDeliveryOrder(),
            tipAmount = orderContextRepository.getTipAmount(),
            movAmount = orderContextRepository.getMovAmount(),
            currentStoreName = orderContextRepository.getOrderType()
        )
    )
}
