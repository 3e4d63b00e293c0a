/*
 * Fetches the Amazon wallet balance, using the same false flags for the service and the headers as
 * the promo code call.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.AmazonWalletResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun amazonWalletBalanceCall(
    header: HashMap<String, String>,
    url: String
): AmazonWalletResponse {
    val nexGenPaymentService = API.nexGenPaymentService(false, false)
    return nexGenPaymentService.getAmazonBalance(Util.buildRequestHeaders(header, false), url)
}
