/*
 * Returns the activity's default ViewModel factory on each call, reading it then rather than when
 * the provider is built.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
