/*
 * Applies one numeric comparison across a list of DoubleDataType items under an ArrayFilterType.
 * ALL_OF needs every item to pass, and ANY_OF needs at least one. Each method walks the list once
 * and returns early on the first failing item for ALL_OF or the first passing item for ANY_OF.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class ArrayDoubleDataType(val value: List<DoubleDataType>) {

    fun matchesEqualTo(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        // Because forEach is inline, return true/false exits matchesEqualTo itself, while
        // return@forEach only moves on to the next item.
        value.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.isEqualTo(expected)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.isEqualTo(expected)) return true
            else return@forEach
        }
        // Reaching here means there was no early exit. ALL_OF gives true, so an empty list passes,
        // while ANY_OF and any other filter type give false. Example: [1.0, 2.0] equal to 3.0 with
        // ANY_OF ends here with false.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesGreaterThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.isGreaterThan(expected)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.isGreaterThan(expected)) return true
            else return@forEach
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Per item, isBetween passes when lowerRange < item < upperRange or item == lowerRange. With
     * 1.0 and 5.0, an item of 5.0 fails.
     */
    fun matchesBetween(lowerRange: Double, upperRange: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.isBetween(lowerRange, upperRange)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.isBetween(lowerRange, upperRange)) return true
            else return@forEach
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesLessThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.isLessThan(expected)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.isLessThan(expected)) return true
            else return@forEach
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
