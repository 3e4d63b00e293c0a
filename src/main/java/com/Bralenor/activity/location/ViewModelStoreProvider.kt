/*
 * Yields the activity's ViewModelStore when invoked, so the store is looked up only on demand.
 */
package com.Bralenor.activity.location

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
