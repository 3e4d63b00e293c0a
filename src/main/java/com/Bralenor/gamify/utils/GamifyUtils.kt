/*
 * Runs in-app actions described by a list of Link deeplinks, choosing a handler from the first
 * link's action string. The handlers send session headers into a WebView, show a login dialog,
 * refresh the token, store a coupon or offer in preferences, close the activity, or open the
 * deeplink. Headers come from stored preferences, are turned into a JSON map, and are delivered by
 * loading a formatted URL on the main thread. Successful login and successful token refresh both
 * end in updateHeadersToPWA, so the page receives headers that match the new session. Several
 * branches cast the context to AppCompatActivity, and errors inside branches are caught and
 * logged.
 */
package com.Bralenor.gamify.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.Bralenor.MyApplication
import com.Bralenor.models.Link
import com.Bralenor.models.OffersResponseData
import com.Bralenor.newLogin.controller.LoginDialogFragment
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.refreshToken.RefreshTokenUtil
import com.bralenor.srilanka.R
import java.util.ArrayList
import java.util.HashMap

object GamifyUtils {

    /**
     * Log tag passed to DominosLog.logError by every catch block here.
     */
    val TAG: String = GamifyUtils::class.java.simpleName

    /**
     * Constant names are used as string values (screen names and the lowercased asset name), so
     * renaming a constant changes the text sent.
     */
    enum class GamifyConstants {
        GamifyScreen, GamifyOtpScreen, GamifyLoginScreen, userid, authtoken, isloggedin, assetName, Android
    }

    /**
     * Constant names are compared with Link.action, so each name must match the incoming action
     * text exactly.
     */
    enum class Actions {
        pwaInitialize, menuAndFinish, loginSheet, renewToken, applyOffer, pageClose, offerApply
    }

    /**
     * sets the request header for gamify action
     *
     * @return JSON string of header data
     */
    private fun getHeadersAsJson(context: Context): String {
        val map = HashMap<String, String>()
        // Missing preferences fall back to empty strings, so every key below is always present in
        // the JSON.
        val authtoken = PrefUtil.getString(context, "auth_token", "")
        map["authtoken"] = authtoken
        val user_id = PrefUtil.getString(context, "user_id", "")
        map["userid"] = user_id
        map["api_key"] = "API_KEY_PLACEHOLDER"
        val mobile = PrefUtil.getString(context, "pref_user_mobile", "")
        map["mobile"] = mobile
        map["client_type"] = Util.getUserAgentString(context)
        // A logged-in user sends only the auth token fields; otherwise the refresh token is also
        // sent, under the key sessiontoken.
        if (PrefUtil.getBoolean(context, "is_login", false)) {
            map["isloggedin"] = context.getString(R.string.True)
        } else {
            val refresh_token = PrefUtil.getString(context, "refresh_token", "")
            map["sessiontoken"] = refresh_token
            map["isloggedin"] = context.getString(R.string.False)
        }
        // Produces "android".
        map["assetName"] = GamifyConstants.Android.name.lowercase()
        // Gson serialises the flat map as one JSON object string.
        return Util.createGson().toJson(map).toString()
    }


