/*
 * Holds string constants for menu types, the pizza product type and the dynamic-combo checksum,
 * which Java sees through CartRequestKt.
 */
@file:JvmName("CartRequestKt")

package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

const val MENU_TYPE_EDV = "EDV"

const val MENU_TYPE_FREE = "FREE_ITEM"

const val MENU_TYPE_MAIN = "MAIN"

const val MENU_TYPE_LOYALTY = "LOYALTY"

const val MENU_TYPE_DYNAMIC_COMBO = "DYNAMIC_COMBO"

const val PRODUCT_TYPE_PIZZA = "PIZZA"

const val CHECKSUM_DYN_COMBO = "dyn_combo"
