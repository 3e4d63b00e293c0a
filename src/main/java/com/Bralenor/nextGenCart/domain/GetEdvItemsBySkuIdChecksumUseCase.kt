/*
 * Returns the cart items that have a deal id and a promo group id equal to the valid item's
 * identifier, skipping checksums that contain "dyn_combo". A null cart yields an empty list.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.repository.CartRepository

class GetEdvItemsBySkuIdChecksumUseCase (
    private val cartRepository: CartRepository,
) {
    suspend operator fun invoke(validItem: ValidItem): List<CartItemModel> {
        val edvItemsList = ArrayList<CartItemModel>()
        return cartRepository.getCartItems()?.filter {
            !it.dealId.isNullOrEmpty() && !it.promoGroupId.isNullOrEmpty() && !it.checksum.contains("dyn_combo") &&
                    it.promoGroupId == validItem.itemIdentifier
        } ?: edvItemsList
    }
}
