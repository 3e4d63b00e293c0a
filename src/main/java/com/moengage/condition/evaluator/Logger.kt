/*
 * Receives log calls from ConditionLogger; the message lambda lets implementations skip building
 * text they don't use.
 */
package com.moengage.condition.evaluator

interface Logger {

    fun log(logLevel: LogLevel, throwable: Throwable?, message: () -> String)

}
