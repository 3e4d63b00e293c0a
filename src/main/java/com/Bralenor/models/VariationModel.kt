/*
 * Pairs an optional list of Variable entries with an optional Variation, read from JSON under the
 * keys given in @SerializedName and Serializable as a whole.
 */
package com.Bralenor.models

import com.google.gson.annotations.SerializedName
import com.brisaro.xlabs.model.Variable
import com.brisaro.xlabs.model.Variation

import java.io.Serializable
import java.util.ArrayList

data class VariationModel(
    @SerializedName("variableList")
    val variableList: ArrayList<Variable>? = null,

    @SerializedName("variation")
    val variation: Variation? = null
) : Serializable
