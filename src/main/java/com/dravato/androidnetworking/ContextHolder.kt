/*
 * Stores a Context weakly, so holding it here does not prevent its garbage collection.
 */
package com.dravato.androidnetworking

import android.content.Context
import java.lang.ref.WeakReference

object ContextHolder {
    private var contextRef: WeakReference<Context>? = null

    @JvmStatic
    fun setContext(ctx: Context) {
        contextRef = WeakReference(ctx)
    }

}
