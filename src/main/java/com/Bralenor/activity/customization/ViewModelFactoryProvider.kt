/*
 * Returns the activity's default ViewModelProvider.Factory, reading it on each call rather than
 * capturing it at construction.
 */
package com.Bralenor.activity.customization

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = this.activity.defaultViewModelProviderFactory

}
