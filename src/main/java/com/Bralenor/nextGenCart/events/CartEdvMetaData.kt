/*
 * Groups item names, a VegType and two customization flags into one value with generated equals,
 * hashCode and copy.
 */
package com.Bralenor.nextGenCart.events

import java.util.ArrayList

data class CartEdvMetaData(
    val itemNames: ArrayList<String>,
    val vegType: VegType,
    val isCustomizedMix: Boolean,
    val isCustomized: Boolean
)
