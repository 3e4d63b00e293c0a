/*
 * Rebuilds the cart after a module refresh event. It saves the pizza category sections when a
 * saved cart exists, refreshes the cart in the repository, and stores the valid items of the new
 * cart response in the database. It then resets the cart state and updates the Sodexo balance.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt

internal suspend fun NextGenCartViewModel.handleModuleEventsRefreshCoroutine() {
    // A failure while saving the category sections is only logged, so the cart refresh still runs.
    try {
        if (savedCartList != null) {
            UtilKt.savePizzaCategorySections(savedCartList!!)
        }
    } catch (e: Exception) {
        DominosLog.logError(logTag, e.message)
    }
    cartRepository.refreshCart()
    val cartRes = getCartItemsResponse()
    // A null response skips the database insert, the state reset and the balance update.
    cartRes?.let { resp ->
        insertCartItemInDbUsingCartResponseUseCase.insertCartItems(
            resp.validItems,
            menuItemMapById,
            freeCrustMap,
            comboDefinitionMap
        )
        resetCartState(cartRefreshed = true)
        updateSodexoBalance()
    }
}
