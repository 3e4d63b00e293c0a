/*
 * Handles a place-order click by routing its payment provider: cash or full wallet payments open
 * the cash-on-delivery confirmation, saved cards open the card confirmation, and every other
 * provider is sent straight to the view model's placeOrder.
 */
package com.Bralenor.paymentnexgen.fragment

import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isTotalDominoWalletAmountSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.isSavedCardSelected

class PlaceOrderAction(
    private val action: NexGenPaymentClickAction,
    private val fragment: NexGenPaymentFragment
) : () -> Unit {

    override fun invoke() {
        // The action must be a PlaceOrderClick; any other subtype makes the cast throw
        // ClassCastException.
        if (!((action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider).isCashPaymentModeSelected() && !((action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider).isTotalDominoWalletAmountSelected()
        ) {
            if (((action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider).isSavedCardSelected()) {
                fragment.openCardConfirmationFlow(
                    (action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider,
                    fragment.paymentViewModel.nexGenPaymentParam
                )
                // Early returns leave the cash-on-delivery confirmation at the end reachable only
                // for cash or wallet payments.
                return
            }
            fragment.paymentViewModel
                .placeOrder((action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider)
            return
        }
        fragment.openCodConfirmationFlow(
            (action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider,
            fragment.paymentViewModel.nexGenPaymentParam
        )
    }
}
