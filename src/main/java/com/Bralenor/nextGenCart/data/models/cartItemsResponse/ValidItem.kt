/*
 * Holds one cart line item's data in a Serializable data class whose fields mostly default to
 * null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.ClientMetadata
import java.io.Serializable

/**
 * Callers must pass quantity, skuId and isNonVeg, which have no defaults; index alone is mutable
 * and starts at 0.
 */
data class ValidItem(
    val calculations: List<Calculation>? = null,
    val childLineItems: List<ChildLineItem>? = null,
    val discountAllocations: List<DiscountAllocation?>? = null,
    val errorMessages: List<Error>? = null,
    val isEffectivelyFree: Boolean? = null,
    val itemIdentifier: String? = null,
    val itemType: String? = null,
    val productMetadata: ProductMetadata? = null,
    val quantity: Int?,
    val isCustomised:Boolean?=null,
    val skuId: String?,
    val isNonVeg:Boolean?,
    var index: Int = 0,
    val upgrades: ArrayList<PizzaUpgradeItemDTO>? = null,
    val clientMetadata: ClientMetadata?= null
):Serializable
