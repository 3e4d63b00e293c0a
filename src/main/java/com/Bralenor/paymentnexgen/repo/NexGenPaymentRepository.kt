/*
 * Builds the headers, URLs and JSON bodies for payment, cart, promo, wallet and profile endpoints,
 * and passes each request to callNetwork as a lambda, returning the Resource it produces. Most
 * methods make a single call. A few chain calls: getOtherPaymentOptions chooses its endpoint from
 * a config flag and then falls back to getPaymentOptionFromFallback, which tries a remote list and
 * then a bundled asset. getRecommendedPaymentOption maps the NGP shape into the unified model. The
 * two getAndSet…BalanceStatus methods write their outcome into LocalStorageAccessor instead of
 * returning it. getPaymentWidgetModuleList falls back to a bundled asset on any failure. The
 * object keeps no mutable fields; shared values come from config, preferences and local storage.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.BaseOffersModel
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.UserDetail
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
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.models.payment_nex_gen.AmazonWalletResponse
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentModulesItem
import com.Bralenor.models.payment_nex_gen.PaymentWidgetResponse
import com.Bralenor.models.payment_nex_gen.PaytmBalanceResponse
import com.Bralenor.models.payment_nex_gen.RazorPayResendOtpModel
import com.Bralenor.models.payment_nex_gen.RazorPayResponseModel
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponseFromNGP
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.booleanToTrueString
import com.Bralenor.utils.extension.hasNonZeroTip
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset

/**
 * As a Kotlin object this is a single shared instance, so every method builds its headers in a
 * fresh map and no request data carries over between calls.
 */
object NexGenPaymentRepository : NetworkManager() {
    val TAG: String = NexGenPaymentRepository::class.java.simpleName

    suspend fun validateCart(
        mRequestHeaders: Map<String, String>,
        jsonPayload: JsonObject
    ): Resource<BaseResponseModel> {
        // The caller supplies both the headers and the payload, and they are forwarded unchanged,
        // so any required headers must already be in the map.
        return callNetwork(0, apiCall = { validateCartCall(jsonPayload, mRequestHeaders) })
    }

    suspend fun nexGenSubmitOrder(
        mRequestHeaders: Map<String, String>,
        jsonPayload: JsonObject
    ): Resource<SubmitOrderModel> {
        return callNetwork(0, apiCall = { nexGenSubmitOrderCall(jsonPayload, mRequestHeaders) })
    }

    //region Payment New Gen WEB
    suspend fun initiateOrder(
        orderTransactionId: String?,
        payload: JsonObject
    ): Resource<PaymentWebResponse> {
        // Base headers are built from an empty map, and then the variant header is added. The id
        // is concatenated directly onto the base URL, so a null id is appended as the text "null".
        val mRequestHeaders = Util.buildRequestHeaders(HashMap<String, String>(), false)!!
        mRequestHeaders["variant"] = "paymentDistribution"
        val url = Constants.ORDER_TRANSACTION_URL + orderTransactionId
        return callNetwork(
            0,
            apiCall = {
                initiateOrderCall(
                    payload,
                    mRequestHeaders,
                    url
                )
            }
        )
    }

    suspend fun unifiedCall(
        method: String? = "",
        url: String?,
        body: JsonObject? = null,
        customHeaders: Map<String, String?>? = null,
    ): Resource<UnifiedWebResponse> {
        // A null or empty method cannot equal GET or POST, so the call falls through to the else
        // branch and returns a failure without any network request.
        val action = method.nonBlankOrEmpty()
        val headers = Util.buildRequestHeaders(HashMap<String, String>(), false)!!
            .apply { this["tenantId"] = "oms_merchant_id_1" }
            .apply { this["Content-type"] = "application/json" }
            .apply {
                // The custom headers are applied after the defaults, so a custom entry named
                // tenantId or Content-type replaces the default value.
                if (!customHeaders.isNullOrEmpty()) {
                    putAll(customHeaders)
                }
            }
        return when {
            // The match ignores case, so "get" and "Get" both take this branch. Any other verb,
            // such as PUT, returns a failure with an empty ErrorResponseModel.
            action.equals("GET", true) -> callNetwork(0, apiCall = { unifiedCallGetCall(headers, url.nonBlankOrEmpty()) })
            action.equals("POST", true) -> {
                // A null body is replaced by an empty JSON object, so a POST always sends an
                // object, at minimum {}.
                var requestBody = JsonObject()
                if (body != null) {
                    requestBody = body
                }
                callNetwork(
                    0,
                    apiCall = {
                        unifiedCallPostCall(
                            requestBody,
                            headers,
                            url.nonBlankOrEmpty()
                        )
                    }
                )
            }
            else -> Resource.failure(ErrorResponseModel())
        }
    }

