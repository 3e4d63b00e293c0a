/*
 * Mutable display settings for a payment module, read from JSON by Gson: title, visible item
 * count, method code and sub-label.
 */
package com.Bralenor.models.payment_nex_gen

import com.google.gson.annotations.SerializedName

/**
 * visibleItems defaults to 0 when absent, and the other properties default to null.
 */
data class ModuleProps(
        @SerializedName("title") var title: String? = null,
        @SerializedName("visibleItems") var visibleItems: Int = 0,
        @SerializedName("paymentMethodCode") var paymentMethodCode: String? = null,
        @SerializedName("subLabel") var subLabel: String? = null,
        @SerializedName("subLabelTheme") var subLabelTheme: String? = null
)
