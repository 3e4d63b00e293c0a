/*
 * Adapts a one-argument lambda to a LiveData Observer whose equality and hash come from the
 * wrapped function, so two wrappers of one lambda compare equal.
 */
package com.Bralenor.activity.customization

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) = this.function(t)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter can match, not only this class.
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = this.functionDelegate.hashCode()
}
