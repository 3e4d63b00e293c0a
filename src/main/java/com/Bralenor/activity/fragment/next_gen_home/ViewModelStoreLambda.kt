/*
 * Supplies the ViewModelStore of a lazily resolved owner; the owner is resolved on the first
 * invoke.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreLambda(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
