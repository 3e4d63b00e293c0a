package com.Bralenor.models.payment_nex_gen

import com.google.gson.annotations.SerializedName

/**
 * The payment widget page's theme: its hooks, whose first entry holds the payment modules.
 */
data class Theme(
        @SerializedName("hooks") val hooks: ArrayList<Hook>? = null
)
