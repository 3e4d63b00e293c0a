/*
 * Wraps one Double and compares it with plain operators, so NaN never equals, exceeds or falls
 * below any value.
 */
package com.moengage.condition.evaluator.internal.model.datatype

internal class DoubleDataType(val value: Double) {
    fun isEqualTo(expected: Double): Boolean {
        return value == expected
    }

    fun isGreaterThan(expected: Double): Boolean {
        return value > expected
    }

    fun isLessThan(expected: Double): Boolean {
        return value < expected
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive: with 1.0 to 5.0, 1.0 passes and
     * 5.0 fails.
     */
    fun isBetween(lowerRange: Double, upperRange: Double): Boolean {
        return (isGreaterThan(lowerRange) && isLessThan(upperRange)) || isEqualTo(lowerRange)
    }
}
