/*
 * Maps the two logical operators, OR and AND, to their lowercase string values.
 */
package com.moengage.condition.evaluator.internal.model

internal enum class LogicalOperator(val value: String) {
    OR("or"),
    AND("and")
}
