package com.Bralenor.nextGenCart.presentation

internal class DeleteOldItemsAndRepopulateDb(
    private val model: NextGenCartViewModel,
) {
    internal suspend operator fun invoke() {
        // Deletion runs first so no stale rows survive; valid and invalid items are reinserted
        // with one items map.
        NextGenCartViewModel.getCartRepository(model).deleteAllCartItems()
        NextGenCartViewModel.getCartDbHelper(model).insertItems(
            model.getCartItemsResponse()?.validItems,
            NextGenCartViewModel.getItemsMap(model),
        )
        NextGenCartViewModel.getCartDbHelper(model).insertItems(
            model.getCartItemsResponse()?.inValidItems,
            NextGenCartViewModel.getItemsMap(model),
        )
    }
}
