/*
 * Adapts the fragment's click handling to a function type, forwarding each payment click action to
 * manageModuleOnClick.
 */
package com.Bralenor.paymentnexgen.fragment

import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction

class ClickActionHandler(
    private val fragment: NexGenPaymentFragment
) : (NexGenPaymentClickAction) -> Unit {

    override fun invoke(action: NexGenPaymentClickAction) {
        fragment.manageModuleOnClick(action)
    }
}
