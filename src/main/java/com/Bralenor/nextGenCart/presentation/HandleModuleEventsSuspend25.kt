/*
 * Handles a loyalty "add item" click by scrolling to the last cart-list module and logging an item
 * event with the click's event label.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

class HandleModuleEventsSuspend25(private val viewModel: NextGenCartViewModel, private val action: ModuleAction){
        suspend operator fun invoke(){
                // The index is -1 when no module is a CartListItemsModule.
                val cartListIndex = viewModel.getModules().indexOfLast { module -> module is CartListItemsModule }
                viewModel.cartUiEvents.emit(CartUIEvent.ScrollToAModule(cartListIndex))
                // The cast requires action to be OnLoyaltyAddItemClick; any other ModuleAction
                // throws ClassCastException.
                viewModel.getEventParams().logItemEvent(homePageTab = ((action as ModuleAction.OnLoyaltyAddItemClick).eventLabel))
    }
}
