/*
 * Reports a payment-setup impression for the given modules, with the view model's cart data,
 * through the event manager singleton.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.paymentnexgen.data.PaymentModule
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager

fun NexGenPaymentViewModel.sendImpressionEvent(moduleList: ArrayList<PaymentModule?>) {
    NexGenPaymentEventManager.getInstance().sendPaymentSetupImpression(moduleList,nexGenPaymentParam.nexGenCartData)
}
