/*
 * Emits an event that opens the add-new-address screen, carrying the tip amount, MOV amount and
 * order type read from orderContextRepository.
 */
package com.Bralenor.nextGenCart.presentation

internal suspend fun NextGenCartViewModel.handleModuleEventsFlowBlock6() {
    uiEvents.emit(
        CartUIEvent.OpenAddNewAddressScreen(
            orderContextRepository.getTipAmount(),
            orderContextRepository.getMovAmount(),
            orderContextRepository.getOrderType()
        )
    )
}
