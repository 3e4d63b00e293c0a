package com.Bralenor.utils

import android.os.SystemClock
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong

/**
 * Thread-safe helper that tracks the latest server time derived from HTTP `Date` headers.
 */
object ServerClock {

    private val serverTimeMillis = AtomicLong(0L) // Server UTC epoch millis
    private val updatedAtElapsed = AtomicLong(0L) // Device elapsedRealtime() when updated

    /**
     * Returns the most recently known server time, or null if no update has been received.
     */
    fun getServerTime(): Long? {
        val ts = serverTimeMillis.get()
        // 0 means "never set", so a header that parses to epoch zero also reads as null.
        return if (ts == 0L) null else ts
    }

    /**
     * Update server time from HTTP Date header (RFC 1123 format).
     * Only updates if the new timestamp is greater than the current one.
     */
    fun updateFromHeader(dateHeader: String?) {
        if (dateHeader.isNullOrEmpty()) return
        
        try {
            // HTTP Date header format (RFC 1123)
            val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val date = dateFormat.parse(dateHeader) ?: return
            val newTimestamp = date.time
            
            val previous = serverTimeMillis.get()
            // Only a later time replaces the stored one. If another thread changes the value
            // between get and compareAndSet, this update is dropped and not retried.
            // updatedAtElapsed is set separately, so the pair is not changed atomically.
            if (newTimestamp > previous && serverTimeMillis.compareAndSet(previous, newTimestamp)) {
                updatedAtElapsed.set(SystemClock.elapsedRealtime())
                AppLogger.instance.logInfo("ServerClock", "Server time updated: $dateHeader")
            }
        } catch (e: Exception) {
            // Parse failures are logged and never thrown to the caller.
            AppLogger.instance.logError("ServerClock", "Failed to parse server time: $dateHeader -> ${e.message}")
        }
    }
}
