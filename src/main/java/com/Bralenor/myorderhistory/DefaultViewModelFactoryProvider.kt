/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read on each call
 * rather than captured at construction.
 */
package com.Bralenor.myorderhistory

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
