/*
 * Holds three optional message strings, which Gson fills from the JSON keys CONFETTI, SAVINGS and
 * SAVINGS_HTML.
 */
package com.Bralenor.nexgencoupons.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StaticMessages(
    @SerializedName("CONFETTI")
    var confettiMessage: String? = null,
    @SerializedName("SAVINGS")
    var savingsMessage: String? = null,
    @SerializedName("SAVINGS_HTML")
    var htmlMessage: String? = null
) : Serializable
