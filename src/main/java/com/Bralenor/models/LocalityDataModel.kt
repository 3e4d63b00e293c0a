/*
 * Pairs a StoreResponse list with a mutable index, starting at 0.
 */
package com.Bralenor.models

data class LocalityDataModel(
    val list: ArrayList<StoreResponse>,
    var selectedPosition: Int = 0
)
