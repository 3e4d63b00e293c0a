/*
 * Groups a tip section's texts, icons, gradient, animation and amount options into one
 * Serializable value.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

/**
 * No field has a default or accepts null, so every value must be supplied.
 */
data class TipMainLayout(
    val addTipText: String,
    val autoTipSelected: Boolean,
    val autoTipText: String,
    val description: String,
    val gradiant: Gradiant,
    val leftIcon: String,
    val removeTipText: String,
    val subText: String,
    val thankYouTitleText: String,
    val tipThankYouAnimation:String,
    val tipsAmountOption: TipsAmountOption,
    val titleText: String
) : Serializable