    suspend fun getPaymentStatusRazorPay(
        orderTransactionId: String,
        razorPayPaymentTransactionId: String
    ): Resource<RazorPayResponseModel> {
        val url = Constants.TRANSACTION_STATUS_URL
        val requestBody = JsonObject()
        requestBody.addProperty(
            "order_transaction_id",
            orderTransactionId.nonBlankOrEmpty()
        )
        requestBody.addProperty(
            "payment_tranx_id",
            razorPayPaymentTransactionId.nonBlankOrEmpty()
        )
        val mRequestHeaders = HashMap<String, String>().apply {
            put("mid", "oms_merchant_id_1")
            put("X-TenantID", "dominos_IN")
        }
        // The checksum is computed over the exact serialized body, with order_transaction_id
        // before payment_tranx_id. Any change to requestBody after this line would make the header
        // disagree with the body that is sent.
        val checksum = Util.generateRazorPayChecksum(requestBody.toString())
        mRequestHeaders["checksum"] = checksum
        return callNetwork(
            0,
            apiCall = {
                paymentStatusRazorPayCall(
                    requestBody,
                    mRequestHeaders,
                    url
                )
            }
        )
    }

    suspend fun resendOtpRazorPay(
        razorPayPaymentId: String,
        url: String
    ): Resource<RazorPayResendOtpModel> {
        val mRequestHeaders = HashMap<String, String>().apply {
            put("mid", "oms_merchant_id_1")
            put("X-TenantID", "dominos_IN")
            // Here the checksum is computed from the payment id string alone, because this request
            // sends headers and a URL but no body.
            val checksum: String = Util.generateRazorPayChecksum(razorPayPaymentId)
            put("checksum", checksum)
        }
        return callNetwork(0, apiCall = { resendOtpRazorPayCall(mRequestHeaders, url) })
    }

    suspend fun submitOtpRazorPay(otp: String, url: String): Resource<RazorPayResponseModel> {
        // Unlike the status and resend calls, OTP submission sends only the mid and tenant
        // headers, with no checksum.
        val mRequestHeaders = HashMap<String, String>().apply {
            put("mid", "oms_merchant_id_1")
            put("X-TenantID", "dominos_IN")
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("otp", otp.nonBlankOrEmpty())
        return callNetwork(0, apiCall = { submitOtpRazorPayCall(jsonObject, mRequestHeaders, url) })
    }

    suspend fun processPaytmPayment(payload: HashMap<String, String>?): Resource<PaymentWebResponse> {
        val url = Constants.PAYTM_WALLET_SUBMIT_URL
        // A null payload is replaced by an empty map, so the call is still made with no fields.
        return callNetwork(0, apiCall = { processPaytmPaymentCall(payload ?: HashMap(), url) })
    }

    suspend fun verifyPaytmOtp(
        mobileNo: String,
        otp: String,
        orderTransactionId: String,
        amount: String,
        paytmState: String?
    ): Resource<PaytmVerifyResponse> {
        val url = Constants.PAYTM_VERIFY_URL
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            "orderTransactionId",
            orderTransactionId.nonBlankOrEmpty()
        )
        jsonObject.addProperty("otp", otp.nonBlankOrEmpty())
        jsonObject.addProperty("amount", amount.nonBlankOrEmpty())
        jsonObject.addProperty("mobile", mobileNo.nonBlankOrEmpty())
        // paytmState is the only nullable input in this method. It is normalised like the others,
        // so every body field is a string.
        jsonObject.addProperty("state", paytmState.nonBlankOrEmpty())
        return callNetwork(0, apiCall = { verifyPaytmOtpCall(jsonObject, url) })
    }

