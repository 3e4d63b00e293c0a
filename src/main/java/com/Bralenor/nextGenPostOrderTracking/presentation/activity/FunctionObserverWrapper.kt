/*
 * Adapts a Kotlin function to a LiveData Observer, casting each nullable value to T before calling
 * it. Equality and hash come from the wrapped function, so two wrappers of the same function
 * compare equal.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(private val function: (T) -> Unit) :
    Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) {
        @Suppress("UNCHECKED_CAST")
        function(value as T)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
