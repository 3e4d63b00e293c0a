/*
 * Delegates to the given supplier on each call and returns whatever owner that call produces.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val supplier: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = supplier()
}