    suspend fun processUpiPayment(
        orderId: String?,
        mId: String?,
        amount: String?,
        merchantUniRef: String?
    ): Resource<PaymentWebResponse> {
        val url = Constants.PAYTM_PG_SUBMIT_URL
        // Despite its name, this is a flat string map. STATUS is always the fixed literal
        // TXN_MOCK, whatever the inputs are.
        val jsonObject = HashMap<String, String>()
        jsonObject["ORDERID"] = orderId.nonBlankOrEmpty()
        jsonObject["MID"] = mId.nonBlankOrEmpty()
        jsonObject["TXNAMOUNT"] = amount.nonBlankOrEmpty()
        jsonObject["MERC_UNQ_REF"] = merchantUniRef.nonBlankOrEmpty()
        jsonObject["STATUS"] = "TXN_MOCK"
        return callNetwork(0, apiCall = { processUpiPaymentCall(jsonObject, url) })
    }

    suspend fun removePromoAction(
        orderTransactionId: String,
        promoCode: String
    ): Resource<PaymentWebResponse> {
        // String.replace substitutes every occurrence of each placeholder. For example, a template
        // ending in "/xxx/yyy" with ids "T1" and "P1" becomes "/T1/P1".
        val url = Constants.REQUEST_DELETE_BIN_FAILED_PROMO_URL
            .replace("xxx", orderTransactionId.nonBlankOrEmpty())
            .replace("yyy", promoCode.nonBlankOrEmpty())
        return callNetwork(0, apiCall = { removePromoActionCall(url) })
    }

    suspend fun requestCodOtp(orderTransactionId: String?): Resource<BaseResponseModel> {
        val url = Constants.REQUEST_GENERATE_OTP_URL.replace("xxx", orderTransactionId.nonBlankOrEmpty())
        return callNetwork(0, apiCall = { requestCodOtpCall(url) })
    }

    suspend fun requestEVoucherOtpPin(cardNumber: String): Resource<EvoucherGiftCardResponse> {
        val url = Constants.REQUEST_EVOUCHER_RESET_PIN_URL.replace("xxx", cardNumber.nonBlankOrEmpty())
        return callNetwork(0, apiCall = { requestEVoucherOtpPinCall(url) })
    }

    suspend fun getEVoucherWalletBalance(cardNumber: String): Resource<EVoucherBalanceModel> {
        // cardNumber is inserted as given, without normalisation. The user id comes from
        // LocalStorageAccessor at the moment of the call.
        val urlEvoucher = Constants.REQUEST_NEXTGEN_E_VOUCHER_WALLET_BALANCE
            .replace("xxx", cardNumber)
            .replace("yyy", LocalStorageAccessor.getUserId())
        val requestHeader = hashMapOf<String, String>().apply {
            put("channel", "ANDROID")
            put("mid", "oms_merchant_id_1")
            put("X-TenantID", "dominos_IN")
            put("tenantId", "oms_merchant_id_1")
        }
        return callNetwork(0, apiCall = { eVoucherWalletBalanceCall(requestHeader, urlEvoucher) })
    }

    /**
     * This is private and is read only by getAndSetAmazonBalanceStatus. The amount travels in the
     * URL.
     */
    private suspend fun getAmazonWalletBalance(amount: String): Resource<AmazonWalletResponse> {
        val url = Constants.REQUEST_NEXTGEN_AMAZON_WALLET_BALANCE
            .replace("xxx", amount)
            .replace("yyy", LocalStorageAccessor.getUserId())
        val mRequestHeaders = hashMapOf<String, String>().apply {
            put("channel", "ANDROID")
            put("mid", "oms_merchant_id_1")
            put("X-TenantID", "dominos_IN")
            put("tenantId", "oms_merchant_id_1")
        }
        return callNetwork(0, apiCall = { amazonWalletBalanceCall(mRequestHeaders, url) })
    }

    suspend fun deleteSavedCard(cartId: String): Resource<BaseResponseModel> {
        // getInitialHeader must return a mutable map, because the merchant and tenant entries are
        // added to it directly.
        val mRequestHeaders = NexGenPaymentUtil.getInitialHeader()
        mRequestHeaders["mid"] = "oms_merchant_id_1"
        mRequestHeaders["X-TenantID"] = "dominos_IN"
        val savedCardDelUrl = Constants.REQUEST_REMOVE_SAVED_CARDS_URL.replace("xxx", cartId)
        return callNetwork(0, apiCall = { deleteSavedCardCall(mRequestHeaders, savedCardDelUrl) })
    }

