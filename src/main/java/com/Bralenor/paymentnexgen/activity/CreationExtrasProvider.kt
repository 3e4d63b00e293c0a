/*
 * Supplies CreationExtras for a view model delegate: the producer's result if a producer was
 * passed, otherwise the activity's default extras.
 */
package com.Bralenor.paymentnexgen.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelsOwner: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: viewModelsOwner.defaultViewModelCreationExtras
    }
}
