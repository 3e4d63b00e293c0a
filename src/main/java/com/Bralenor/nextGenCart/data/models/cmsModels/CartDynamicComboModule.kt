/*
 * Pairs a ValidItem with a mutable isExpanded flag that starts as false.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartDynamicComboModule(val validItem: ValidItem, var isExpanded: Boolean = false) :
    Module()