    /**
     * This is private and is read only by getAndSetPaytmBalanceStatus. Here the amount is sent as
     * the txnAmount header rather than in the URL.
     */
    private suspend fun getPaytmWalletBalance(amount: String): Resource<PaytmBalanceResponse> {
        val instrumentUrl = Constants.INSTRUMENT_BALANCE_URL
        val mRequestHeaders = HashMap<String, String>()
        mRequestHeaders["channel"] = "ANDROID"
        mRequestHeaders["instrument"] = "PPI"
        mRequestHeaders["txnAmount"] = amount
        mRequestHeaders["mid"] = "oms_merchant_id_1"
        mRequestHeaders["X-TenantID"] = "dominos_IN"
        return callNetwork(0, apiCall = { paytmWalletBalanceCall(mRequestHeaders, instrumentUrl) })
    }

    suspend fun getOtherPaymentOptions(
        cartId: String,
        orderForSomeoneElse: Boolean = false
    ): Resource<NexGenOtherPaymentOptionResponse> {
        // The same header map is used by both branches below. The order_for_someone_else value
        // comes from booleanToTrueString.
        val noAuthRequiredHeaders = NexGenPaymentUtil.getInitialHeader()
        noAuthRequiredHeaders["cartId"] = cartId
        noAuthRequiredHeaders["tip_variant"] = "Tip_Section_without_Header"
        noAuthRequiredHeaders["order_for_someone_else"] =
            orderForSomeoneElse.booleanToTrueString()
        noAuthRequiredHeaders["isNxgCart"]="true"
        // A null config, or a config with fetchOptionsFromUnified false, takes the NGP branch.
        val configResponse = Util.loadConfigResponse()
        return if (configResponse != null && configResponse.fetchOptionsFromUnified) {
            val url = Constants.REQUEST_NEXTGEN_OTHER_PAYMENT_OPTIONS
                .replace("xxx", Util.getUserAgentString(MyApplication.getInstance()))
                .replace("yyy", orderForSomeoneElse.booleanToTrueString())
            val response = callNetwork<NexGenOtherPaymentOptionResponse>(
                1,
                apiCall = { otherPaymentOptionsCall(noAuthRequiredHeaders, url) }
            )
            val data = response.data
            // A success whose data is null or has no payment options is treated the same as a
            // failure and goes to the fallback chain.
            if (response.status == ResourceStatus.SUCCESS && data != null &&
                !data.paymentOptions.isNullOrEmpty()
            ) {
                Resource.successWithData(data)
            } else {
                getPaymentOptionFromFallback()
            }
        } else {
            val url = Constants.REQUEST_NEXTGEN_OTHER_PAYMENT_OPTIONS_FROM_NGP
                .replace("xxx", Util.getUserAgentString(MyApplication.getInstance()))
                .replace("yyy", orderForSomeoneElse.booleanToTrueString())
            val response = callNetwork<NexGenOtherPaymentOptionResponseFromNgp>(
                1,
                apiCall = { otherPaymentOptionsFromNgpCall(noAuthRequiredHeaders, url) }
            )
            val data = response.data
            if (response.status == ResourceStatus.SUCCESS && data != null &&
                !data.paymentOptions.isNullOrEmpty()
            ) {
                // The NGP options are mapped into the unified provider model. Only paymentOptions
                // is set on the new response; its other fields keep their defaults.
                val paymentOptions =
                    data.paymentOptions?.let {
                        PaymentProviderMapper.convertPaymentProviderModelFromNgpToPaymentProviderModel(
                            it
                        )
                    }
                val otherPaymentOptionResponse = NexGenOtherPaymentOptionResponse()
                otherPaymentOptionResponse.paymentOptions = paymentOptions
                Resource.successWithData(otherPaymentOptionResponse)
            } else {
                getPaymentOptionFromFallback()
            }
        }
    }

    // Tries the configured (or default) remote payment option list first, then the bundled asset.
    private suspend fun getPaymentOptionFromFallback(): Resource<NexGenOtherPaymentOptionResponse> {
        var url = Constants.PAYMENT_OPTION_FALLBACK_URL
        val configResponse = Util.loadConfigResponse()
        // The default fallback URL is used unless the config supplies a non-blank
        // paymentOptionUrl.
        if (configResponse != null && configResponse.paymentOptionUrl.isNotBlankString()) {
            url = configResponse.paymentOptionUrl
        }
        val responseFromS3 = callNetwork<NexGenOtherPaymentOptionResponse>(
            0,
            apiCall = { paymentOptionsFromS3Call(url) }
        )
        val data = responseFromS3.data
        if (responseFromS3.status == ResourceStatus.SUCCESS && data != null &&
            !data.paymentOptions.isNullOrEmpty()
        ) {
            // These analytics events record which source supplied the list: the remote fallback or
            // the bundled asset.
            NexGenPaymentEventManager.getInstance().sendPaymentOptionLoadEvent("po_s3_action")
            return Resource.successWithData(data)
        }
        NexGenPaymentEventManager.getInstance().sendPaymentOptionLoadEvent("po_local_action")
        // The asset is read last and always yields a success. Any exception thrown while reading
        // or parsing it propagates to the caller of getOtherPaymentOptions.
        return getLocalPaymentOptionListFromAsset()
    }

