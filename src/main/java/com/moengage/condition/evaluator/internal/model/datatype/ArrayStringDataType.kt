/*
 * Applies one string check across a list of StringDataType items under an ArrayFilterType. ALL_OF
 * needs every item to pass and returns false on the first failure, while ANY_OF returns true on
 * the first match. Each item compares its own normalised value with the argument, which is passed
 * through unchanged.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class ArrayStringDataType(
    val values: List<StringDataType>
) {

    /**
     * expectedValues is not normalised here, so a case-insensitive match only works if the caller
     * has already normalised it the same way as the items.
     */
    fun matchesContains(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.contains(expectedValues)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.contains(expectedValues)) return true
            else return@forEach
        }
        // With no early exit, ALL_OF yields true, including for an empty list, and every other
        // filter type yields false.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesEqualTo(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.isEqualTo(expectedValues)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.isEqualTo(expectedValues)) return true
            else return@forEach
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesEndsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.endsWith(expectedValues)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.endsWith(expectedValues)) return true
            else return@forEach
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesStartsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach { item ->
            if (arrayFilterType == ArrayFilterType.ALL_OF && !item.startsWith(expectedValues)) return false
            else if (arrayFilterType == ArrayFilterType.ANY_OF && item.startsWith(expectedValues)) return true
            else return@forEach
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
