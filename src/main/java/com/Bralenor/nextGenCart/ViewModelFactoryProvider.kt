package com.Bralenor.nextGenCart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplier that returns the activity's default view model factory, read at each invocation rather
 * than at construction.
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