    suspend fun getRecommendedPaymentOption(
        cartId: String,
        orderForSomeoneElse: Boolean = false,
        visibleCount: Int
    ): Resource<RecommendedPaymentOptionsResponse> {
        // The initial payment header is passed through buildRequestHeaders, and then cartId and
        // isNxgCart are added.
        val initialHeader = Util.buildRequestHeaders(NexGenPaymentUtil.getInitialHeader(), false)!!
        initialHeader["cartId"] = cartId
        initialHeader["isNxgCart"]="true"
        val configResponse = Util.loadConfigResponse()
        return if (configResponse != null && configResponse.fetchOptionsFromUnified) {
            val url = Constants.REQUEST_NEXTGEN_RECOMMENDED_PAYMENT_OPTIONS
                .replace("xxx", orderForSomeoneElse.booleanToTrueString())
                .replace("yyy", visibleCount.toString())
            // In the unified branch the Resource is returned as received, with no check that the
            // list is non-empty.
            callNetwork(0, apiCall = { recommendedPaymentOptionCall(url, initialHeader) })
        } else {
            val url = Constants.REQUEST_NEXTGEN_RECOMMENDED_PAYMENT_OPTIONS_FROM_NGP
                .replace("xxx", orderForSomeoneElse.booleanToTrueString())
                .replace("yyy", visibleCount.toString())
            val recommendedResponseFromNGP =
                callNetwork<RecommendedPaymentOptionsResponseFromNGP>(
                    0,
                    apiCall = { recommendedPaymentOptionFromNgpCall(url, initialHeader) }
                )
            val responseFromNgp = recommendedResponseFromNGP.data
            // The NGP result counts as usable only when the list is present and non-empty.
            // Otherwise the call returns a failure carrying the NGP call's error, even if that
            // call's status was SUCCESS.
            if (responseFromNgp != null && responseFromNgp.recommendedPayOptions != null &&
                responseFromNgp.recommendedPayOptions!!.isNotEmpty()
            ) {
                val recommendedResponse =
                    PaymentProviderMapper.convertRecommendedFromNgpToUnified(responseFromNgp.recommendedPayOptions!!)
                val response = RecommendedPaymentOptionsResponse()
                response.recommendedPayOptions = recommendedResponse
                Resource.successWithData(response)
            } else Resource.failure(recommendedResponseFromNGP.error)
        }
    }

    suspend fun setUpiStatusPayload(
        orderId: String?,
        mId: String?,
        amount: String?,
        merchantUniRef: String?
    ): Resource<PaymentWebResponse> {
        // The URL placeholder is filled with the fixed value CHARGE_STATUS.
        val url = Constants.REQUEST_UPI_PAYTM_STATUS_PAYLOAD_URL.replace("xxx", "CHARGE_STATUS")
        val jsonObject = JsonObject()
        // These fields are not normalised. Gson's addProperty stores a null argument as JSON null,
        // whereas processUpiPayment sends empty strings.
        jsonObject.addProperty("ORDERID", orderId)
        jsonObject.addProperty("MID", mId)
        jsonObject.addProperty("TXNAMOUNT", amount)
        jsonObject.addProperty("MERC_UNQ_REF", merchantUniRef)
        jsonObject.addProperty("STATUS", "TXN_MOCK")
        return callNetwork(0, apiCall = { setUpiStatusPayloadCall(jsonObject, url) })
    }

    suspend fun getUpiStatus(
        url: String,
        statusPayLoad: HashMap<String, String>
    ): Resource<PaytmUPIStatusResponse> {
        // The string map is turned into a JsonObject through Gson's tree model. Each entry becomes
        // a string property.
        val jsonObject = Util.getGson()
            .toJsonTree(statusPayLoad).asJsonObject

        return callNetwork(0, apiCall = { upiStatusCall(jsonObject, url) })
    }

