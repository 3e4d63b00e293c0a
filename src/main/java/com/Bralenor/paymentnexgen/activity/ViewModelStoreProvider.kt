/*
 * Supplies the activity's ViewModelStore as a function object, so view models created through it
 * live in that activity's store.
 */
package com.Bralenor.paymentnexgen.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val viewModelsOwner: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return viewModelsOwner.viewModelStore
    }

}
