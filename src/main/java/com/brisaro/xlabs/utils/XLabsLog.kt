package com.brisaro.xlabs.utils

import android.util.Log

object XLabsLog {

    private val isDebug: Boolean = false

    fun logInfo(tag: String = "XLabs", message: String) {
        // Info messages are not written to the log.
    }

    fun logError(tag: String = "XLabs", message: String) {
        // isDebug is a constant false, so error messages are never written.
        if (isDebug)
            Log.e(tag, message)
    }

}
