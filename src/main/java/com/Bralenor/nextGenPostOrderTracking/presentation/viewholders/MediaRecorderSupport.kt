package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import com.Bralenor.MyApplication

/**
 * Readies the app's external cache folder, where the delivery-instruction recordings are written,
 * before a recorder is set to write there.
 */
object MediaRecorderSupport {
    fun ensureReady() {
        MyApplication.getInstance().externalCacheDir?.mkdirs()
    }
}
