/*
 * Wraps a tracked boolean so a filter can test it for equality.
 */
package com.moengage.condition.evaluator.internal.model.datatype

internal class BoolDataValue(val value: Boolean) {

    fun isEqualTo(expected: Boolean): Boolean {
        return value == expected
    }
}
