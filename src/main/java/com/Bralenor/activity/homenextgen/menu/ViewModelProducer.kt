/*
 * Function object that calls the wrapped lambda on every invoke, so the owner is never cached
 * here.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProducer(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }

}
