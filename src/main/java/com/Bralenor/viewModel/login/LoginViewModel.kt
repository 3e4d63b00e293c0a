/*
 * Drives the login screen's sign-in paths: an OTP request for a phone number, an optional
 * device-fingerprint key fetch before it, and a Truecaller OAuth flow whose authorization code is
 * exchanged with the backend for a login session. Each network call runs in viewModelScope through
 * the base class's makeAPICall helpers, and each outcome reaches the screen only through
 * SingleLiveEvent fields (loading flags, errors, OTP result, navigation) exposed by the getters at
 * the end. The fingerprint path ends by publishing a derived signature on fingerprintKeyEvent
 * rather than requesting the OTP itself, and the OTP request sends whatever device id
 * deviceIdLiveData holds, which only that path sets here. The Truecaller success callback reads
 * the codeVerifier that startTruecallerOAuth creates, so that method must run before a result can
 * arrive. A list of BPG items for the login screen is also loaded on request, and analytics events
 * are sent along every path.
 */
package com.Bralenor.viewModel.login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.Controllers.StoreController
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.FavController
import com.Bralenor.models.bpg.BpgItemData
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.repository.LoginRepository
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.otpSecurity.DeviceDetailUtil
import com.Bralenor.utils.otpSecurity.deriveSignature
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import com.truecaller.android.sdk.oAuth.CodeVerifierUtil
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.security.SecureRandom

class LoginViewModel : NetworkingBaseViewModel() {
    data class FPResponse(
        val fpToken: String? = null,
        val success: Boolean = false
    )

    // ---------- BPG -----------
    private val bpgItemsLiveData = SingleLiveEvent<ArrayList<BpgItemData>>()
    /**
     * fetchLoginBpgData sets this on every outcome it handles, using an empty list when data is
     * missing or the call fails, so observers get a value after each fetch.
     */
    fun getBpgItemsLiveData(): SingleLiveEvent<ArrayList<BpgItemData>> = bpgItemsLiveData

