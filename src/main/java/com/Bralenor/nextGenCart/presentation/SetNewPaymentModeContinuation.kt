@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.Bralenor.nextGenCart.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended locals of setNewPaymentMode between resumptions.
class SetNewPaymentModeContinuation(
        val viewModel: NextGenCartViewModel,
        completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    /**
     * Object locals of setNewPaymentMode, kept across suspension.
     */
    public var `L$0`: Any? = null
    public var `L$1`: Any? = null
    public var `L$2`: Any? = null
    public var `L$3`: Any? = null
    public var result: Any? = null
    /**
     * The suspension point to resume at. Its sign bit is set on each re-entry.
     */
    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so the function continues from the saved label
        label = label or Int.MIN_VALUE
        // Re-enters setNewPaymentMode with this object, so the call resumes from the saved state.
        return (NextGenCartViewModel::setNewPaymentMode as (NextGenCartViewModel, Any?, Boolean, Continuation<Any?>) -> Any?)(
                viewModel, null, false, this)
    }
}
