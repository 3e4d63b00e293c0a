/*
 * Gson-mapped pair of an experiment key and its variations, both nullable strings defaulting to
 * null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Experiments(
    @SerializedName("key") val key: String? = null,
    @SerializedName("variations") val variations: String? = null
) : Serializable
