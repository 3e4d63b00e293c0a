/*
 * Gson-mapped pair of a media path and a size, both nullable strings.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

data class CategoryImage(

    @SerializedName("mediaPath")
    val mediaPath: String?,

    @SerializedName("mediaSize")
    val mediaSize: String?
)