    /**
     * Filled by a successful Truecaller register call or by setLoginResponse, and read back
     * through getLoginResponseValue.
     */
    private var loginResponse: BaseLoginResponse? = null
    /**
     * Set only in startTruecallerOAuth while the OAuth flow is usable; reading it before that
     * throws UninitializedPropertyAccessException, which is why the success callback depends on
     * that call.
     */
    private lateinit var codeVerifier: String
    /**
     * Sent with every OTP request, as an empty string when null; startLoginFlow clears it at the
     * start of each flow.
     */
    private var authToken : String? = null
    /**
     * Only stored and returned through its setter and getter in this class.
     */
    private var fingerPrintPrompted : Boolean = false
    /**
     * Becomes true on the first initTruecallerSdk call and is never reset here.
     */
    private var truecallerStarted : Boolean = false ;
    /**
     * Carries Truecaller login failures; a null value means no server error body was available.
     */
    private val loginErrorEvent = SingleLiveEvent<ErrorResponseModel>()
    /**
     * True while the fingerprint key fetch or the OTP request is in flight; each handled outcome
     * sets it back to false.
     */
    private val loadingState: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val otpErrorEvent = SingleLiveEvent<ErrorResponseModel>()
    private val otpResponseEvent = SingleLiveEvent<BaseResponseModel>()
    /**
     * Fired with null when an OTP request fails without an error body, so the screen can offer a
     * retry.
     */
    private val retryEvent = SingleLiveEvent<Void>()
    /**
     * Loader for the Truecaller register call, kept separate from loadingState; on success it
     * stays true until addresses and upsell data have both loaded.
     */
    private val loaderCall = SingleLiveEvent<Boolean>()
    private val networkErrorEvent = SingleLiveEvent<Void>()
    /**
     * Empty until setPhoneNumber runs; startLoginFlow sends this value when fingerprinting is off.
     */
    private var phoneNumber: String=""
    private val fingerprintKeyEvent = SingleLiveEvent<String>()
    /**
     * Holds the device hash from the fingerprint path; callRequestOtp and deriveSignature both
     * read it back from here.
     */
    private val deviceIdLiveData = SingleLiveEvent<String>()
    /**
     * Evaluated once when the view model is built; a missing cached config gives false, and later
     * config changes do not affect this instance.
     */
    private val fingerPrintEnabled =
        Util.getCachedConfigResponse(MyApplication.getInstance()) != null && (Util.getCachedConfigResponse(
            MyApplication.getInstance()
        ).fingerPrintApiFeatureEnable)
    /**
     * Used here only for fetchUpsellData after a Truecaller login, as the last step before
     * navigation.
     */
    private val fingerPrintController: StoreController = StoreController(MyApplication.getInstance())
    private val navigateEvent = SingleLiveEvent<Unit>()
    /**
     * Carries fingerprint key fetch failures; null when the response could not be handled at all.
     */
    private val errorEvent = SingleLiveEvent<ErrorResponseModel>()
    /**
     * Computes a device hash, asks the backend for fingerprint keys built from it, and turns the
     * returned key list into a signature published on fingerprintKeyEvent. It publishes the
     * loading state before launching, so the screen shows progress while the call is pending.
     */
    private fun getFingerPrintKeyApiInBg()
    {
        try {
            // Analytics calls are wrapped so that a tracking failure is only logged and never
            // stops the key fetch.
            JFlEvents.getInstance().generalEvents.setCategory(GtmConstants.fingerprintTag).setAction(GtmConstants.fingerprintApiCall)
               .setLabel(GtmConstants.fingerprintApiCall).setScreenName("Login Screen")
                .sendEvent(GtmConstants.EVENT_FINGERPRINT)
        } catch (e: Exception) {
            DominosLog.logError("LoginViewModel", e.message)
        }
        loadingState.value = true
        val deviceId = DeviceDetailUtil().getDeviceHash()
        deviceIdLiveData.postValue(deviceId)
        // The same hash feeds the request body here and the signature step later, so both describe
        // one device.
        val fingerPrintRequest = DeviceDetailUtil().createDeviceInfo(deviceId.toString())
        viewModelScope.launch {
            val response = makeAPICallWithDynamicType(
                ApiEndpoint.REQUEST_FINGERPRINT_KEY
            ) {
                LoginRepository.getFingerprintKeys(
                    fingerPrintRequest
                )
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // Only the outer List type is checked at runtime; a non-list body throws
                        // and falls to the catch below, ending in a null errorEvent.
                        val list = response.data as List<HashMap<String, String>>
                        loadingState.value = false
                     fingerprintKeyEvent.value = deriveSignature(
                            list,
                            fingerPrintRequest,
                            deviceIdLiveData.value.toString()
                        )
                        try {
                            JFlEvents.getInstance().generalEvents.setCategory(GtmConstants.fingerprintTag).setAction(GtmConstants.fingerprintApiSuccess)
                           .setLabel(GtmConstants.otp).setScreenName("Login Screen").setFingerprintKey(fingerprintKeyEvent.value).sendEvent(GtmConstants.EVENT_FINGERPRINT)
                        } catch (e: Exception) {
                            DominosLog.logError("LoginViewModel", e.message)
                        }
                    }

                    else -> {
                        loadingState.value = false
                        // Every status other than SUCCESS, including NO_NETWORK, is reported
                        // through errorEvent with the response's error, which may be null.
                        errorEvent.setValue(response.error)
                    }
                }
            } catch (ex: Exception) {
                loadingState.value = false
                errorEvent.setValue(null)
            }

        }
    }
    /**
     * A random 130-bit number written in base 32, so at most 26 digits (32^26 = 2^130); it is made
     * once per view model and reused on every OAuth start.
     */
    private val oauthState = BigInteger(130, SecureRandom()).toString(32)
    private val oauthUsableEvent = SingleLiveEvent<Boolean>()
    private val verificationRequiredEvent = SingleLiveEvent<Unit>()
    /** A phone number handed to the login screen (from Truecaller or the phone-number hint). */
    private val phoneNumberEvent = SingleLiveEvent<String?>()
    /** Set when the Truecaller popup was shown and the user left it (its failure/cancel path). */
    private var truecallerSkipped = false
    /**
     * These three Yes/No strings are sent with the Truecaller popup analytics event and exposed
     * through getters.
     */
    private var truecallerAvailable: String = "No"
    private var truecallerPopupState: String = "No"
    private var truecallerAuthState: String = "No"


    /**
     * Entry point for number login: with fingerprinting on it only starts the key fetch, otherwise
     * it requests the OTP at once with the stored phone number and records which reason disabled
     * fingerprinting.
     */
    fun startLoginFlow()
    {
        authToken = null
        if (fingerPrintEnabled) {
            getFingerPrintKeyApiInBg()
        } else {
            callRequestOtp(phoneNumber)
            // The analytics label tells apart a config that turned the feature off from a config
            // that was missing.
            if (Util.getCachedConfigResponse(MyApplication.getInstance()) != null) {
                try {
                    JFlEvents.getInstance().generalEvents.setCategory(GtmConstants.fingerprintTag)
                    .setAction(GtmConstants.noFingerprintApiCall).setLabel("fingerprint disable").setScreenName("Login Screen")
                        .sendEvent(GtmConstants.EVENT_FINGERPRINT)

                } catch (e: Exception) {
                    DominosLog.logError("LoginViewModel", e.message)
                }
            } else {
                try {
                    JFlEvents.getInstance().generalEvents.setCategory(GtmConstants.fingerprintTag)
                   .setAction(GtmConstants.noFingerprintApiCall).setLabel("baseconfig null").setScreenName("Login Screen")
                        .sendEvent(GtmConstants.EVENT_FINGERPRINT)
                } catch (e: Exception) {
                    DominosLog.logError("LoginViewModel", e.message)
                }
            }
        }
    }
    /**
     * Requests an OTP for the number and reports the result through otpResponseEvent,
     * otpErrorEvent, retryEvent or networkErrorEvent; message is optional and sent as an empty
     * string when absent.
     */
    fun callRequestOtp(number: String, message: String? = null) {
        val headers = HashMap<String, String>()
        val appKey = Constants.API_VALUE
        headers["api_key"] = appKey
        loadingState.value = true
        viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.LOGIN_REQUEST_OTP_API
            ) { LoginRepository.sendOtpRequest(headers, number, authToken.orEmpty(), deviceIdLiveData.value.toString(), message.orEmpty()) }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        loadingState.value = false
                        // A SUCCESS status alone is not enough: the body must exist and carry a
                        // success status, otherwise the screen gets a null OTP error.
                        val otpResult = response.data as BaseResponseModel?
                        if (otpResult != null && otpResult.status.isSuccessResponse()) {
                            otpResponseEvent.value = otpResult
                        } else {
                            otpErrorEvent.value = null
                        }
                    }
                    // A failure with an error body is shown as an OTP error; one without a body
                    // asks the screen to retry instead.
                    ResourceStatus.FAILURE -> {
                        loadingState.value = false
                        if (response.error != null) {
                            otpErrorEvent.value = response.error
                        } else {
                            retryEvent.value = null
                        }
                    }
                    ResourceStatus.NO_NETWORK -> {
                        loadingState.value = false
                        networkErrorEvent.value = null
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                loadingState.value = false
                otpErrorEvent.value = null
            }

        }
    }

    /**
     * Registers the Truecaller callbacks, initialises the SDK, and starts OAuth when the flow is
     * usable; when it is not, the screen is told verification is required and oauthUsableEvent is
     * false.
     */
    fun initTruecallerSdk(activity: FragmentActivity, trueCallerIntentResultLauncher: ActivityResultLauncher<Intent>?) {
        truecallerStarted = true
        val tcOAuthCallback: TcOAuthCallback = object : TcOAuthCallback {
            override fun onSuccess(tcOAuthData: TcOAuthData) {
                val authorizationCode = tcOAuthData.authorizationCode
                // The verifier passed here is the one startTruecallerOAuth generated for this
                // authorization request.
                getLoginDetailsFromTrueCaller(authorizationCode, codeVerifier)

            }
            // Cancelling or failing the popup marks Truecaller as skipped and sends the screen to
            // the verification path.
            override fun onFailure(tcOAuthError: TcOAuthError) {
                truecallerSkipped = true
                verificationRequiredEvent.setValue(Unit)
                trackTruecallerCancel(tcOAuthError.errorMessage)
            }
            // Signals the screen with a null login error; no request is made here.
            override fun onVerificationRequired(tcOAuthError: TcOAuthError?) {
               loginErrorEvent.value = null
            }
        }
        // Button colors come from the app's resources; the SDK is configured with this callback
        // object.
        val tcSdkOptions = TcSdkOptions.Builder(activity, tcOAuthCallback)
            .buttonColor(MyApplication.getInstance().resources.getColor(R.color.red_color_dark))
            .buttonTextColor(MyApplication.getInstance().resources.getColor(R.color.dom_white))
            .loginTextPrefix(0)
            .ctaText(1)
            .buttonShapeOptions(128)
            .footerType(1)
            .consentTitleOption(0)
            .sdkOptions(32)
            .build()
        TcSdk.init(tcSdkOptions)
        // Availability and auth state are recorded as Yes before the OAuth start, so the popup
        // event sent inside it carries them.
        if (TcSdk.getInstance().isOAuthFlowUsable) {
            truecallerAvailable ="Yes"
            truecallerAuthState = "Yes"
            oauthUsableEvent.value = true
            startTruecallerOAuth(activity, trueCallerIntentResultLauncher)
        } else {
            verificationRequiredEvent.value = Unit
            oauthUsableEvent.value = false
            trackTruecallerError()
        }
    }
    /**
     * Public so the screen can restart OAuth; each call makes a fresh code verifier and its
     * challenge, so only the result of the latest request matches codeVerifier.
     */
    fun startTruecallerOAuth(
        activity: FragmentActivity,
        trueCallerIntentResultLauncher: ActivityResultLauncher<Intent>?
    ) {
        if (TcSdk.getInstance().isOAuthFlowUsable) {
            TcSdk.getInstance().setOAuthState(oauthState)
            TcSdk.getInstance().setOAuthScopes(
                arrayOf("profile", "phone", "openid", "email", "address", "offline_access")
            )
            codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
            val codeChallenge = CodeVerifierUtil.getCodeChallenge(codeVerifier)
            if (codeChallenge != null) {
                TcSdk.getInstance().setCodeChallenge(codeChallenge)
            }
            // Without a launcher no authorization request is started, but the popup event below is
            // still tracked.
            if (trueCallerIntentResultLauncher != null) {
                TcSdk.getInstance().getAuthorizationCode(activity, trueCallerIntentResultLauncher)
            }
            // --- POPUP APPEARED ---
            truecallerPopupState = "Yes"
            trackTruecallerPopupAppeared()
            // Both states return to No right after the event, so the getters report No once this
            // method returns.
            truecallerPopupState = "No"
            truecallerAuthState = "No"
        }
    }


    /**
     * Sends the cancel event with the SDK's error message; tracking failures are recorded as
     * crashes and not rethrown.
     */
    private fun trackTruecallerCancel(errorMsg: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setCategory("Login Screen")
             .setAction("Truecaller login cancel").setErrorMessage(errorMsg).setScreenName("Login Screen")
                .setLabel("Clicked").setLoginMethod("truecaller").sendEvent("Truecaller_event")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }
    /**
     * Sends the popup event with the current availability, popup and auth states plus the stored
     * utm source.
     */
    private fun trackTruecallerPopupAppeared() {
        try {
            JFlEvents.getInstance().generalEvents.setCategory("Popup")
            .setAction("Truecaller Popup Appear").setLabel("Truecaller Popup Appeared").setScreenName("Login Screen")
            .setTruecallerAvailable(truecallerAvailable)
                .setTruecallerPopupState(truecallerPopupState).setTruecallerAuthState(truecallerAuthState)
                .setUtmSource(DominosPreferences.getInstance().getString("pref_utm_source", "")).sendEvent("Login_Screen_Popup")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Sends the event for a Truecaller SDK that could not run the OAuth flow.
     */
    private fun trackTruecallerError()
    {
        try {
            JFlEvents.getInstance().generalEvents.setCategory("Login Screen")
                .setAction("truecaller sdk error").setLabel("Click").setScreenName("Login Screen")
                .setUtmSource(DominosPreferences.getInstance().getString("pref_utm_source", ""))
                .setLoginMethod("truecaller").sendEvent("Truecaller_error")
        } catch (eu: Exception) {
            Util.logCrash(eu)
        }
    }

    /**
     * Exchanges the Truecaller authorization code, with the verifier sent as token, at the
     * register URL and, on a valid login, saves the session and loads user data before navigating.
     */
    private fun getLoginDetailsFromTrueCaller(authorizationCode: String,codeVerifier:String)
    {
        val data: MutableMap<String, String> = HashMap()
        data["api_key"] = Constants.API_VALUE
        val jsonObject = JsonObject()
        jsonObject.addProperty("source", "truecaller")
        jsonObject.addProperty("token", codeVerifier)
        jsonObject.addProperty("code", authorizationCode)

        val path = Constants.REQUEST_TRUECALLER_REGISTER_URL
        loaderCall.value = true
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.TRUECALLER_REGISTER) {
                LoginRepository.loginUser(data, jsonObject, path)
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // A login counts only when attributes exist and userId is non-empty; any
                        // other body is reported as a null login error.
                        loginResponse = response.data as BaseLoginResponse?
                        if (loginResponse?.attributes != null && StringUtils.isNotNullOrEmpty(
                                loginResponse!!.attributes.userId
                            )
                        ) {
                            // The session is saved before the follow-up fetches, which presumably
                            // need the logged-in user.
                            PrefUtil.remove(MyApplication.getInstance(), "pref_cohort_id")
                            PrefUtil.setString(MyApplication.getInstance(), "pref_login_method", "truecaller")
                            Util.saveLoginSession(loginResponse)
                            FavController.getInstance().getFavItems(MyApplication.getInstance())
                            GenericApiController.getInstance().fetchPreviousOrderProducts()
                            val application = MyApplication.getInstance()
                            // Navigation waits for the address load and then the upsell fetch, in
                            // that order; the favourites, previous orders and FCM token calls are
                            // not waited on.
                            AddressController.loadAddressesAndNotify(application) {
                                fingerPrintController.fetchUpsellData {
                                        navigateEvent.value = Unit
                                        loaderCall.value = false
                                }
                            }
                            FcmTokenApiUtil.saveFcmToken()
                        } else {
                            loginErrorEvent.postValue(null)
                            loaderCall.value = false
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        loginErrorEvent.postValue(response.error)
                        loaderCall.value = false
                    }

                    ResourceStatus.NO_NETWORK -> {
                        networkErrorEvent.value = null
                        loaderCall.value = false
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                loginErrorEvent.postValue(null)
                loaderCall.value = false
            }
        }
    }

    /**
     * Loads the login BPG only when the legacy flow is enabled and a LOGIN page/group pair exists;
     * any exception is logged and the list is left untouched.
     */
    fun loadLoginBpgIfEnabled() {
        val config = UtilKt

        // Only load BPG if legacy flow is enabled
        if (!config.isLegacyFlowEnabled()) return

        try {
            val bpgPair = config.getBpgPair("LOGIN")  // returns Pair<String, String>
            if (bpgPair != null) {
                val (pageName, groupName) = bpgPair
                fetchLoginBpgData(pageName, groupName)
            }
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), e.message)
        }
    }

    /**
     * Fetches the BPG page and publishes the first group's items; each outcome also sends an
     * impression event saying whether data came back.
     */
    private fun fetchLoginBpgData(pageName: String, groupName: String) {
        viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.HOME_MENU_BOTTOMSHEET_API
            ) {
                HomeNextGenRepository.getBpgMenuData(pageName, groupName)
            }

            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    if (response.data != null) {
                        // Only the first group is used; no groups or no items give an empty list.
                        val list = (response.data as BpgPageData)
                            .groups?.firstOrNull()?.items

                        // Always set LiveData, even for empty list
                        bpgItemsLiveData.value = list ?: arrayListOf()

                        pushBpgLoginImpressionEvents("true")
                    } else {
                        // Response data null -> treat as empty
                        bpgItemsLiveData.value = arrayListOf()
                        pushBpgLoginImpressionEvents("false")
                    }
                }
                else -> {
                    // Call failed: reset to an empty list
                    bpgItemsLiveData.value = arrayListOf()
                    pushBpgLoginImpressionEvents("false")
                }
            }
        }
    }

    /**
     * Sends the impression event on the IO dispatcher so the screen's thread is not used for
     * tracking; errors are only logged.
     */
    fun pushBpgLoginImpressionEvents(visible: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                JFlEvents.getInstance().generalEvents.setEventType(
                    "BpgImpression"
                ).setBpgVisible(visible).setScreenName("Login Screen")
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).sendEvent(
                        "BpgImpression"
                    )
            } catch (e: Exception) {
                DominosLog.logError(NextGenHomeViewModel.getTag(), e.message)
            }
        }
    }
