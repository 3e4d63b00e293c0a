/*
 * Holds the cart tip section's state as a Module: tips metadata, string tip amounts and flags for
 * the auto-applied, removed, visible, refresh, edit and animation states.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.TipsMetaData

/**
 * Equality, hashCode and copy() cover only these constructor fields, not the inherited Module
 * fields.
 */
data class CartTipsModule(
    var tipsMetaData: TipsMetaData? = null,
    var isTipAutoApplied: Boolean = false,
    var selectedTipAmount: String? = null,
    var isTipRemoved: Boolean = false,
    var isModuleVisible: Boolean = true,
    var toRefresh: Boolean = false,
    var isTipEditOptionEnabled: Boolean = false,
    var customTipAmount: String? = null,
    var showTipAnimation: Boolean? = null
) : Module()
