/*
 * Bundles a parent ValidItem and its title text with a list of child CartEDVItemModule entries.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartEDVItemsListModule(
    val itemTitle: String,
    val itemDescription: String,
    val validItem: ValidItem,
    val listChildEdvModules: List<CartEDVItemModule>,
) : Module()
