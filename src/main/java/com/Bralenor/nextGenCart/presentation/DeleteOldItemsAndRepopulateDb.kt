package com.Bralenor.nextGenCart.presentation

/**
 * The priced cart's lines become the local cart, so its rows carry their line's identifier (a deal's or a combo's
 * rows are looked up by it); each line's menu item is the one its row was priced from, its add-ons the line's.
 */
internal class DeleteOldItemsAndRepopulateDb(
    private val model: NextGenCartViewModel,
) {
    internal suspend operator fun invoke() {
        val itemsMap = HashMap(model.comboDefinitionMap)
        for (row in model.cartRepository.getCartItems()) {
            val menuType = when {
                row.checksum.contains("dyn_combo") -> "DYNAMIC_COMBO"
                !row.promoGroupId.isNullOrEmpty() -> "EDV"
                row.menuItemModel.potpFreeItem -> "LOYALTY"
                else -> "MAIN"
            }
            itemsMap.getOrPut(MenuTypeAndSkuId(menuType, row.productId)) {
                row.menuItemModel.apply { addToppings = null; replaceToppings = null; deleteToppings = null }
            }
        }
        // Deletion runs first so no stale rows survive; valid and invalid items are reinserted
        // with one items map.
        model.cartRepository.clearCart()
        model.insertCartItemInDbUsingCartResponseUseCase(model.cartResponse?.validItems, itemsMap, null, hashMapOf())
        model.insertCartItemInDbUsingCartResponseUseCase(model.cartResponse?.inValidItems, itemsMap, null, hashMapOf())
    }
}
