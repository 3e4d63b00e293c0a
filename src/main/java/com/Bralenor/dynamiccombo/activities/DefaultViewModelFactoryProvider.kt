/*
 * Function object that reads the activity's default ViewModel factory each time it is called, not
 * when it is constructed.
 */
package com.Bralenor.dynamiccombo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
