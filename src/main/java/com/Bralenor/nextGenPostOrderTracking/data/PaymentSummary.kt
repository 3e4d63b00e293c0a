/*
 * Carries a payment breakdown, grand total, label and discount as an OrderSummary item tagged with
 * the PAYMENT_SUMMARY view type.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.cart.ServerCartItem

data class PaymentSummary(
    var paymentCalculation: ArrayList<ServerCartItem.CartCalculation>? = ArrayList(),
    var grandTotal: Float? = 0f,
    var grandTotalLabel: String? = "Grand Total",
    var discount: Float? = 0f,
    var moduleProps: PostOrderModuleProps? = null
) : OrderSummary(NextGenOrderSummaryViewTypes.PAYMENT_SUMMARY)
