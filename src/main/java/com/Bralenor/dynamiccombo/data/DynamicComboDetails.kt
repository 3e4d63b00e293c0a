/*
 * Gson maps this response body's JSON lists of product master, product, combo, add-on group,
 * add-on and attribute definitions to these properties. The JSON key addons fills addOn, and any
 * list missing from the JSON stays null.
 */
package com.Bralenor.dynamiccombo.data

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class DynamicComboDetails(
    @SerializedName("productMasterDefinitions")
    val productMasterDefinitions: List<ProductDefinition>?,
    @SerializedName("productDefinitions")
    val productDefinitions: List<ProductDefinition>?,
    @SerializedName("comboDefinitions")
    val comboDefinitions: List<ComboDefinition>?,
    @SerializedName("addOnGroupDefinitions")
    val addOnGroupDefinitions: List<AddOnGroupDefinition>?,
    @SerializedName("addons")
    val addOn: List<Addon>?,
    @SerializedName("productAttributes")
    val productAttributes: List<Attribute>?,
): BaseResponseModel()
