/*
 * Holds the display title, description and prices for one child entry, along with that child line
 * item, its parent ValidItem and its position index.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildLineItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Property
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

/**
 * Prices are kept as strings, properties default to null rather than an empty list, and
 * parentSavingMessage stays reassignable after construction.
 */
data class CartEDVItemModule(
    val itemTitle: String,
    val itemDescription: String,
    val currentPrice: String,
    val regularPrice: String,
    val properties: List<Property>? = null,
    val isCustomized: Boolean = false,
    val childEdvItem: ChildLineItem,
    val parentEdvItem: ValidItem,
    var parentSavingMessage: String?,
    val index: Int
) : Module()
