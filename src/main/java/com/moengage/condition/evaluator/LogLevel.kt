/*
 * Severity levels handed to Logger implementations, from ERROR to VERBOSE.
 */
package com.moengage.condition.evaluator

enum class LogLevel {
    ERROR, WARN, INFO, DEBUG, VERBOSE
}
