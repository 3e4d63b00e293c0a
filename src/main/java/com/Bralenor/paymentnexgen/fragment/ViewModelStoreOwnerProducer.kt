/*
 * Casts the producer's result to a ViewModelStoreOwner; a null result or any other type makes the
 * cast throw.
 */
package com.Bralenor.paymentnexgen.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
