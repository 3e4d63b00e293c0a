/*
 * Sends each log call to every registered Logger; with none registered, message lambdas are never
 * run.
 */
package com.moengage.condition.evaluator

object ConditionLogger {

    private var loggers: MutableMap<String, Logger> = mutableMapOf()

    fun log(
        logLevel: LogLevel = LogLevel.VERBOSE,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        loggers.forEach {
            it.value.log(logLevel, throwable, message)
        }
    }

    fun addLogger(key: String, logger: Logger) {
        // The first logger under a key wins, and later ones are ignored.
        if (loggers[key] == null) loggers[key] = logger
    }

}
