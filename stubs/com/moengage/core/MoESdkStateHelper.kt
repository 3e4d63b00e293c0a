// Stand-in for the MoEngage SDK (not served by the registry): switches the SDK on for the app; as
// the stand-in sends nothing, enabling only records the state.
package com.moengage.core

import android.content.Context

object MoESdkStateHelper {
    @Volatile
    private var enabled = false

    fun enableSdk(context: Context) {
        enabled = true
    }
}
