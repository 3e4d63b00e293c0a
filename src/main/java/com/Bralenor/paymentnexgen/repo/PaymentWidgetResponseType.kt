package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.PaymentWidgetResponse
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the payment widget response read from assets
 */
class PaymentWidgetResponseType :
    TypeToken<PaymentWidgetResponse?>()
