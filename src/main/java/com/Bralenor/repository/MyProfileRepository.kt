/*
 * Wraps two calls on orderApiService, each sending headers built from an empty map. hitLogoutApi
 * posts a caller-built JSON body to UPDATE_USER_URL and returns the parsed response directly.
 * hitLogoutAPI posts to LOGOUT_URL inside callNetwork, so its result comes back as a Resource.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.login.BaseAnonymsAuthResponse
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import java.util.HashMap

object MyProfileRepository : NetworkManager() {

    /**
     * Nothing here catches errors, so any exception from the service call propagates to the
     * caller.
     */
    suspend fun hitLogoutApi(jsonObject: JsonObject): BaseResponseModel {
        val map = HashMap<String, String>()

        return API.orderApiService(false, false).postJsonBaseResponse(
            jsonObject,
            Util.buildRequestHeaders(map, false), Constants.UPDATE_USER_URL
        )
    }

    suspend fun hitLogoutAPI():Resource<out BaseAnonymsAuthResponse?>{

        val map = HashMap<String, String>()
        return callNetwork(0) {
            API.orderApiService(false, false).postAnonymousAuth(
            Util.buildRequestHeaders(map, false), Constants.LOGOUT_URL
        )
        }
    }
}
