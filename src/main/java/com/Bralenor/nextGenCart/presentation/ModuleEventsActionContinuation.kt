/*
 * Clears cart data and stores the action's optional-charge keys.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

internal suspend fun NextGenCartViewModel.moduleEventsAction(
    moduleAction: ModuleAction,
) {
    cartRepository.clearCartData()
    // The cast accepts only StoreOptionalChargesInPref; others throw after clearing.
    cartRepository.setOptionalCharges((moduleAction as ModuleAction.StoreOptionalChargesInPref).optionalChargesKeys)
}
