/*
 * Supplies view model creation extras: the given producer's result when one was passed, otherwise
 * the activity's defaultViewModelCreationExtras.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
