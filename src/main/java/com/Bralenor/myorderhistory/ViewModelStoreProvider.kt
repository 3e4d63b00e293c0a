/*
 * Returns the activity's ViewModelStore whenever invoked, looking it up at call time rather than
 * at construction.
 */
package com.Bralenor.myorderhistory

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
