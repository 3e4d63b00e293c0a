/*
 * Represents a tap on a wallet row as one of four actions. Each action carries the same provider,
 * payment parameters and child position, so a handler can branch on the case with an exhaustive
 * `when`.
 */
package com.Bralenor.paymentnexgen.util

import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam

sealed class NexGenWalletClickAction {

    /**
     * As data classes, two actions of the same case with equal fields compare equal and share a
     * hash code.
     */
    data class PaymentProviderClick(
        val paymentProvider: PaymentProviderModel,
        val paymentParam: NexGenPaymentParam,
        val childPosition: Int
    ) : NexGenWalletClickAction()

    data class LinkPaytmProviderClick(
        val paymentProvider: PaymentProviderModel,
        val paymentParam: NexGenPaymentParam,
        val childPosition: Int
    ) : NexGenWalletClickAction()

    data class LinkAmazonProviderClick(
        val paymentProvider: PaymentProviderModel,
        val paymentParam: NexGenPaymentParam,
        val childPosition: Int
    ) : NexGenWalletClickAction()

    data class PlaceOrderClick(
        val paymentProvider: PaymentProviderModel,
        val paymentParam: NexGenPaymentParam,
        val childPosition: Int
    ) : NexGenWalletClickAction()
}
