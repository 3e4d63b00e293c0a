/*
 * Response model carrying a card's number, balance, status, expiry and provider as nullable
 * strings, so balance needs parsing before any arithmetic.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

data class EVoucherBalanceModel(
        val cardNumber: String? = null,
        val cardBalance: String? = null,
        val cardStatus: String? = null,
        val cardExpiry: String? = null,
        val cardProvider: String? = null
) : BaseResponseModel(), Serializable
