/*
 * Passes a quantity decrease on an EDV line to the view model's decreaseEdvItem, together with
 * that item.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

internal class EdvItemQuantityDecreasedAction(
    private val model: NextGenCartViewModel,
    private val item: ValidItem,
) {
    internal operator fun invoke() {
        NextGenCartViewModel.decreaseEdvItem(model, item)
    }
}
