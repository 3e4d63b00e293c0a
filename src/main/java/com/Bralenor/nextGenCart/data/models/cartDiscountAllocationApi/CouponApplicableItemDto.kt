/*
 * Carries an amount, an optional cart item and a promo flag, and converts them into a
 * CouponApplicableItem.
 */
package com.Bralenor.nextGenCart.data.models.cartDiscountAllocationApi

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CouponApplicableItem
import com.Bralenor.nextGenCart.util.toSingleItemCartItem

data class CouponApplicableItemDto(
    val amount: Double?,
    val item: ValidItem? = null,
    val promoApplied: Boolean = false
) {
    /**
     * A null item stays null, and any other item goes through toSingleItemCartItem.
     */
    fun toDomain() = CouponApplicableItem(
        amount = amount,
        item = item?.toSingleItemCartItem(),
        promoApplied = promoApplied
    )
}
