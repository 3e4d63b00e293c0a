/*
 * Each time it is invoked, returns the given activity's own viewModelStore, exposed as a function.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
