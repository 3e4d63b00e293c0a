/*
 * Holds one cart line item: its quantity, SKU, identifier and combo or customised flags, plus
 * optional metadata, calculations and discount allocations. It implements java.io.Serializable, so
 * Java serialization succeeds only if every non-null nested value is serializable too.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.DiscountAllocation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ProductMetadata
import java.io.Serializable

/**
 * Only selectedSizeId and selectedCrustId are var. Because they are data class properties, they
 * also take part in equals and hashCode, so changing them after construction changes the item's
 * equality and hash.
 */
data class Product(
    val tenant: Any? = null,
    val quantity: Int,
    val skuId: String,
    val itemType: Any? = null,
    val productMetadata: ProductMetadata? = null,
    val childLineItems: Any? = null,
    val disabledOrderTypes: List<Any?>? = null,
    val errorMessages: List<Any?>? = null,
    val calculations: List<Calculation>? = null,
    val isEffectivelyFree: Any? = null,
    val isCombo: Boolean,
    val isCustomised: Boolean,
    val itemIdentifier: String,
    val discountAllocations: List<DiscountAllocation>? = null,
    val isNonVeg: Boolean? = null,
    var selectedSizeId: String? = null,
    var selectedCrustId: String? = null
):Serializable
