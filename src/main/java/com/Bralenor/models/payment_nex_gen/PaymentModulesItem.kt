/*
 * Describes one module of the payment response; its data array holds the PaymentModuleDataItem
 * entries and moduleProps is parsed into ModuleProps.
 */
package com.Bralenor.models.payment_nex_gen

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every field is nullable with a null default, so any key absent from the JSON stays null and
 * callers must check each one, data included.
 */
data class PaymentModulesItem (

    @SerializedName("alias")
    var alias: String? = null,
    @SerializedName("dataType")
    val dataType: String? = null,
    @SerializedName("individualCache")
    val individualCache: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("viewName")
    var viewName: String? = null,
    @SerializedName("moduleProps")
    var moduleProps: ModuleProps? = null,
    @SerializedName("data")
    val data: ArrayList<PaymentModuleDataItem>? = null

) {
}
