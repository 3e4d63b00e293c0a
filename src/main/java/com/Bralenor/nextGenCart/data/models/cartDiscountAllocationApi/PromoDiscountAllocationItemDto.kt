/*
 * Pairs a promo code with its coupon-applicable items and maps both into a
 * PromoDiscountAllocationItem.
 */
package com.Bralenor.nextGenCart.data.models.cartDiscountAllocationApi

import com.Bralenor.nextGenCart.domain.CouponApplicableItem
import com.Bralenor.nextGenCart.domain.PromoDiscountAllocationItem

data class PromoDiscountAllocationItemDto(
    val promoCode: String,
    val items: ArrayList<CouponApplicableItemDto>
) {
    fun toDomain(): PromoDiscountAllocationItem = PromoDiscountAllocationItem(
        promoCode = promoCode,
        items = items.map { it.toDomain() } as ArrayList<CouponApplicableItem>
    )
}
