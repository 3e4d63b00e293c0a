/*
 * Finds a cart item that belongs to a given valid item's dynamic combo. It loads the cart items
 * from the repository, keeps only the items that match, and returns the first match or null.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.repository.CartRepository

class FindDynamicComboUseCase(private val cartRepository: CartRepository) {

  suspend operator fun invoke(validItem: ValidItem) : CartItemModel? {

      val dynamicCombos: ArrayList<CartItemModel>? = getDynamicComboItems(validItem, cartRepository.getCartItems())

    // Returns null when the repository gives no cart list or nothing matches; otherwise the
    // earliest match in cart order wins.
    return if (dynamicCombos.isNullOrEmpty()) null
    else dynamicCombos[0]
  }

    private fun getDynamicComboItems(item: ValidItem, cartItems: MutableList<CartItemModel>?): ArrayList<CartItemModel>? {
        return cartItems?.let { items ->
            ArrayList<CartItemModel>().apply {
                for (cartItem in items) {
                    // An item matches only if all three hold: a non-null promoGroupId, that id
                    // equal to the item's identifier, and a checksum containing the dyn_combo
                    // marker.
                    if (cartItem.promoGroupId != null && cartItem.promoGroupId == item.itemIdentifier && cartItem.checksum.contains("dyn_combo")) {
                        add(cartItem)
                    }
                }
            }
        }
    }
}
