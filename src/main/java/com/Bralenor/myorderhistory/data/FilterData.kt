/*
 * Serializable filter option: shown text, value, key and a mutable selected flag.
 */
package com.Bralenor.myorderhistory.data

import java.io.Serializable

data class FilterData(
    val displayText: String, val filterValue: String, val filterKey: String, var selected: Boolean = false
) : Serializable
