/*
 * Yields the activity's default ViewModel factory when invoked, reading it on each call rather
 * than at construction.
 */
package com.Bralenor.activity.location

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
