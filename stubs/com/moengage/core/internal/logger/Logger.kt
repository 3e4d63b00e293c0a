// Stand-in for the MoEngage SDK (not served by the registry): its log helper, writing to logcat
// under the tag "MoEngage" (levels 1 error, 2 warn, 3 info, 4 debug, 5 verbose).
package com.moengage.core.internal.logger

import android.util.Log

class Logger private constructor() {
    companion object {
        private const val TAG = "MoEngage"

        fun print(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
            log(logLevel, throwable, message)
        }

        fun log(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
            val priority = when (logLevel) {
                1 -> Log.ERROR
                2 -> Log.WARN
                3 -> Log.INFO
                4 -> Log.DEBUG
                else -> Log.VERBOSE
            }
            Log.println(priority, TAG, message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}
