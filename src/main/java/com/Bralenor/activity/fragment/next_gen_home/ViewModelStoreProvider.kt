/*
 * Returns the lazily resolved owner's ViewModelStore, creating the owner on first read if needed.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
