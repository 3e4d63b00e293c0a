/*
 * Returns the activity's ViewModelStore when invoked, reading it on each call instead of at
 * construction.
 */
package com.Bralenor.activity.customization

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = this.activity.viewModelStore

}
