/*
 * Defines a closed set of event types, each carrying a PaymentProviderModel and an Int position. A
 * `when` over them can be exhaustive without an else branch, and because they are data classes,
 * two events with equal fields compare equal.
 */
package com.Bralenor.paymentnexgen.util

import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

sealed class NexGenRetryPaymentClickAction {
    data class CashProviderClick(val paymentProvider: PaymentProviderModel, val position: Int) :
        NexGenRetryPaymentClickAction()

    data class PaymentProviderClick(val paymentProvider: PaymentProviderModel, val position: Int) :
        NexGenRetryPaymentClickAction()

    data class SavedCardClick(val paymentProvider: PaymentProviderModel, val position: Int) :
        NexGenRetryPaymentClickAction()

    /**
     * Carries no entered text, only the provider and position, like the click variants.
     */
    data class SavedCardCvvInput(val paymentProvider: PaymentProviderModel, val position: Int) :
        NexGenRetryPaymentClickAction()

    data class PlaceOrderClick(val paymentProvider: PaymentProviderModel, val position: Int) :
        NexGenRetryPaymentClickAction()

    /**
     * The only variant with an extra field, and promoCode is stored with no check here for blank
     * text.
     */
    data class ApplyPromoCodeClick(
        val promoCode: String,
        val paymentProvider: PaymentProviderModel,
        val position: Int
    ) : NexGenRetryPaymentClickAction()

    data class PayByAnyUpiClickAction(
        val paymentProvider: PaymentProviderModel,
        val position: Int
    ) : NexGenRetryPaymentClickAction()

    data class LinkAmazonProviderClick(
        val paymentProvider: PaymentProviderModel,
        val position: Int
    ) :
        NexGenRetryPaymentClickAction()

    data class LinkPaytmProviderClick(
        val paymentProvider: PaymentProviderModel,
        val position: Int
    ) :
        NexGenRetryPaymentClickAction()
}
