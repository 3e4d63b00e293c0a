/*
 * Declares two POST calls that send a JSON body to a caller URL. Retrofit rejects a null payload
 * in postPaymentWeb, and header values must be non-null despite the String? type.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.PaytmResponseModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PaymentApi {


	@POST
	suspend fun postPaytmPayment(
		@Body jsonObject: JsonObject,
		@HeaderMap headers: Map<String?, String?>?,
		@Url paytmUrl: String
	): PaytmResponseModel


	@POST
	suspend fun postPaymentWeb(
		@Body jsonPayload: JsonObject?,
		@HeaderMap headers: Map<String, String?>,
		@Url paymentHomeUrl: String
	): PaymentWebResponse
}
