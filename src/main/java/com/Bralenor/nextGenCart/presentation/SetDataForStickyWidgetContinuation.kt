/*
 * Holds the state saved when the view model's setDataForStickyWidget suspends. The suppressions
 * let it extend ContinuationImpl, which the standard library marks internal. Each resumption
 * stores the result, flags the label and calls setDataForStickyWidget again with this object as
 * its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.Bralenor.nextGenCart.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended locals of setDataForStickyWidget between resumptions.
class SetDataForStickyWidgetContinuation(
        val viewModel: NextGenCartViewModel,
        completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    public var `Z$0`: Boolean = false
    public var `Z$1`: Boolean = false
    public var `L$0`: Any? = null
    public var `L$1`: Any? = null
    public var `L$2`: Any? = null
    public var `L$3`: Any? = null
    public var `L$4`: Any? = null
    public var `L$5`: Any? = null
    public var `L$6`: Any? = null
    public var result: Any? = null
    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so the function continues from the saved label
        label = label or Int.MIN_VALUE
        // The cast turns the member reference into a plain function, so this object can be passed
        // as the continuation.
        return (NextGenCartViewModel::setDataForStickyWidget as (NextGenCartViewModel, Any?, Boolean, Continuation<Any?>) -> Any?)(
                viewModel, null, false, this)
    }
}
