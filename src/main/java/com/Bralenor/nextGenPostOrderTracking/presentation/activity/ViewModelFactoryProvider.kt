/*
 * Supplies the activity's default ViewModelProvider.Factory as a function value, reading it afresh
 * each time it is invoked.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
