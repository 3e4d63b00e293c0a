/*
 * Fetches the e-voucher balance; any exception from this suspend call reaches the caller, because
 * nothing here catches it.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun eVoucherWalletBalanceCall(
    header: HashMap<String, String>,
    url: String
): EVoucherBalanceModel {
    val nexGenPaymentService = API.nexGenPaymentService(false, false)
    return nexGenPaymentService.getEVoucherBalance(Util.buildRequestHeaders(header, false), url)
}
