/*
 * Zero-argument wrapper that delegates each call to producer, so no owner is cached here.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreOwnerLambda(private val producer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }

}
