package com.Bralenor.nextGenCart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplier that returns the activity's view model store, read at each invocation rather than at
 * construction.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