    suspend fun getRetryPaymentOption(
        orderTransactionId: String,
        orderForSomeoneElse: Boolean = false
    ): Resource<RecommendedPaymentOptionsResponse> {
        // The retry request builds its headers the same way as getRecommendedPaymentOption, but
        // without cartId. The order transaction id goes in the URL instead.
        val mRequestHeaders = Util.buildRequestHeaders(NexGenPaymentUtil.getInitialHeader(), false)!!
        mRequestHeaders["isNxgCart"]="true"
        val retryUrl = Constants.REQUEST_NEXTGEN_RETRY_PAYMENT_OPTIONS
            .replace("xxx", orderTransactionId).replace("yyy", orderForSomeoneElse.booleanToTrueString())
        return callNetwork(0, apiCall = { retryPaymentOptionCall(mRequestHeaders, retryUrl) })
    }

    suspend fun paytmUPIDeeplink(jsonPayload: JsonObject, url: String): Resource<PaytmUPIResponse> {
        return callNetwork(0, apiCall = { paytmUPIDeeplinkCall(jsonPayload, url) })
    }

    //endregion
    suspend fun applyPromoCode(cartId: String, promoCode: String): Resource<BaseOffersModel> {
        // The cart id is sent twice, once as the cartId header and once inside the URL.
        val initialHeader = NexGenPaymentUtil.getInitialHeader().apply {
            this["cartId"] = cartId
        }
        val url = Constants.REQUEST_CHECK_COUPON_URL.replace(
            "xxx",
            cartId
        ).replace("yyy", promoCode)
        return callNetwork(0, apiCall = { applyPromoCodeCall(initialHeader, url) })
    }

    suspend fun removePromoCode(cartId: String, promoCode: String): Resource<ServerCartItem> {
        // Promo removal uses the cart-items header set and returns the cart as a ServerCartItem.
        val hitCartItemsHeader = NexGenPaymentUtil.getHitCartItemsHeader()
        val url = Constants.REQUEST_DELETE_PROMO_CART.replace("xxx", cartId).replace("yyy", promoCode)
        return callNetwork(0, apiCall = { removePromoCodeCall(hitCartItemsHeader, url) })
    }

    /**
     * Nothing is returned. A failed call is never thrown; it is recorded in local storage as not
     * logged in with a balance of "0".
     */
    suspend fun getAndSetAmazonBalanceStatus(requiredBalance: String) {
        val response = getAmazonWalletBalance(requiredBalance)
        val body = response.data
        val transactionResponse = body?.transactionResponse
        val isLinked = transactionResponse?.linked
        val balance = transactionResponse?.balance
        // All conditions must hold. For example, a success with linked true but a blank balance
        // still stores false and "0".
        val isSuccessFullyLinked = response.status == ResourceStatus.SUCCESS &&
                body != null && transactionResponse != null &&
                isLinked == true && balance.isNotBlankString()
        LocalStorageAccessor.setAmazonPayLoggedIn(isSuccessFullyLinked)
        LocalStorageAccessor.setAmazonPayBalance(
            if (isSuccessFullyLinked) balance.toString() else "0"
        )
    }

    suspend fun getAndSetPaytmBalanceStatus(requiredBalance: String) {
        val response = getPaytmWalletBalance(requiredBalance)
        val body = response.data
        // The logged-in flag starts true and is cleared only in the else branch. The other four
        // values keep their reset defaults whenever the response is unusable.
        var isSuccessFullyLinked = true
        var walletBalanceToSet = "0"
        var isDisabled = false
        var disableMessage = ""
        var disableHeader = ""
        if (response.status == ResourceStatus.SUCCESS && body != null &&
            body.isSuccessfulResponse()
        ) {
            walletBalanceToSet = body.amount
            isDisabled = body.disabled
            // The message is kept only when it is non-blank; otherwise an empty string is stored.
            // The header below follows the same rule.
            disableMessage = body.messageDetails?.run {
                message.takeIf { it.isNotBlankString() } ?: ""
            }.orEmpty()
            disableHeader = body.messageDetails?.run {
                messageHeader.takeIf { it.isNotBlankString() } ?: ""
            }.orEmpty()
        } else {
            isSuccessFullyLinked = false
        }
        // All five values are written on every call, so a failure overwrites any earlier balance
        // or disable state.
        LocalStorageAccessor.setPaytmLoggedIn(isSuccessFullyLinked)
        LocalStorageAccessor.setPaytmWalletBalance(walletBalanceToSet)
        LocalStorageAccessor.setPaytmDisabled(isDisabled)
        LocalStorageAccessor.setPaytmDisableMessage(disableMessage)
        LocalStorageAccessor.setPaytmDisableHeader(disableHeader)
    }

