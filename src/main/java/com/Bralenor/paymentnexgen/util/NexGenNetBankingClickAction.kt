/*
 * Models the two taps a net-banking provider row can emit, each carrying the provider, payment
 * parameters and an optional module name and positions that default to null and -1; being sealed,
 * a when over it needs only these two cases.
 */
package com.Bralenor.paymentnexgen.util

import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam

sealed class NexGenNetBankingClickAction {
    data class PaymentProviderClick(
        val paymentProvider: PaymentProviderModel,
        val paymentParam: NexGenPaymentParam,
        val moduleName: String? = null,
        val modulePosition: Int = -1,
        val childPosition: Int = -1
    ) : NexGenNetBankingClickAction()

    data class PlaceOrderClick(
        val paymentProvider: PaymentProviderModel,
        val paymentParam: NexGenPaymentParam,
        val moduleName: String? = null,
        val modulePosition: Int = -1,
        val childPosition: Int = -1
    ) : NexGenNetBankingClickAction()
}
