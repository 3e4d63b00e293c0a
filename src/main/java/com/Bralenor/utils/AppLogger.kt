package com.Bralenor.utils

// Logging is disabled; these calls do nothing.
object AppLogger {

    fun logInfo(tag: String? = null, msg: String? = null) {
    }

    /**
     * The exception is ignored too, so callers get no stack trace.
     */
    fun logError(tag: String? = null, msg: String? = null, e: Exception? = null) {
    }

    fun logWarning(tag: String? = null, msg: String? = null) {
    }

     fun logVerbose(tag: String?, msg: String?) {
     }
}
