/*
 * Sends authentication requests through the auth service from API: fingerprint key lookup, OTP
 * requests and login. An OTP request picks its URL and body by whether a fingerprint key and a
 * request URL are present. Before sending, it records an analytics event named after that URL.
 * Login and key lookup forward their inputs unchanged.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.otpSecurity.FingerPrintRequest
import com.google.gson.JsonObject

import java.util.HashMap

object LoginRepository {

    /**
     * Analytics failures are caught and logged, so an event failure does not stop the request sent
     * after it.
     */
    private fun logApiEvent(apiTime: String, apiName: String, apiStatus: String, apiException: String) {
        try {
            JFlEvents.factory.getInstance().generalEvents
                .setEventType("nghAPI")
                .setApiName(apiName)
                .setApiStatus(apiStatus)
                .setApiTime(apiTime)
                .setApiException(apiException)
                .send("nghAPI")
        } catch (e: Exception) {
            DominosLog.logError("LoginRepository", e.message)
        }
    }

    /**
     * The headers start from a new empty map, and the response is a list of string maps.
     */
    suspend fun getFingerprintKeys(fingerPrintRequest: FingerPrintRequest): List<HashMap<String, String?>> =
        API.authService(
            false,
            false
        )
            .postFingerprintVerify(
                Util.buildRequestHeaders(HashMap(), false),
                fingerPrintRequest,
                Constants.FINGERPRINT_URL
            )

    suspend fun sendOtpRequest(
        mRequestHeaders: Map<String, String?>,
        mobileNumber: String?,
        fingerPrintKey: String,
        derivedKey: String?,
        requestOtpUrl: String
    ): BaseResponseModel {
        // The hashed branch needs both checks to pass, so a blank requestOtpUrl also falls through
        // to the mobile-only request below.
        if (fingerPrintKey.isNotBlankString() && requestOtpUrl.isNotBlankString()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("mobile", mobileNumber)
            jsonObject.addProperty("hash", fingerPrintKey)
            jsonObject.addProperty("id", derivedKey)
            // When UtilKt.shouldUseMobileOtpUrl() is true, Constants.FORGOT_PASSWORD_V4_URL
            // replaces requestOtpUrl, so the passed URL only applies when it returns false.
            val url = if (UtilKt.shouldUseMobileOtpUrl()) Constants.FORGOT_PASSWORD_V4_URL else requestOtpUrl
            // Only the API name is set; the time, status and exception go as empty strings.
            logApiEvent("", url, "", "")
            return API.authService(
                false,
                false
            ).postActionResponse(jsonObject, Util.buildRequestHeaders(mRequestHeaders, false), url)
        }

        // Without a fingerprint key only the mobile number is sent
        val jsonObject = JsonObject()
        jsonObject.addProperty("mobile", mobileNumber)
        val url = Constants.FORGOT_PASSWORD_URL
        logApiEvent("", url, "", "")
        return API.authService(
            false,
            false
        ).postActionResponse(jsonObject, Util.buildRequestHeaders(mRequestHeaders, false), url)
    }

    suspend fun loginUser(
        mRequestHeaders: Map<String, String?>,
        jsonPayload: JsonObject,
        url: String
    ): BaseLoginResponse = API.authService(
        false,
        false
    ).postLoginAtUrl(jsonPayload, Util.buildRequestHeaders(mRequestHeaders, false), url)
}
