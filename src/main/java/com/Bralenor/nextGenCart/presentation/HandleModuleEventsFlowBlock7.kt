/*
 * Emits an event that opens the advance order bottom sheet with the selected address and the
 * schedule CTA's module props, fulfilment time and properties. Actions of any other type throw on
 * the cast.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

internal suspend fun NextGenCartViewModel.handleModuleEventsFlowBlock7(action: ModuleAction) {
    val action = action as ModuleAction.OnScheduleOrderCTAClickAction
    uiEvents.emit(
        CartUIEvent.OpenAdvanceOrderBottomSheet(
            selectedAddress, action.moduleProps, action.orderFulfilmentTime, action.properties
        )
    )
}