    suspend fun getSavedCards(
        cartId: String,
        promoCode: String?,
        cartValue: String
    ): Resource<SavedCardBaseResponse> {
        val initialHeader = NexGenPaymentUtil.getInitialHeader().apply {
            put("cartId", cartId)
            put("mid", "oms_merchant_id_1")
            put("X-TenantID", "dominos_IN")
            put("cartTotal", cartValue)
            put("isNxgCart", "true")
        }
        // A non-blank promo code adds ?appliedPromo=<code>. For example, "SAVE10" gives
        // "?appliedPromo=SAVE10". Otherwise the query is ?promoOffers=true.
        val url = "${Constants.SAVED_CARDS_URL}${if (promoCode.isNotBlankString()) "?appliedPromo=$promoCode" else "?promoOffers=true"}"
        return callNetwork(0, apiCall = { savedCardsCall(initialHeader, url) })
    }

    suspend fun duplicateOrder(): Resource<DuplicateOrderResponse> {
        val url = Constants.DUPLICATE_ORDER_CHECK_URL
        val requestHeader = HashMap<String, String>()
        // The mobile number comes from preferences and is an empty string when it is not stored.
        requestHeader["mobile"] = PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        return callNetwork(0, apiCall = { duplicateOrderCall(requestHeader, url) })
    }

    suspend fun saveIRCTC(payload: JsonObject): Resource<TrackOrderResponse> {
        val url = Constants.IRCTC_SAVE_URL
        val mRequestHeaders = Util.buildRequestHeaders(HashMap<String, String>(), false)!!.apply {
            put("isNxgCart", "true")
        }
        return callNetwork(0, apiCall = { saveIRCTCCall(mRequestHeaders, payload, url) })
    }

    suspend fun validateIrctcOtp(payload: JsonObject): Resource<BaseResponseModel> {
        val url = Constants.IRCTC_VALIDATE_OTP_URL
        // Only the lambda is passed, so callNetwork's default value for its first parameter
        // applies here. No headers are sent.
        return callNetwork {
            validateIrctcOtpCall(payload, url)
        }
    }

    suspend fun getCardData(
        advanceTime: String?,
        serverCartItem: ServerCartItem,
        removeTip: Boolean = false
    ): Resource<ServerCartItem> {
        // The order JSON is built first, and then addOptedOptionalCharges adds to that same
        // object. The tip block below is added last.
        val jsonObject = Util.buildOrderJson(
            MyApplication.getInstance(),
            advanceTime.nonBlankOrEmpty()
        )
        Util.addOptedOptionalCharges(MyApplication.getInstance(), jsonObject)
        // removeTip takes precedence and sends amount 0 with tipRemoved true. Otherwise an
        // existing non-zero tip is sent again with tipRemoved false. If neither applies, no tip
        // key is added.
        when {
            removeTip -> {
                val tipJson = JsonObject().apply {
                    addProperty("tipAmount", 0)
                    addProperty("tipRemoved", true)
                }
                jsonObject.add("tip", tipJson)
            }
            serverCartItem.hasNonZeroTip() -> {
                val tipJson = JsonObject().apply {
                    addProperty("tipAmount", serverCartItem.tip.tipAmount)
                    addProperty("tipRemoved", false)
                }
                jsonObject.add("tip", tipJson)
            }
        }
        val cartUrl = Constants.REQUEST_CART_ITEMS.replace("xxx", serverCartItem.cartId.toString())
        val mRequestHeaders = NexGenPaymentUtil.getHitCartItemsHeader()
        return callNetwork(0, apiCall = { cardDataCall(jsonObject, mRequestHeaders, cartUrl) })
    }

    suspend fun updateUserProfile(userDetail: UserDetail): Resource<BaseResponseModel> {
        val url = Constants.UPDATE_USER_URL
        // Only the first name, last name and email go into the body. Gson stores any null field as
        // JSON null.
        val jsonObject = JsonObject().apply {
            addProperty("firstName", userDetail.firstName)
            addProperty("lastName", userDetail.lastName)
            addProperty("email", userDetail.email)
        }
        return callNetwork(0, apiCall = { updateUserProfileCall(jsonObject, url) })
    }

