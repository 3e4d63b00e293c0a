/*
 * Wraps an optional list of promo allocations in a response model and converts it into domain
 * data.
 */
package com.Bralenor.nextGenCart.data.models.cartDiscountAllocationApi

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.nextGenCart.domain.DiscountAllocationData
import com.Bralenor.nextGenCart.domain.PromoDiscountAllocationItem

data class CartDiscountAllocationDto(
    val promos: ArrayList<PromoDiscountAllocationItemDto>? = null
) : BaseResponseModel() {
    /**
     * Null promos stay null, because the safe call skips the mapping and the nullable cast accepts
     * null.
     */
    fun toDomain(): DiscountAllocationData = DiscountAllocationData(
        promos = promos?.map { it.toDomain() } as ArrayList<PromoDiscountAllocationItem>?
    )
}
