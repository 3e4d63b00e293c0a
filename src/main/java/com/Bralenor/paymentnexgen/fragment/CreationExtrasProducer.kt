/*
 * Supplies view model creation extras, preferring the given producer's result and otherwise the
 * owner's default extras or CreationExtras.Empty.
 */
package com.Bralenor.paymentnexgen.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<*>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        var extras = extrasProducer?.invoke()
        // Reached when no producer exists or it returns null; only then is the lazy owner
        // resolved.
        if (extras == null) {
            val owner = ownerDelegate.value
            extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
        return extras
    }
}
