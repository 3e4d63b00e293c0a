/*
 * Supplies CreationExtras when invoked: the optional producer's result is used if a producer was
 * given; otherwise the activity's default extras are used.
 */
package com.Bralenor.activity.customization

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    /**
     * The activity's defaults are read on each call rather than at construction.
     */
    override fun invoke(): CreationExtras = this.extrasProducer?.invoke()
        ?: this.activity.defaultViewModelCreationExtras


}
