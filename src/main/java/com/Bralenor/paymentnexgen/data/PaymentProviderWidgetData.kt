/*
 * Holds the state for one provider widget: its alias, title, position in a parent, payment
 * parameters and provider list, plus display options.
 */
package com.Bralenor.paymentnexgen.data

import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.util.ArrayList

/**
 * The optional fields default to zero, false or null, so callers need to supply only the first
 * five.
 */
data class PaymentProviderWidgetData(
    var alias: String,
    var title: String,
    var parentPosition: Int,
    val paymentParam: NexGenPaymentParam,
    var paymentProviderList: ArrayList<PaymentProviderModel>,
    var visibleItemCount: Int = 0,
    var showViewAll: Boolean = false,
    var subLabel: String? = null,
    var allowedCardsForSrilankaStrip: Boolean = false,
    var subLabelTheme: SubLabelThemeData? = null
)
