/*
 * Formats epoch-millisecond timestamps with a SimpleDateFormat pattern in the default locale. Both
 * methods return an empty string for a null timestamp. On a formatting failure, such as an invalid
 * pattern, they log the error and also return an empty string.
 */
package com.Bralenor.nextGenCart.util

import com.Bralenor.utils.AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun formatTimestamp(timestamp: Long?, format: String): String {
        return try {
            timestamp?.let {
                val dateFormat = SimpleDateFormat(format, Locale.getDefault())
                // This return leaves the function directly, so the elvis empty string is reached
                // only for a null timestamp.
                return dateFormat.format(Date(it))
            } ?: ""
        } catch (e: Exception) {
            AppLogger.logError(e = e)
            ""
        }
    }

    /**
     * Gives the same results as formatTimestamp, written with an early null return instead of let.
     */
    fun formatTimestampValue(timestamp: Long?, format: String): String {
        if (timestamp == null) return ""
        return try {
            val dateFormat 		= SimpleDateFormat(format, Locale.getDefault())
            val formattedDate 	= dateFormat.format(Date(timestamp))
            formattedDate
        } catch (e:Exception) {
            AppLogger.logError(e = e)
            ""
        }
    }
}
