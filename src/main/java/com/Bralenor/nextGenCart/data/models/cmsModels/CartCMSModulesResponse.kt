/*
 * Defines the network response that carries cart CMS module data, plus the string identifiers used
 * to tell cart module types apart. CartCMSModulesResponse adds a nullable meta field on top of
 * BaseResponseModel, and Gson fills it from the JSON "meta" key.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * The field target puts the annotation on the backing field, which is where Gson reads it, so the
 * "meta" key maps here; when that key is absent, meta stays null and callers must null-check it.
 */
data class CartCMSModulesResponse(
    @field:SerializedName("meta")
    val meta: Meta?
): BaseResponseModel()


/**
 * Identifiers are matched by their string values, and some values differ from the constant names:
 * this one holds "MODULE_CART_ITEM_WIDGET", MODULE_WALLET holds "CART_WALLET_NEW" and
 * MODULE_OUT_OF_STOCK holds "MODULE_CART_OUT_OF_STOCK".
 */
const val MODULE_CART_SINGLE_ITEM_WIDGET = "MODULE_CART_ITEM_WIDGET"
const val MODULE_COMBO_ITEM_WIDGET = "MODULE_COMBO_ITEM_WIDGET"
const val MODULE_STICKY_BOTTOM = "CART_STICKY_BOTTOM"
const val MODULE_CART_PROMO_BANNER = "CART_PROMO_BANNER"
const val MODULE_CART_COUPON = "CART_COUPON"
const val MODULE_CART_LOYALTY = "CART_LOYALTY"
const val MODULE_CART_TIPS = "CART_TIPS"
const val MODULE_CART_REDEEM_YOUR_PIZZA = "CART_REDEEM_YOUR_PIZZA"
const val MODULE_CART_ITEMS = "CART_ITEMS"
const val MODULE_CART_CROSS_SELL = "CART_CROSS_SELL"
const val MODULE_CART_CALCULATION = "CART_CALCULATION"
const val MODULE_CART_ADDRESS = "CART_ADDRESS"
const val MODULE_WALLET = "CART_WALLET_NEW"
const val MODULE_EMPTY_WIDGET = "MODULE_EMPTY_WIDGET"
const val MODULE_CASH_LOADER = "MODULE_CASH_LOADER"
const val MODULE_CART_FREE_ITEM_WIDGET = "MODULE_CART_FREE_ITEM_WIDGET"
const val MODULE_CART_DYNAMIC_COMBO = "MODULE_CART_DYNAMIC_COMBO"
const val MODULE_CART_FREE_LOYALTY_ITEM_WIDGET = "MODULE_CART_FREE_LOYALTY_ITEM_WIDGET"
const val MODULE_DYNAMIC_API_WIDGET_NO_UI = "DYNAMIC_API_WIDGET_NO_UI"
const val MODULE_CART_THEMIFICATION = "CART_THEMIFICATION"
const val MODULE_OUT_OF_STOCK = "MODULE_CART_OUT_OF_STOCK"
/**
 * These three hold the MODULE_-prefixed strings, so they never equal MODULE_CART_PROMO_BANNER,
 * MODULE_CART_COUPON or MODULE_CART_LOYALTY, whose values are the unprefixed CART_ forms.
 */
const val MODULE_CART_PROMO_BANNER_NO_WIDGET_UI_IDENTIFIER = "MODULE_CART_PROMO_BANNER"
const val MODULE_CART_COUPON_NO_WIDGET_UI_IDENTIFIER = "MODULE_CART_COUPON"
const val MODULE_CART_LOYALTY_NO_WIDGET_UI_IDENTIFIER = "MODULE_CART_LOYALTY"
const val MODULE_CART_EDV_ITEMS_WIDGET = "MODULE_CART_EDV_ITEMS_WIDGET"
const val MODULE_CART_EDV_SINGLE_ITEM_WIDGET = "MODULE_CART_EDV_SINGLE_ITEM_WIDGET"
/**
 * This value differs from MODULE_CASH_LOADER, whose string keeps the MODULE_ prefix, so the two
 * never match each other.
 */
const val MODULE_CART_CASH_LOADER = "CART_CASH_LOADER"
