/*
 * Finds the first stored cart item with no deal id or promo group id that matches a valid item
 * from the cart response. The search runs only when the item has menu metadata whose type is not
 * EDV. It returns null otherwise, and also when there is no sku id or no match.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.repository.CartRepository

class GetNONEDVCartItemBySkuIdChecksumUseCase(
    private val cartRepository: CartRepository,
) {
    suspend operator fun invoke(validItem: ValidItem): CartItemModel? {
        var mProduct: CartItemModel? = null
        val nonEdvItemsList = cartRepository.getCartItems()?.filter {
            it.dealId.isNullOrEmpty() && it.promoGroupId.isNullOrEmpty()
        }
        val productMenuMetadata = validItem.productMetadata?.productMenuMetadata
        if (productMenuMetadata != null && productMenuMetadata.menuType != "EDV") {
            validItem.skuId?.let { skuId ->
                nonEdvItemsList?.forEach { product ->
                    val menuItemModel = product.menuItemModel
                    if (menuItemModel != null) {
                        if (menuItemModel.skuId?.equals(skuId) == true && menuItemModel.dealId == 0) {
                            // This unbraced if guards the next one, so only items with no added or
                            // deleted toppings can match here.
                            if (menuItemModel.addToppings.isNullOrEmpty() && menuItemModel.deleteToppings.isNullOrEmpty())
                            // LOYALTY needs the free-item flag set and MAIN needs it clear. Other
                            // menu types never match in this branch.
                            if (((productMenuMetadata.menuType == "LOYALTY" && menuItemModel.potpFreeItem)
                                || (productMenuMetadata.menuType == "MAIN" && !menuItemModel.potpFreeItem)) && mProduct == null) {
                                mProduct = product
                            }
                        }
                        // This check runs for each item whatever the branch above decided. Both
                        // null checks keep the first match in cart order.
                        if (CartUtil.isCurrentSelection(
                                product.menuItemModel, skuId, validItem
                            ) && mProduct == null
                        ) {
                            mProduct = product
                        }
                    }
                }
            }
        }
        return mProduct
    }
}
