/*
 * Wraps an optional theme that Gson reads from JSON.
 */
package com.Bralenor.models.payment_nex_gen

import com.google.gson.annotations.SerializedName

data class Meta(
        @SerializedName("theme") val theme: Theme? = null
)
