/*
 * Picks the ViewModel factory for a lazily created owner: the owner's default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value may create the owner at this point.
        val owner = ownerLazy.value
        val hasCustomFactory = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return hasCustomFactory ?: fragment.defaultViewModelProviderFactory
    }
}
