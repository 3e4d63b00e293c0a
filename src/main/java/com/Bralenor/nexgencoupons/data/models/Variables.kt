/*
 * Holds two optional deficit values, read by Gson as strings from the MOV_DEFICIT and QTY_DEFICIT
 * JSON keys.
 */
package com.Bralenor.nexgencoupons.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Variables(
    @SerializedName("MOV_DEFICIT")
    var movDeficit: String? = null,
    @SerializedName("QTY_DEFICIT")
    var qtyDeficit: String? = null
) : Serializable
