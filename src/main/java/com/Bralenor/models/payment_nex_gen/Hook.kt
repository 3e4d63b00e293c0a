/*
 * Holds a hook that Gson reads from JSON, including its list of payment module items.
 */
package com.Bralenor.models.payment_nex_gen

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null.
 */
data class Hook(
        @SerializedName("name") val name: String? = null,
        @SerializedName("alias") val alias: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("placeholder") val placeholder: String? = null,
        @SerializedName("modules") val modules: ArrayList<PaymentModulesItem>? = null
)
