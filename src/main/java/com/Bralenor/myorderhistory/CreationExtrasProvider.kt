/*
 * Acts as a function that returns CreationExtras, using the given producer when one is supplied
 * and otherwise the activity's default view-model creation extras.
 */
package com.Bralenor.myorderhistory

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override operator fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
