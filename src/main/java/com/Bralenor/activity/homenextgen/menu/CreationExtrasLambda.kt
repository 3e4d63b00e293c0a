package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(

    private val extrasProducer: (() -> CreationExtras)?,

    private val ownerLazy: Lazy<ViewModelStoreOwner>

) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Use the extras from the provided producer if it yields any, otherwise
        // fall back to the owner's default extras, or to empty extras.
        extrasProducer?.invoke()?.let { return it }

        // Only reached when no producer is set or the producer returned null.
        val owner = ownerLazy.value
        val retriever = owner as? HasDefaultViewModelProviderFactory
        // Never returns null: an owner without a default factory gives CreationExtras.Empty.
        return retriever?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
