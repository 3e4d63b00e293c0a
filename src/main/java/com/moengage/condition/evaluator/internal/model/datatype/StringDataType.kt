/*
 * Holds one string and a case-sensitivity flag. Every check runs the stored value through
 * normalizeCase but uses the expected argument unchanged, so callers must prepare that argument to
 * match.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.normalizeCase

internal data class StringDataType(
    private val value: String,
    private val isCaseSensitive: Boolean
) {
    /**
     * This is recomputed on each call rather than cached.
     */
    fun getNormalisedValue(): String = normalizeCase(value, isCaseSensitive)

    fun contains(expected: String): Boolean = getNormalisedValue().contains(expected)

    fun isEqualTo(expected: String): Boolean = getNormalisedValue() == expected

    fun endsWith(expected: String): Boolean = getNormalisedValue().endsWith(expected)

    fun startsWith(expected: String): Boolean = getNormalisedValue().startsWith(expected)
}
