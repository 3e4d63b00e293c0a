/*
 * Declares the suspend Retrofit calls the payment flow makes, one per endpoint, each returning the
 * parsed response model directly. No method fixes a path: each takes its full address through
 * @Url, which replaces the base URL when absolute, and most take per-call headers through
 * @HeaderMap, so the caller builds both. processPaytmPayment and processUpiPayment send form
 * fields; the rest send a Gson JsonObject body or none. Calls must run inside a coroutine, and a
 * non-2xx reply surfaces as an HttpException rather than a returned model.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.BaseOffersModel
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.bin.BinAndOfferValidationResponse
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.payment.EvoucherGiftCardResponse
import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponseFromNgp
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.PaytmUPIResponse
import com.Bralenor.models.payment.PaytmUPIStatusResponse
import com.Bralenor.models.payment.PaytmVerifyResponse
import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.models.payment.UnifiedSavedCardsResponse
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.models.payment_nex_gen.AmazonWalletResponse
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentWidgetResponse
import com.Bralenor.models.payment_nex_gen.PaytmBalanceResponse
import com.Bralenor.models.payment_nex_gen.RazorPayResendOtpModel
import com.Bralenor.models.payment_nex_gen.RazorPayResponseModel
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponseFromNGP
import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Has no implementation of its own; Retrofit generates one, and each method maps onto exactly one
 * HTTP request.
 */
interface NexGenPaymentService {
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    suspend fun processPaytmPayment(
        @FieldMap body: HashMap<String, String>,
        @Url url: String
    ): PaymentWebResponse

    @POST
    suspend fun updateUserProfile(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseResponseModel

    @GET
    suspend fun getSavedCards(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): SavedCardBaseResponse

    /**
     * A DELETE with no body, so only url and headers can identify which card is removed.
     */
    @DELETE
    suspend fun deleteSaveCardApi(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseResponseModel

    /**
     * Same shape as processPaytmPayment: form fields, a fixed Content-Type and no per-call
     * headers.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    suspend fun processUpiPayment(
        @FieldMap payload: HashMap<String, String>,
        @Url url: String
    ): PaymentWebResponse

    @GET
    suspend fun requestCodOtp(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseResponseModel

    @GET
    suspend fun applyCouponCode(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): BaseOffersModel

    /**
     * Unlike deleteOfferApi, the reply is parsed as PaymentWebResponse, so the two DELETE calls
     * are not interchangeable.
     */
    @DELETE
    suspend fun deletePromo(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaymentWebResponse

    @DELETE
    suspend fun deleteOfferApi(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): ServerCartItem

    @POST
    suspend fun initiateOrder(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaymentWebResponse

    /**
     * Sends a PUT carrying a JSON body, not a GET, and parses the reply as ServerCartItem.
     */
    @PUT
    suspend fun getCartItems(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): ServerCartItem

    /**
     * Parameter order differs from its neighbours (url before header); Retrofit binds by
     * annotation, but positional Kotlin callers must follow this order.
     */
    @POST
    suspend fun validateBinAndFetchOffer(
        @Body jsonObject: JsonObject,
        @Url url: String,
        @HeaderMap header: Map<String, String>
    ): BinAndOfferValidationResponse

    @GET
    suspend fun getOtherPaymentOptions(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): NexGenOtherPaymentOptionResponse

    /**
     * Same request shape as getOtherPaymentOptions; only the response type differs, so url must
     * return JSON matching NexGenOtherPaymentOptionResponseFromNgp.
     */
    @GET
    suspend fun getOtherPaymentOptionsFromNGP(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): NexGenOtherPaymentOptionResponseFromNgp

    @POST
    suspend fun validateCart(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseResponseModel

    @GET
    suspend fun callRecommendedPaymentOption(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): RecommendedPaymentOptionsResponse

    /**
     * Pairs with callRecommendedPaymentOption the same way: identical request, different response
     * model.
     */
    @GET
    suspend fun callRecommendedPaymentOptionFromNGP(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): RecommendedPaymentOptionsResponseFromNGP


    @GET
    suspend fun callPaymentWidgetStructure(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaymentWidgetResponse

    @POST
    suspend fun callSubmitOrder(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): SubmitOrderModel


    @POST
    suspend fun validateIrctcOtp(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseResponseModel


    @POST
    suspend fun verifyPaytmOtp(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaytmVerifyResponse


    @POST
    suspend fun getPaytmBalance(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaytmBalanceResponse


    @POST
    suspend fun paytmUPIDeeplink(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaytmUPIResponse


    @POST
    suspend fun getUpiStatus(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaytmUPIStatusResponse

    @POST
    suspend fun razorPaySubmitOtp(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): RazorPayResponseModel


    /**
     * Also a bodiless POST, like getPaytmBalance.
     */
    @POST
    suspend fun razorPayResendOtp(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): RazorPayResendOtpModel

    @POST
    suspend fun getPaymentStatusRazorPay(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): RazorPayResponseModel

    @GET
    suspend fun getEVoucherBalance(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): EVoucherBalanceModel

    @GET
    suspend fun getAmazonBalance(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): AmazonWalletResponse


    /**
     * Another bodiless POST; the request is defined entirely by url and headers.
     */
    @POST
    suspend fun requestEVoucherOtpPin(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): EvoucherGiftCardResponse

    /**
     * Headers come before the body here, the reverse of the other JSON calls, which matters to
     * positional callers.
     */
    @POST
    suspend fun saveIRCTCHit(
        @HeaderMap header: Map<String, String>,
        @Body jsonPayload: JsonObject,
        @Url url: String
    ): TrackOrderResponse


    @GET
    suspend fun duplicateOrder(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): DuplicateOrderResponse


    @POST
    suspend fun setUpiStatusPayload(
        @Body jsonPayload: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): PaymentWebResponse

    /**
     * Generic pair with getUnifiedGET: any url may be passed, and every reply is parsed into the
     * same UnifiedWebResponse.
     */
    @POST
    suspend fun unifiedPOST(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): UnifiedWebResponse

    @GET
    suspend fun getUnifiedGET(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): UnifiedWebResponse

    @GET
    suspend fun getSavedCardsFromUnified(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): UnifiedSavedCardsResponse

}
