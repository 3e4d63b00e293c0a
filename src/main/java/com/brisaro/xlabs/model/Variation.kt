/*
 * Serializable variation with a non-null name, identifier and winner flag, plus optional
 * variables.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class Variation(
    val name: String,
    val identifier: String,
    val variables: List<Variable>?,
    val winner: Boolean
):Serializable
