/*
 * Supplies view model creation extras on demand. It uses the caller's provider when one is given
 * and that provider returns non-null, and otherwise falls back to the activity's defaults.
 */
package com.Bralenor.nextGenCart

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProvider: (() -> CreationExtras)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val customExtras = extrasProvider?.invoke()
        return if (customExtras != null) {
            customExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
