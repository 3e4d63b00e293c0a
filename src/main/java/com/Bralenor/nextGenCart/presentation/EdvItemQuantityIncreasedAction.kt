/*
 * Handles a quantity increase on an EDV line. The item data is fetched first for either branch. A
 * line with child items then opens combo customization, and any other line is added straight away.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import event.EventPriority
import helper.CartItemsHelper

internal class EdvItemQuantityIncreasedAction(
    private val model: NextGenCartViewModel,
    private val item: ValidItem,
    private val firstLabel: String,
    private val secondLabel: String,
    private val priority: EventPriority,
) {
    internal suspend operator fun invoke() {
        val itemData = NextGenCartViewModel.getEdvItemDataProvider(model).getItemData(item)
        // For a line with children, the line is not added here. The labels, the line and combo
        // data built from it go with the customization event instead.
        if (CartItemsHelper.hasChildItems(item.childLineItems)) {
            NextGenCartViewModel.getUiEventFlow(model).a(
                CartUIEvent.OpenEdvComboCustomization(
                    itemData = itemData,
                    comboData = CartItemsHelper.toComboData(item),
                    firstLabel = firstLabel,
                    secondLabel = secondLabel,
                    item = item,
                )
            )
        } else {
            // priority is used only on this path, where it goes to addEdvItem along with the
            // fetched data.
            NextGenCartViewModel.addEdvItem(
                model,
                itemData,
                item,
                priority,
            )
        }
    }
}
