/*
 * Serializable key and value pair where both strings are non-null, used in variable lists.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class Variable(
    val key: String,
    val value: String
):Serializable
