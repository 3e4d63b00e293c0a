/*
 * Function object that returns the producer's extras when a producer exists and yields non-null
 * extras, and otherwise falls back to the activity's default creation extras.
 */
package com.Bralenor.dynamiccombo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
    ): () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
