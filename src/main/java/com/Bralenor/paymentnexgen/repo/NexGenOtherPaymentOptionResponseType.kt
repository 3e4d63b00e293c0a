package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the payment option response read from assets
 */
class NexGenOtherPaymentOptionResponseType :
    TypeToken<NexGenOtherPaymentOptionResponse?>()
