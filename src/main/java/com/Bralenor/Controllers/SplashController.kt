/*
 * Refreshes the stored login session: when the saved login flag is set, the stored refresh token
 * is posted to the refresh-token endpoint, a response carrying attributes is saved as the new
 * session, and the caller's callback then runs.
 */
package com.Bralenor.Controllers

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.rest.API
import com.Bralenor.rest.ResponseCallback
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import retrofit2.Response

class SplashController {
    // Renews the login session with the stored refresh token when the user is logged in.
    fun refreshLogin(callback: SuccessCallback?) {
        // When the flag is false, no request is sent and the callback is never invoked.
        if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) {
            val object2 = JsonObject()
            object2.addProperty("refreshToken", PrefUtil.getString2(MyApplication.getInstance(), "refresh_token", ""))
            val call = API.authService(false, false).postLogin(object2, Util.buildRequestHeaders(HashMap<String, String>(), false), Constants.REFRESH_TOKEN_URL, "autherized")
            call.enqueue(object : ResponseCallback<BaseLoginResponse>(call) {
                override fun onSuccess(response: Response<BaseLoginResponse>) {
                    try {
                        val baseLoginResponse = response.body()
                        // A null body or null attributes leaves the saved session untouched, and
                        // an exception while saving is only logged, so the callback below still
                        // runs.
                        if (baseLoginResponse?.attributes != null) {
                            Util.saveLoginSession(baseLoginResponse)
                        }
                    } catch (e: Exception) {
                        DominosLog.logError("SplashController", e.message)
                    }

                    callback?.onSuccess()
                }

                // Errors are ignored, so the callback is not called when the refresh fails.
                override fun onError(response: BaseResponseModel) {

                }
            })
        }
    }
}