    /**
     * runs all actions from the deeplink received in the response
     *
     * @param actionData deeplink array of the actions needs to be performed
     */
    fun performActions(
        actionData: ArrayList<Link>,
        mContext: Context,
        supportFragmentManager: FragmentManager,
        webViewSpin: WebView
    ) {
        // This is set on every call, including calls that end in the error dialog.
        MyApplication.getInstance().selectedOutletName = GamifyConstants.GamifyScreen.name
        // Only the first link decides the branch; later links are used only by Util.openDeeplink.
        if (StringUtils.b(actionData[0].action)) {
            when (actionData[0].action) {
                Actions.pwaInitialize.name -> {
                    updateHeadersToPWA(mContext, webViewSpin)
                }

                Actions.menuAndFinish.name -> {
                    try {
                        // The whole list goes to openDeeplink, and then the activity is always
                        // closed.
                        Util.openDeeplink(actionData, mContext, null)
                        (mContext as AppCompatActivity).finish()
                    } catch (e: Exception) {
                        DominosLog.logError(TAG, e.message)
                    }
                }

                Actions.loginSheet.name -> {
                    // No login dialog is shown once the activity is finishing.
                    if (!(mContext as AppCompatActivity).isFinishing) {
                        try {
                            // The link title is passed to the dialog, or an empty string when
                            // StringUtils.b rejects it.
                            val param = if ((StringUtils.b(actionData[0].title))) actionData[0].title else ""
                            LoginDialogFragment(mContext,
                                object : LoginDialogFragment.LoginDialogCallback {
                                    // After login, the headers are rebuilt so the page sees the
                                    // logged-in state and new tokens.
                                    override fun loginSuccess() {
                                        try {
                                            updateHeadersToPWA(mContext, webViewSpin)
                                        } catch (e: Exception) {
                                            DominosLog.logError(TAG, e.message)
                                        }
                                    }

                                    // Dismissing the dialog without logging in leaves the page
                                    // unchanged.
                                    override fun onDismiss() {
                                    }
                                }, param, GamifyConstants.GamifyLoginScreen.name, GamifyConstants.GamifyOtpScreen.name
                            ).show(supportFragmentManager, LoginDialogFragment.TAG)
                        } catch (e: Exception) {
                            DominosLog.logError(TAG, e.message)
                        }
                    }
                }

                Actions.renewToken.name -> {
                    try {
                        gamifyRefreshToken(mContext, webViewSpin)
                    } catch (e: Exception) {
                        DominosLog.logError(TAG, e.message)
                    }

                }

                Actions.applyOffer.name -> {
                    // The coupon code is saved only when a coupon object exists and its code
                    // passes StringUtils.b; otherwise nothing happens.
                    if (actionData[0].coupon != null && StringUtils.b(actionData[0].coupon.code)) {
                        try {
                            saveOffers(actionData[0].coupon.code, mContext)
                        } catch (e: Exception) {
                            DominosLog.logError(TAG, e.message)
                        }
                    }
                }

                Actions.offerApply.name -> {
                    // Unlike applyOffer, this stores both the coupon code and the whole offer.
                    if (actionData[0].offer != null && StringUtils.b(actionData[0].offer.couponCode)) {
                        try {
                            setOfferDetail(actionData[0].offer, mContext)
                        } catch (e: Exception) {
                            DominosLog.logError(TAG, e.message)
                        }
                    }
                }

                Actions.pageClose.name -> {
                    try {
                        (mContext as AppCompatActivity).finish()
                    } catch (e: Exception) {
                        DominosLog.logError(TAG, e.message)
                    }
                }

                else -> {
                    try {
                        Util.openDeeplink(actionData, mContext, null)
                        // The screen closes only when closeScreen equals the R.string.True text;
                        // any other value keeps it open after the deeplink opens.
                        if (StringUtils.b(actionData[0].closeScreen) && actionData[0].closeScreen == mContext.getString(
                                R.string.True
                            )
                        ) {
                            (mContext as AppCompatActivity).finish()
                        }
                    } catch (e: Exception) {
                        DominosLog.logError(TAG, e.message)
                    }
                }
            }
        } else {
            // An unusable action shows an error dialog whose callback closes the activity.
            Util.showErrorDialogWithCallback(mContext as AppCompatActivity, null, null) {
                (mContext as AppCompatActivity).finish()
            }
        }
    }


    private fun gamifyRefreshToken(mContext: Context, webViewSpin: WebView) {
        try {
            // On success, fresh headers are pushed to the page; on failure, the user is logged
            // out.
            RefreshTokenUtil.refresh(mContext, object : RefreshTokenUtil.RefreshCallback {
                override fun onSuccess() {
                    updateHeadersToPWA(mContext, webViewSpin)
                }

                override fun onError() {
                    RefreshTokenUtil.forceLogout(mContext)
                }
            })
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }


    private fun saveOffers(couponCode: String, mContext: Context) {
        try {
            // This shares the pref_selected_deal_id key with setOfferDetail, so the later write
            // replaces the earlier one.
            PrefUtil.setString(mContext, "pref_selected_deal_id", couponCode)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun setOfferDetail(offerData: OffersResponseData, mContext: Context) {
        try {
            PrefUtil.setString(mContext, "pref_selected_deal_id", offerData.couponCode)
            // The full offer is stored as Gson JSON next to its code.
            PrefUtil.setString(mContext, "pref_selected_offer", Util.createGson().toJson(offerData))
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Returns the Boolean result of Handler.post, or Unit if an exception is caught; that is why
     * the return type is Any.
     */
    fun updateHeadersToPWA(mContext: Context, webViewSpin: WebView): Any {
        return try {
            // Posting to the main looper keeps the WebView call on the UI thread, which Android
            // requires for WebView.
            Handler(Looper.getMainLooper()).post {
                // Headers are read when the posted block runs, not when it is queued, and the JSON
                // is inserted into the appToPwaHit_url format string.
                webViewSpin.loadUrl(mContext.getString(R.string.appToPwaHit_url, getHeadersAsJson(mContext)))
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
            Unit
        }
    }
}
