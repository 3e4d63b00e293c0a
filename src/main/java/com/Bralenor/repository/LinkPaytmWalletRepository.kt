/*
 * Posts Paytm wallet linking and web payment requests through the payment service from API, and
 * each call returns its parsed response model. The linking call builds its JSON body from the
 * mobile number, transaction id and amount, and it always targets Constants.PAYTM_LINK_URL.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.PaytmResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object LinkPaytmWalletRepository {

    private fun buildPaytmPayload(
        mobileNo: String,
        orderTransactionId: String,
        amount: String
    ): JsonObject {
        val jsonObject = JsonObject()
        // Any exception is logged, and the object is returned as filled so far. The email property
        // is the mobile number with a fixed domain appended.
        try {
            jsonObject.addProperty("email", "$mobileNo@wallet.example")
            jsonObject.addProperty("mobile", mobileNo)
            jsonObject.addProperty("orderTransactionId", orderTransactionId)
            jsonObject.addProperty("amount", amount)
        } catch (e: Exception) {
            DominosLog.logError("LinkPaytmWalletRepository", e.message)
        }
        return jsonObject
    }

    suspend fun linkPaytmWallet(
        mobileNo: String,
        orderTransactionId: String,
        amount: String
    ): PaytmResponseModel = API.paymentService(false, false)
        .postPaytmPayment(
            buildPaytmPayload(mobileNo, orderTransactionId, amount),
            Util.buildRequestHeaders(null, false),
            Constants.PAYTM_LINK_URL
        )

    /**
     * Unlike linking, the caller supplies both the body and the URL.
     */
    suspend fun submitPaymentWeb(
        jsonPayload: JsonObject,
        url: String
    ): PaymentWebResponse = API.paymentService(false, false)
        .postPaymentWeb(jsonPayload, Util.buildRequestHeaders(null, false), url)
}
