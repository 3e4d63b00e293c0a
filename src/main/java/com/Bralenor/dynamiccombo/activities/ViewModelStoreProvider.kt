/*
 * Function object that returns the activity's ViewModelStore, read at each call rather than stored
 * when constructed.
 */
package com.Bralenor.dynamiccombo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
