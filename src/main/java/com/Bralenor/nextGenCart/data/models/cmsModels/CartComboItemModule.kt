/*
 * Wraps a cart ValidItem with a mutable expanded state that starts collapsed.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartComboItemModule(
    var isExpandedState: Boolean = false,
    val validItem: ValidItem
) : Module()
