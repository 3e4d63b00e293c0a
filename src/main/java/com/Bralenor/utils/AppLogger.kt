/*
 * Gives the app one logging object with several names for each call. The short aliases d and
 * logDebug forward to logInfo, and e, error, log, logException and logUnexpected forward to
 * logError. The instance and Companion fields and getInstance() all return this same object, so
 * Kotlin and Java callers reach one singleton. Every method accepts nulls for each argument and
 * ends in an empty body.
 */
package com.Bralenor.utils

// Logging is disabled; these calls do nothing.
object AppLogger {

    /** This object, for callers that reach it as AppLogger.instance, getInstance() or Companion. */
    @JvmField
    val instance: AppLogger = this

    /**
     * Lets Java code that writes AppLogger.Companion.logError(...) compile against this object.
     */
    @JvmField
    val Companion: AppLogger = this

    fun getInstance(): AppLogger = this

    fun logInfo(tag: String? = null, msg: String? = null) {
    }

    @JvmOverloads
    fun logError(
        tag: String? = null,
        msg: String? = null,
        e: Throwable? = null,
        throwable: Throwable? = null,
        exception: Throwable? = null,
    ) {
    }

    fun logWarning(tag: String? = null, msg: String? = null) {
    }

    /**
     * A Throwable cannot fill the String? msg slot of the five-parameter logError, so a call with
     * a tag and a Throwable resolves here. The throwable then goes into the e slot.
     */
    fun logError(tag: String?, e: Throwable?) = logError(tag, null, e)

     fun logVerbose(tag: String?, msg: String?) {
     }

    // The same calls under the shorter names the screens use.

    fun d(
        tag: String? = null,
        msg: String? = null,
        throwable: Throwable? = null,
        e: Throwable? = null,
        exception: Throwable? = null,
    ) = logInfo(tag, msg)

    /**
     * Passes throwable and exception by name so each lands in its own slot rather than shifting
     * positionally into e.
     */
    fun e(tag: String? = null, msg: String? = null, throwable: Throwable? = null, exception: Throwable? = null) =
        logError(tag, msg, throwable = throwable, exception = exception)

    fun error(tag: String? = null, msg: String? = null, throwable: Throwable? = null) =
        logError(tag, msg, throwable = throwable)

    /**
     * Here error goes in positionally, so it fills the e slot.
     */
    fun log(tag: String? = null, msg: String? = null, error: Throwable? = null) = logError(tag, msg, error)

    fun logDebug(msg: String?) = logInfo(null, msg)

    fun logException(tag: String? = null, msg: String? = null, e: Throwable? = null) = logError(tag, msg, e)

    fun logUnexpected(msg: String?) = logError(null, msg)
}
