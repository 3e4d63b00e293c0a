package com.Bralenor.paymentnexgen.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {

    // Resolves the lazily created store owner and returns its store
    override fun invoke() =
        (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
