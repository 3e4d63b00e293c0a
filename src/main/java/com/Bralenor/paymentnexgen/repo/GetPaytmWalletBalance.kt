/*
 * Requests a PaytmBalanceResponse from the given URL, sending headers that
 * Util.buildRequestHeaders builds from the caller's map with false.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.PaytmBalanceResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun paytmWalletBalanceCall(
    header: HashMap<String, String>,
    url: String
): PaytmBalanceResponse {
    val service= API.nexGenPaymentService(false, false)
    return service.getPaytmBalance(Util.buildRequestHeaders(header,false), url)

}