fun getTruecallerPopupStateValue(): String {
        return truecallerPopupState
    }
    fun getTruecallerAuthStateValue(): String {
    return truecallerAuthState
}
    fun getFingerprintKeyEventPublic(): SingleLiveEvent<String> = fingerprintKeyEvent
    fun getTruecallerAvailableValue():String{ return  truecallerAvailable}
    /**
     * Returns the token that will be sent with the next OTP request.
     */
    fun getAuthTokenValue(): String? = authToken
    fun isFingerPrintPrompted(): Boolean = fingerPrintPrompted
    fun getOAuthUsableEventPublic(): SingleLiveEvent<Boolean> = oauthUsableEvent
    fun getLoaderCall(): SingleLiveEvent<Boolean> = loaderCall
    fun getRetryEventPublic(): SingleLiveEvent<Void> = retryEvent
    fun getErrorEventPublic(): SingleLiveEvent<ErrorResponseModel> = errorEvent
    fun getNavigateEventPublic(): SingleLiveEvent<Unit> = navigateEvent
    fun getVerificationRequiredEventPublic(): SingleLiveEvent<Unit> = verificationRequiredEvent
    fun getPhoneNumberValue() = phoneNumber
    fun getPhoneNumberEvent(): SingleLiveEvent<String?> = phoneNumberEvent
    /**
     * This and isTruecallerPopupSkipped return the same flag, set by the OAuth failure callback.
     */
    fun isTruecallerSkipped(): Boolean = truecallerSkipped
    fun isTruecallerPopupSkipped(): Boolean = truecallerSkipped
    /** The utm values the app was opened with (Util stores them from the launch link). */
    fun getEntrySource(): String? = PrefUtil.getString(MyApplication.getInstance(), "pref_utm_source", "")
    fun getEntryMedium(): String? = PrefUtil.getString(MyApplication.getInstance(), "pref_utm_medium", "")
    fun getEntryCampaign(): String? = PrefUtil.getString(MyApplication.getInstance(), "pref_utm_campaign", "")

    /**
     * Logs in the given number: the login method is recorded and the number goes through the OTP
     * request, the one number login this view model has.
     */
    fun requestLogin(number: String?, loginType: String) {
        PrefUtil.setString(MyApplication.getInstance(), "pref_login_method", loginType)
        // A null number is sent as an empty string.
        callRequestOtp(number.orEmpty())
    }
    fun getIsTruecallerStarted(): Boolean = truecallerStarted
    fun getOtpErrorEventPublic(): SingleLiveEvent<ErrorResponseModel>  = otpErrorEvent
    fun getOtpResponseEventPublic(): SingleLiveEvent<BaseResponseModel>  = otpResponseEvent
    fun getNetworkErrorEventPublic() : SingleLiveEvent<Void> = networkErrorEvent
    fun getLoadingStatePublic() : SingleLiveEvent<Boolean> = loadingState
    fun getLoginErrorEventPublic() : SingleLiveEvent<ErrorResponseModel> = loginErrorEvent
    fun getLoginResponseValue(): BaseLoginResponse? = loginResponse
    /**
     * Stored for startLoginFlow, which sends it when fingerprinting is off.
     */
    fun setPhoneNumber(phoneString: String) {
        phoneNumber = phoneString
    }
    /**
     * startLoginFlow sets this back to null, so a value set earlier does not reach that flow's OTP
     * request.
     */
    fun setAuthToken(s: String?) {
        authToken = s
    }
    /**
     * Lets the screen replace the stored login response, for example with one obtained outside the
     * Truecaller path.
     */
    fun setLoginResponse(response: BaseLoginResponse?) {
        loginResponse = response
    }
    /**
     * Only changes the flag read by isFingerPrintPrompted; no flow in this class reads it.
     */
    fun setFingerPrintPrompted(m1: Boolean) {
        fingerPrintPrompted = m1
    }
}
