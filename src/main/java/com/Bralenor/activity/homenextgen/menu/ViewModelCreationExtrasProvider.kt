/*
 * Uses the given producer for ViewModel creation extras when one is supplied, and falls back to
 * the activity's default extras when it is null.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
