/*
 * Groups the details of out-of-stock cart items into one value, and every field has a default
 * except vegType.
 */
package com.Bralenor.nextGenCart.events

import java.util.ArrayList

/**
 * The three lists are independent, and nothing here keeps their lengths equal.
 */
data class OutOfStockItemInfo(
    val names:ArrayList<String> = ArrayList(),
    val quantity:ArrayList<String> = ArrayList(),
    val skuId:ArrayList<String> = ArrayList(),
    val vegType:VegType,
    val isCustomized:Boolean = false,
    val totalQuantity:Int = 0,
    val freeItem:Boolean = false,
    val freeItemName:String? = null,
    val isFreeItemOfLoyalty:Boolean = false,
    val isFreeItemSurpriseGift:Boolean = false
)
