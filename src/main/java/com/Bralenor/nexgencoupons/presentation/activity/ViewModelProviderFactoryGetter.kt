/*
 * Hands out the activity's default ViewModelProvider factory, fetched again whenever the function
 * is invoked.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactoryGetter(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
