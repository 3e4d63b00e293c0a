/*
 * Produces the factory for lazily built ViewModels. Reading ownerLazy here resolves the owner on
 * the first call, so the owner's producer runs no earlier than the first factory request.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class DefaultFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default ViewModel factory; otherwise fall back
        // to the fragment's default provider factory.
        val owner = ownerLazy.value
        // Owners that do not implement HasDefaultViewModelProviderFactory go straight to the
        // fragment's factory.
        val retriever = owner as? HasDefaultViewModelProviderFactory
        if (retriever != null) {
            retriever.defaultViewModelProviderFactory?.let { return it }
        }

        return fragment.defaultViewModelProviderFactory
    }

}
