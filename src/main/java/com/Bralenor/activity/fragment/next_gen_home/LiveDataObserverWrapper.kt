/*
 * Adapts a plain function to a LiveData Observer and passes each changed value straight to that
 * function.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Observers adapting the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal, which lets a fresh wrapper stand in
        // for a registered one in equality lookups.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Stays consistent with equals, because equal wrappers share a delegate and therefore a hash
     * code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
