/*
 * Handles a place-order click. Cash payments open the activity's COD confirmation flow with the
 * view model's payment params; any other payment mode places the order through the view model
 * directly.
 */
package com.Bralenor.paymentnexgen.activity

import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction

internal class PlaceOrderClickHandler(
    private val action: NexGenPaymentClickAction,
    private val activity: NexGenPaymentActivity
) : () -> Unit {

    override fun invoke() {
        // The action must be a PlaceOrderClick, or the cast throws ClassCastException.
        if ((action as NexGenPaymentClickAction.PlaceOrderClick).paymentProvider.isCashPaymentModeSelected()) {
            activity.openCodConfirmationFlow(
                action.paymentProvider,
                activity.paymentViewModel.nexGenPaymentParam
            )
        } else {
            activity.paymentViewModel.placeOrder(action.paymentProvider)
        }
    }

}
