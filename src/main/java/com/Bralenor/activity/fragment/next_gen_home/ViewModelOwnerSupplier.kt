/*
 * Calls the wrapped supplier on every invoke and returns its ViewModelStoreOwner unchanged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return supplier()
    }
}
