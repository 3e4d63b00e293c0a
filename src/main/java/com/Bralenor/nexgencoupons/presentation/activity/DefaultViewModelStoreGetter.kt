/*
 * Exposes the activity's ViewModelStore as a no-argument function, looked up on each invocation.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStoreGetter(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
