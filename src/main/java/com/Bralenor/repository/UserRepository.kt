/*
 * Wraps account calls on authService: confirming and requesting account deletion by phone number,
 * loading favourites and posting a login payload. Phone numbers go through Util.stripLeadingZero
 * before use, and caller headers go through Util.buildRequestHeaders. Responses are returned as
 * parsed, with no error handling here.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseFavResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object UserRepository {

    /**
     * Sends jsonPayload to postDeleteAccountConfirm, with the phone number after
     * Util.stripLeadingZero as the last argument.
     */
    suspend fun postWithPhoneNumber(mRequestHeaders:Map<String,String>,phoneNumber:String,jsonPayload:JsonObject): BaseResponseModel {
            return API.authService(false, false).postDeleteAccountConfirm(jsonPayload,
                Util.buildRequestHeaders(mRequestHeaders, false),
                Util.stripLeadingZero(phoneNumber))
    }

    /**
     * The user_id preference is read at each call, so the request carries whichever id was last
     * saved.
     */
    suspend fun getUserProfileByPhone(mRequestHeaders: Map<String, String>, phoneNumber: String): BaseResponseModel {
            return API.authService(false, false).getDeleteAccountOtp(
                Util.buildRequestHeaders(mRequestHeaders, false),
                Util.stripLeadingZero(phoneNumber),
                PrefUtil.getString(MyApplication.getInstance(), "user_id", ""))
        }

    /**
     * Uses the fixed FAVOURITE_PRODUCTS_URL and headers built from a null map, so the method takes
     * no arguments.
     */
    suspend fun getFavorites(): BaseFavResponse {
        return API.authService(false, false).getFavourites(
                Util.buildRequestHeaders(null, false),
                Constants.FAVOURITE_PRODUCTS_URL
                )
        }

    /**
     * Unlike getFavorites, the login URL comes from the caller, so one method can serve different
     * login endpoints.
     */
    suspend fun postLoginRequest( mRequestHeaders:Map<String,String>, jsonPayload:JsonObject, url: String): BaseLoginResponse {
            return API.authService(false, false)
            .postLoginAtUrl(jsonPayload,
                Util.buildRequestHeaders(mRequestHeaders, false),
                url)
    }


}
