/*
 * Renews the app's session in one of two ways, chosen by the stored is_login flag, and reports the
 * outcome through an optional RefreshCallback. A logged-in user sends the stored refresh token to
 * the refresh endpoint, and the reply is saved with Util.saveLoginSession. A guest sends the
 * stored user_id to the anonymous-auth endpoint, and the returned credentials, user id and cart id
 * are written to preferences. forceLogout is the guest path's fallback: it clears user data,
 * starts a guest session and brings the home screen forward. All state moves through PrefUtil keys
 * such as is_login, user_id, auth_token and refresh_token, so later requests read whatever these
 * callbacks wrote.
 */
package com.Bralenor.utils.refreshToken

import android.content.Context
import android.content.Intent
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.login.BaseAnonymsAuthResponse
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.rest.API
import com.Bralenor.rest.ResponseCallback
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response
import java.util.HashMap

object RefreshTokenUtil {
 
    /**
     * Both branches enqueue their request, so refresh returns before any callback method runs.
     */
    fun refresh(mContext: Context, callback: RefreshCallback?) {
        // The flag is read through the application instance, not mContext; true selects the
        // refresh-token path, while false or a missing value selects the guest path.
        if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) {
            val loginRequest = JsonObject()
            loginRequest.addProperty(
                "refreshToken",
                PrefUtil.getString2(
                    MyApplication.getInstance(),
                    "refresh_token",
                    "",
                )
            )
            val call: Call<BaseLoginResponse>
            // Posts the refresh request to Constants.REFRESH_TOKEN_URL, with headers built from an
            // empty parameter map.
            call = API.authService(
                false,
                false
            ).postLogin(
                loginRequest,
                Util.buildRequestHeaders(HashMap(), false),
                Constants.REFRESH_TOKEN_URL,
                "autherized"
            )
            // A success whose body has no attributes, or that throws, is reported through
            // onError.
            call.enqueue(object : ResponseCallback<BaseLoginResponse>(call) {
                public override fun onError(response: BaseResponseModel) {
                    callback?.onError()
                }

                public override fun onSuccess(response: Response<BaseLoginResponse>) {
                    try {
                        val loginResponse = response.body()
                        // Success needs both a body and non-null attributes, and the session is
                        // saved before onSuccess fires.
                        if (loginResponse?.attributes != null) {
                            Util.saveLoginSession(loginResponse)
                            callback?.onSuccess()
                        } else {
                            callback?.onError()
                        }
                    } catch (e: Exception) {
                        DominosLog.logError("RefreshTokenUtil", e.message)
                        callback?.onError()
                    }
                }
            })
        } else {
            // Guest path: the API key goes into the map passed to the request header builder.
            val params = HashMap<String, String>()
            params.put("api_key", Constants.API_VALUE)
            val loginRequest = JsonObject()
            try {
                // With no stored user id, forceLogout runs but execution carries on, so the
                // anonymous-auth request below is still sent with an empty body.
                if (StringUtils.isNotEmpty(
                        PrefUtil.getString2(
                            mContext,
                            "user_id",
                            ""
                        )
                    )
                ) {
                    loginRequest.addProperty(
                        "userId",
                        PrefUtil.getString2(
                            MyApplication.getInstance(),
                            "user_id",
                            ""
                        )
                    )
                    // Mobile and password go out as empty strings next to the user id.
                    loginRequest.addProperty("mobile", "")
                    loginRequest.addProperty("password", "")
                } else forceLogout(mContext)
            } catch (e: Exception) {
                DominosLog.logError("RefreshTokenUtil", e.message)
                forceLogout(mContext)
            }

            val call: Call<BaseAnonymsAuthResponse>
            call = API.personalisedMenuService(false, false).anonymousAuth(
                loginRequest, Util.buildRequestHeaders(params, false),
                Constants.ANONYMOUS_USER_URL
            )
            call.enqueue(object : ResponseCallback<BaseAnonymsAuthResponse>(call) {
                public override fun onError(response: BaseResponseModel) {
                    callback?.onError()
                }

                public override fun onSuccess(response: Response<BaseAnonymsAuthResponse>) {
                    try {
                        val anonymousAuthTokenAPIResponse = response.body()
                        // A reply counts only if it has a user id; otherwise the user is
                        // force-logged-out and the callback gets neither onSuccess nor onError.
                        if (null != anonymousAuthTokenAPIResponse?.userId) {
                            // Preferences are written one at a time, so if credentials is null the
                            // !! below throws after is_login and user_id are already stored, and
                            // the catch then force-logs-out.
                            PrefUtil.setBoolean(
                                mContext,
                                "is_login",
                                false
                            )
                            PrefUtil.setString(
                                mContext,
                                "user_id",
                                anonymousAuthTokenAPIResponse!!.userId
                            )
                            // The access key id becomes auth_token and the session token becomes
                            // refresh_token; refresh and forceLogout read these keys.
                            PrefUtil.setString(
                                mContext, "auth_token",
                                anonymousAuthTokenAPIResponse.credentials!!
                                    .accessKeyId
                            )
                            PrefUtil.setString(
                                mContext, "refresh_token",
                                anonymousAuthTokenAPIResponse.credentials!!
                                    .sessionToken
                            )
                            PrefUtil.setString(
                                mContext, "secret_key",
                                anonymousAuthTokenAPIResponse.credentials!!
                                    .secretKey
                            )
                            PrefUtil.setString(
                                mContext, "pref_cart_id",
                                anonymousAuthTokenAPIResponse.cartId
                            )
                            // Two analytics events mark the user as a guest and record a screen
                            // view before success is reported.
                            val jfl = JFlEvents.factory
                            jfl.create().userPropertyBuilder
                                .setUserType("guest")
                                .sendEvent()
                            jfl.create().userPropertyBuilder
                                .screenViewEvents
                                .sendEvent()
                            callback?.onSuccess()
                        } else forceLogout(mContext)
                    } catch (e: Exception) {
                        DominosLog.logError("RefreshTokenUtil", e.message)
                        forceLogout(mContext)
                    }
                }
            })
        }
    }

    /**
     * Acts only when an auth_token is stored; with an empty or missing token it does nothing.
     */
    fun forceLogout(mContext: Context) {
        try {
            if (StringUtils.isNotEmpty(
                    PrefUtil.getString2(
                        mContext,
                        "auth_token",
                        ""
                    )
                )
            ) {
                // Order: flag the forced logout, wipe stored user data, start a guest session,
                // then open the home screen.
                PrefUtil.setBoolean(
                    mContext,
                    "pref_force_logout",
                    true
                )
                PrefUtil.clearUserData(mContext)
                Util.createGuestSession(mContext)
                val intent = Intent(mContext, NextGenHomeActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                mContext.startActivity(intent)
            }
        } catch (e: Exception) {
            // On failure the flag is still set and user data cleared, but no guest session is
            // created and no screen is opened.
            DominosLog.logError("RefreshTokenUtil", e.message)
            PrefUtil.setBoolean(
                mContext,
                "pref_force_logout",
                true
            )
            PrefUtil.clearUserData(mContext)
        }
    }

    /**
     * On the logged-in path onError covers error replies, empty bodies and exceptions; on the
     * guest path it fires only from the error reply handler.
     */
    interface RefreshCallback {
        fun onError()

        fun onSuccess()
    }
}
