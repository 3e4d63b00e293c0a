/*
 * Returns the lazily resolved owner's view model store, and the first invoke triggers the owner's
 * initialization.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
