package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Same fallback order as CreationExtrasLambda: producer, then owner defaults, then Empty.
 */
class CreationExtrasLambdaAlt(

    private val extrasProducer: (() -> CreationExtras)?,

    private val ownerLazy: Lazy<ViewModelStoreOwner>

) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Return the extras from the provided producer when it yields any,
        // otherwise the owner's default extras if available, else empty extras.
        extrasProducer?.invoke()?.let { return it }

        val owner = ownerLazy.value
        val retriever = owner as? HasDefaultViewModelProviderFactory
        // Never returns null; an owner without a default factory yields CreationExtras.Empty.
        return retriever?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
