/*
 * Groups cart contents as a Module: nested Module entries, ValidItem objects kept as invalid cart
 * items, and a promo-banner flag that starts false.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartListItemsModule(
    val items: String? = null,
    var isPromoBannerVisible: Boolean = false,
    var listValidModules: List<Module>? = null,
    var listInvalidCartItems: List<ValidItem>? = null
) : Module()
