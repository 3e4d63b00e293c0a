package com.Bralenor.dynamiccombo.data

import com.google.gson.annotations.SerializedName

/**
 * The "data" payload of the combo products call; each list stays null when its key is missing.
 */
data class DynamicComboProductsModelData(
    @SerializedName("comboDefinitions")
    val comboDefinitions: ArrayList<ComboDefinition>?,
    @SerializedName("productDefinitions")
    val productDefinitions: List<ProductDefinition>?,
    @SerializedName("addOnGroupDefinitions")
    val addOnGroupDefinitions: List<AddOnGroupDefinition>?,
    @SerializedName("addons")
    val addons: List<Addon>?,
    @SerializedName("productAttributes")
    val productAttributes: List<Attribute>?
)
