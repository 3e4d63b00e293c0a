/*
 * Holds an ordered, initially empty list of payment modules, plus view-type codes 1 and 2.
 */
package com.Bralenor.paymentnexgen.data

import java.util.ArrayList

class NexGenPaymentData {
    var modulesList : ArrayList<PaymentModule> = arrayListOf()

    companion object {
        const val PAYMENT_PROVIDER_GENERIC_TYPE_VIEW = 1
        const val PAYMENT_BIN_OFFER_WIDGET_TYPE_VIEW = 2

    }
}
