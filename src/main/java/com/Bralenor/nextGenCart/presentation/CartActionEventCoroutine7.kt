/*
 * Emits the event that opens the address list from the sticky widget's view-more icon, using
 * values read from the order context.
 */
package com.Bralenor.nextGenCart.presentation

private suspend fun NextGenCartViewModel.cartActionEventCoroutine7() {
    cartActionEventFlow.emit(
        CartUIEvent.OpenAddressesOnViewMoreIconFromSticky(
            isDeliveryOrder = orderContextRepository.isMovApplicable(),
            tipAmount = orderContextRepository.getStoreId(),
            movAmount = orderContextRepository.getCurrentStoreName()
        )
    )
}
