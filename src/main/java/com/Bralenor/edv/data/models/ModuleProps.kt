/*
 * Gson model for a module's optional display and pizza-selection settings, nested inside `Module`
 * as its moduleProps. Every parameter defaults to null, so Kotlin also emits a no-argument
 * constructor, and absent keys stay null.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

/**
 * Keys must match the JSON exactly. backgroundColour reads "backgroundcolor",
 * savingMessageForAddOtherPizza reads "savingMessageForAddotherPizza", and sortingSectionName
 * reads the capitalised "SortingSectionName". Types are not all strings: itemsInScreen is a Float,
 * allowOneItemFromCategory is a Boolean, and qty, qtyMap and leftMargin stay strings to be parsed
 * by callers.
 */
data class ModuleProps(
    @SerializedName("aspectRatio")
    val aspectRatio: String? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("itemsInScreen")
    val itemsInScreen: Float? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("backgroundcolor")
    val backgroundColour: String? = null,
    @SerializedName("savingMessageForAddotherPizza")
    val savingMessageForAddOtherPizza: String? = null,
    @SerializedName("savingText")
    val savingText: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("itemWidgetBackgroundColor")
    val itemWidgetBackgroundColor: String? = null,
    @SerializedName("qty")
    val qty: String? = null,
    @SerializedName("qtyMap")
    val qtyMap: String? = null,
    @SerializedName("deleteIcon")
    val deleteIcon: String? = null,
    @SerializedName("unselectedPizzaIcon")
    val unselectedPizzaIcon: String? = null,
    @SerializedName("selectPizzaText")
    val selectPizzaText: String? = null,
    @SerializedName("allowOneItemFromCategory")
    val allowOneItemFromCategory: Boolean? = null,
    @SerializedName("leftMargin")
    val leftMargin: String? = null,
    @SerializedName("SortingSectionName")
    val sortingSectionName: String? = null
)
