/*
 * Serializable holder for one child line item, carrying its calculations, errors, product metadata
 * and quantity.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so callers must handle absent values.
 */
data class ChildLineItem(
    val calculations: List<Calculation> ?= null,
    val errorMessages: List<Error> ?= null,
    val isEffectivelyFree: Boolean? = null,
    val itemIdentifier: String? = null,
    val isCustomised: Boolean?= null,
    val itemType: String?= null,
    val productMetadata: ProductMetadata ?= null,
    val quantity: Int? = null,
    val skuId: String ?= null,
    val tenant: String ?= null,
    val childDealId: String? = null,
    val isNonVeg: Boolean? = null,
    val groupId: String? = null
):Serializable
