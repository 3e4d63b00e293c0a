/*
 * Wraps a function as a LiveData Observer that passes each value to it, and takes its equality and
 * hash from the wrapped function.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any object that is both an Observer and a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
