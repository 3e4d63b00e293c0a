package com.Bralenor.paymentnexgen.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default [ViewModelProvider.Factory] for the viewModels delegate.
 */
internal class DefaultViewModelFactoryProvider(
    private val viewModelsOwner: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * Read from the owner on each call rather than captured at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return viewModelsOwner.defaultViewModelProviderFactory
    }

}
