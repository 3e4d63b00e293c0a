// Stand-in for the MoEngage SDK (not served by the registry): its short-toast helper.
package com.moengage.core.internal.utils

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, message: String?) {
    if (message.isNullOrBlank()) return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