    suspend fun validateBinAndFetchOffer(
        bin: String,
        promoCode: String? = null
    ): Resource<BinAndOfferValidationResponse> {
        val url = Constants.BIN_PG_DETAILS_URL
        // A null promo code is normalised, so the body always has both keys.
        val requestBody = JsonObject().apply {
            addProperty("bin", bin.nonBlankOrEmpty())
            addProperty("promoCode", promoCode.nonBlankOrEmpty())
        }
        val header = HashMap<String, String>().apply {
            put("channel", "ANDROID")
            put("tenantKey", "YOUR_TENANT_KEY")
            put("channelId", Constants.API_VALUE)
        }
        return callNetwork(0, apiCall = { validateBinAndFetchOfferCall(requestBody, url, header) })
    }

    fun getSubmitOrderUrl(): String {
        // The user id is read from DominosPreferences and is an empty string when absent.
        return Constants.REQUEST_VE5_CONFIRM_ORDER_SUBMIT_URL.replace("xxx", "${DominosPreferences.getInstance().getString("user_id", "")}")
    }

    /**
     * The whole asset is read into a buffer sized from available() and decoded as UTF-8. It is
     * then parsed with Gson and wrapped as a success. This method has no try block.
     */
    private fun getLocalPaymentOptionListFromAsset(): Resource<NexGenOtherPaymentOptionResponse> {
        val json: String
        val inputStream = MyApplication.getInstance().assets.open("nexgen_payment_option.json")
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        val charset: Charset = Charset.forName("UTF-8")
        json = String(buffer, charset)
        val gson = Util.getGson()
        val nexGenOtherPaymentOptionJson: NexGenOtherPaymentOptionResponse =
            gson.fromJson(json, object : TypeToken<NexGenOtherPaymentOptionResponse>() {}.type)
        return Resource.successWithData(nexGenOtherPaymentOptionJson)
    }

    /**
     * Any exception returns null. That includes the NullPointerException from a missing meta,
     * theme, hooks, first hook or modules, and the index error from an empty hooks list.
     */
    private fun getLocalPaymentWidgetModuleListFromAsset(): ArrayList<PaymentModulesItem>? {
        val json: String
        return try {
            val inputStream = MyApplication.getInstance().assets.open("nexgen_payment_struct.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset: Charset = Charset.forName("UTF-8")
            json = String(buffer, charset)
            val gson = Util.getGson()
            val paymentWidgetResponseBean: PaymentWidgetResponse =
                gson.fromJson(json, object : TypeToken<PaymentWidgetResponse>() {}.type)
            paymentWidgetResponseBean.meta!!.theme!!.hooks!![0]!!.modules!!
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun getPaymentWidgetModuleList(
        userId: String,
        storeId: String
    ): ArrayList<PaymentModulesItem>? {

        // The whole request sits in a try block, so an exception while building the headers or
        // URL, or during the call, also falls back to the bundled asset.
        return try {
            val header = Util.buildRequestHeaders(HashMap<String, String>(), false)
            // Each placeholder is replaced in turn: the CMS key, the user id, the store id, and
            // then the literal ":category" segment, which becomes "payment".
            val url = Constants.REQUEST_NEXTGEN_PAYMENT_STRUCTURE_INFO
                .replace("xxx", UtilKt.getCmsKey())
                .replace("yyy", userId.nonBlankOrEmpty())
                .replace("zzz", storeId.nonBlankOrEmpty())
                .replace(":category", "payment")
            val response = callNetwork<PaymentWidgetResponse>(
                0,
                apiCall = { paymentWidgetModuleListCall(header, url) }
            )
            when (response.status) {
                // Only the first hook's modules are used. Null data, empty hooks or empty modules
                // all fall back to the bundled asset, which may itself return null.
                ResourceStatus.SUCCESS -> response.data?.meta?.theme?.hooks?.takeIf { it.isNotEmpty() }?.getOrNull(
                    0
                )?.modules?.takeIf { it.isNotEmpty() }
                    ?: getLocalPaymentWidgetModuleListFromAsset()
                ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> getLocalPaymentWidgetModuleListFromAsset()
            }
        } catch (e: Exception) {
            getLocalPaymentWidgetModuleListFromAsset()
        }
    }
}
