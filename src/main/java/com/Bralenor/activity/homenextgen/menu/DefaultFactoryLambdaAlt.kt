package com.Bralenor.activity.homenextgen.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Same behaviour as DefaultFactoryLambda, with the null checks written out.
 */
class DefaultFactoryLambdaAlt(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default ViewModel factory. If the owner
        // provides none, fall back to the fragment's default provider factory.
        val owner = ownerLazy.value
        val retriever = owner as? HasDefaultViewModelProviderFactory
        if (retriever != null) {
            // A null factory falls through to the fragment's factory rather than being returned.
            val factory = retriever.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }

        return fragment.defaultViewModelProviderFactory
    }

}
