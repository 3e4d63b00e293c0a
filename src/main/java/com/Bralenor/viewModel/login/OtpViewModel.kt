/*
 * Drives the one-time-password screen for sign-in and for confirming account deletion, and turns
 * each server reply into a one-shot event the screen observes. Sign-in runs as startOtpFlow, then
 * optionally fetchFingerprintKey, then requestOtp, then loginWithOtp. Deletion runs as
 * requestDeleteAccountOtp, then confirmDeleteAccountOtp. The screen must set mobile, and otp where
 * needed, before calling these. A successful login hands off to loginSuccessful, which saves the
 * session and starts the favourites, previous-order, address, upsell and push-token loads.
 */
package com.Bralenor.viewModel.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.Controllers.StoreController
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.database.FavItemORM
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.FavController
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.repository.LoginRepository
import com.Bralenor.repository.UserRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.isNxgEnabledForStore
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.otpSecurity.DeviceDetailUtil
import com.Bralenor.utils.otpSecurity.deriveSignature
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpViewModel : NetworkingBaseViewModel() {

    // ── Data fields ───────────────────────────────────────────────────────────
    var loginResponse: BaseLoginResponse? = null
    var resendEnabled = false
    var firstLogin = false
    var deleteFlow = false
    /**
     * Cleared on every startOtpFlow call; requestOtp sends it as an empty string when it is null.
     */
    var fingerprintToken: String? = null

    /**
     * Used only after a successful login, to load upsell data once addresses have loaded.
     */
    private val personalizedFetcher= StoreController(MyApplication.getInstance())
    private val loginResultLiveData = MutableLiveData<Resource<BaseLoginResponse>>()

    // ── LiveEvents ────────────────────────────────────────────────────────────
    val loading               = SingleLiveEvent<Boolean>()
    /**
     * loaderCall and the events from here down report results from the OTP request, delete-OTP and
     * fingerprint calls. The calls on the main dispatcher assign with .value, while
     * fetchFingerprintKey runs on IO and must use postValue.
     */
    val otpRequestSent        = SingleLiveEvent<BaseResponseModel>()
    val deleteOtpSent         = SingleLiveEvent<BaseResponseModel>()   // OTP sent for delete flow
    val deleteOtpError        = SingleLiveEvent<ErrorResponseModel?>()
    val accountDeleted        = SingleLiveEvent<BaseResponseModel>()   // delete-account OTP confirmed
    val deleteConfirmError    = SingleLiveEvent<ErrorResponseModel?>() // delete-account OTP confirmation failed
    val personalizationDone   = SingleLiveEvent<Void>()          // upsell fetch done
    val loginError            = SingleLiveEvent<ErrorResponseModel?>()
    val requestOtpError       = SingleLiveEvent<ErrorResponseModel?>()
    val fingerprintError      = SingleLiveEvent<ErrorResponseModel?>()
    val genericFailure        = SingleLiveEvent<Void?>()
    val loaderCall            = SingleLiveEvent<Boolean>()
    val noNetworkEvent        = SingleLiveEvent<Void?>()

    var mobile = ""
    var otp : String =""

    val fingerprintResult = SingleLiveEvent<String>()
    /**
     * Holds the device hash that fetchFingerprintKey sets and requestOtp later reads. If
     * fetchFingerprintKey has not run, the value is null and toString() yields the text "null".
     */
    private val deviceId = SingleLiveEvent<String>()
    /**
     * Read once when the view model is built, so a config change has no effect on this instance.
     * It is false when no cached config exists.
     */
    private val fingerPrintEnabled = Util.getCachedConfigResponse(MyApplication.getInstance()) != null &&
            Util.getCachedConfigResponse(MyApplication.getInstance())!!.fingerPrintApiFeatureEnable

    // ── Fingerprint key response ──────────────────────────────────────────────
    data class FPResponse(val fpToken: String?=null, val success: Boolean = false)



    // ── OTP Screen Tracking ──────────────────────────────────────────────────

    private fun trackOtpScreenEntry() {
        /**
         * Tracking failures are logged and swallowed, so an analytics error never reaches the
         * calling API flow.
         */
        try {
            val builder = EventBuilder
                .createNamed("Login")
                .withObjectAttribute("Type", GtmConstants.otp)
                .withStoreDetails()
                .withScreenName("Enter OTP Screen")
            val prefs = DominosPreferences.getInstance()
            // Frequency is added only for a signed-in user. The same "is_login" flag gates
            // fetchFavItems.
            if (prefs.getBoolean("is_login", false)) {
                builder.withObjectAttribute("Frequency", prefs.getString("pref_user_frequency", ""))
            }
            builder.build()
        } catch (e: Exception) {
            AppLogger.logError("OtpViewModel", null, e)
        }
    }

    // ── Favorites & Previous Orders ──────────────────────────────────────────


    private fun fetchFavItems() {
        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
            try {
                // Runs on IO because each product id triggers a local menu database lookup. Any
                // non-success status is ignored and leaves the current favourites untouched.
                viewModelScope.launch(Dispatchers.IO) {
                    val response =makeAPICall(ApiEndpoint.FAV_ITEM_API) {
                        UserRepository.getFavorites()
                    }
                    when(response.status){
                        ResourceStatus.SUCCESS->{
                            val apiResponse = response.data
                            apiResponse?.let {
                                // Items with no local menu entry are left out of the saved list,
                                // but FavController.favList is replaced by every productId.
                                val productIds = it.productIds
                                // The list is cleared before the empty check. A successful reply
                                // with no product ids therefore leaves favList empty and the saved
                                // favourites unchanged.
                                FavController.favList.clear()
                                if (!productIds.isNullOrEmpty()) {
                                    val menuItems = ArrayList<MenuItemModel>()
                                    for (productId in productIds) {
                                        val menuItem =
                                            MenuDatabaseRepository.getMenuItemByProductId(productId)
                                        menuItem?.let {
                                            menuItems.add(it)
                                        }
                                    }
                                    FavItemORM.saveFavItems(
                                        MyApplication.getInstance(),
                                        menuItems
                                    )
                                    FavController.favList.addAll(it.productIds)
                                }
                            }
                        }
                        else->{

                        }
                    }
                }

            } catch (e: Exception) {
                AppLogger.logError("OtpViewModel", null, e)
            }
        }
    }

    /**
     * Reached from loginWithOtp only after userId is checked as non-blank. A null argument would
     * skip saving the session but still start every fetch below.
     */
    private fun loginSuccessful(baseLoginResponse: BaseLoginResponse?) {
        baseLoginResponse?.let {
            PrefUtil.remove2(MyApplication.getInstance(), "pref_cohort_id")
            PrefUtil.setString(MyApplication.getInstance(), "pref_login_method", "otp")
            Util.saveLoginSession(baseLoginResponse)
        }
        // The favourites source depends on the store setting: fetchFavItems above, or
        // FavController's own loader.
        if (isNxgEnabledForStore()) {
            fetchFavItems()
        } else {
            FavController.getInstance().getFavItems(MyApplication.getInstance())
        }
        GenericApiController.getInstance().fetchPreviousOrderProducts()
        val app = MyApplication.getInstance()
        // The upsell fetch starts only after addresses load, and personalizationDone fires only
        // after the upsell data returns. An observer of that event can rely on both being done.
        AddressController.loadAddressesAndNotify(app) {
            personalizedFetcher.fetchUpsellData {
                personalizationDone.postValue(null)
            }
        }
        FcmTokenApiUtil.saveFcmToken()
    }

    // ── OTP Extraction ───────────────────────────────────────────────────────

    fun extractOtpFromMessage(message: String?): String? {
        // Returns the first run of digits, or null when there is none. "Code 4821, valid 10 min"
        // gives "4821". A null message becomes the text "null", which has no digits, so the result
        // is null.
        val p = Pattern.compile("(\\d+)")
        val m = p.matcher(message.toString())
        if (m.find()) {
            return m.group()
        }
        return null
    }

    /**
     * Sends the entered otp together with the raw mobile value, which, unlike loginWithOtp, is not
     * stripped of a leading zero.
     */
    fun confirmDeleteAccountOtp() {

        val headers = hashMapOf(
            "api_key" to Constants.API_VALUE
        )
        val body = JsonObject().apply {
            addProperty("otp", otp)
        }

        loading.postValue(true)
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.OTP_URL) {
                UserRepository.postWithPhoneNumber(headers,mobile, body)
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // A transport-level SUCCESS can still carry a failed status in the body;
                        // that case is reported as deleteConfirmError with no error model.
                        if (response.data?.status.isSuccessResponse()) {
                            accountDeleted.postValue(response.data)
                        } else {
                            loading.postValue(false)
                            deleteConfirmError.value=null
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        loading.postValue(false)
                        deleteConfirmError.value=response.error
                    }

                    // Unlike the other flows, no network surfaces here as deleteConfirmError(null)
                    // rather than noNetworkEvent.
                    ResourceStatus.NO_NETWORK -> {
                        loading.postValue(false)
                        deleteConfirmError.postValue(null)
                    }

                    else -> {}
                }
                // Tracking runs after every outcome, including the exception path below.
                trackOtpScreenEntry()
            }catch (_: Exception){
                trackOtpScreenEntry()
                loading.postValue(false)
                deleteConfirmError.value=null
            }
        }
    }

    /**
     * Requests the OTP for account deletion and reports through loaderCall rather than loading.
     * The call runs on the main dispatcher, so the .value assignments below are allowed.
     */
    fun requestDeleteAccountOtp() {

        val headers = hashMapOf(
            "api_key" to Constants.API_VALUE
        )
        loaderCall.value = true

        viewModelScope.launch {

            val response = makeAPICall(ApiEndpoint.DELETE_ACCOUNT_OTP_API) {
                UserRepository.getUserProfileByPhone(headers,mobile)
            }

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        loaderCall.value = false
                        if (response.data?.status.isSuccessResponse()) {
                            deleteOtpSent.postValue(response.data)
                        } else {
                            deleteOtpError.value=null
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        loaderCall.value = false
                        // A failure with no parsed error body falls back to genericFailure, so the
                        // screen always gets one event.
                        if (response.error != null) {
                            deleteOtpError.value=response.error
                        } else {
                            genericFailure.postValue(null)
                        }
                    }

                    ResourceStatus.NO_NETWORK -> {
                        loaderCall.value = false
                        noNetworkEvent.postValue(null)
                    }
                    else -> {}
                }
            }catch (_: Exception) {
                loaderCall.value = false
                deleteOtpError.value=null
            }
        }
    }

    // ── Public actions ────────────────────────────────────────────────────────

    fun loginWithOtp() {

        // The verify call sends mobile with its leading zero stripped and the entered code as
        // "code".
        val headers = hashMapOf(
            "api_key" to Constants.API_VALUE
        )
        val body = JsonObject().apply {
            addProperty("mobile", Util.stripLeadingZero(mobile))
            addProperty("code", otp)
        }
        val codeUrl = Constants.REQUEST_VERIFY_OTP_URL

        loading.postValue(true)
        viewModelScope.launch {

            val response = makeAPICall(ApiEndpoint.OTP_URL) {
                UserRepository.postLoginRequest(headers,body,codeUrl)
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // Stored before validation, so loginResponse holds the latest reply even
                        // when it is then rejected.
                        loginResponse = response.data
                        // Only a reply whose attributes carry a non-blank userId counts as a
                        // login. Anything else is shown as loginError(null), with loading turned
                        // off.
                        if (loginResponse?.attributes != null && StringUtils.isNotBlank(loginResponse?.attributes?.userId)) {
                            loginSuccessful(loginResponse)
                        } else {
                            loading.postValue(false)
                            loginError.value=null
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        loading.postValue(false)
                        loginError.value=response.error
                    }

                    ResourceStatus.NO_NETWORK -> {
                        loading.postValue(false)
                        noNetworkEvent.postValue(null)
                    }
                    else -> {}
                }
                trackOtpScreenEntry()
            }catch (_: Exception){
                trackOtpScreenEntry()
                loading.postValue(false)
                loginError.value=null
            }
        }
    }

    /**
     * Starts the sign-in OTP flow. With the fingerprint feature on, only the key fetch starts
     * here. That fetch posts fingerprintResult or fingerprintError and does not call requestOtp
     * itself.
     */
    fun startOtpFlow() {
        fingerprintToken = null
        if (fingerPrintEnabled) {
            fetchFingerprintKey()
        } else {
            requestOtp()
        }
    }

    /**
     * fpToken defaults to null, which is sent as an empty string. deviceId is sent as set by
     * fetchFingerprintKey.
     */
    fun requestOtp(fpToken: String? = null) {

        val headers = hashMapOf(
            "api_key" to Constants.API_VALUE
        )
        loaderCall.value = true

        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.LOGIN_REQUEST_OTP_API) {
                LoginRepository.sendOtpRequest(headers, Util.stripLeadingZero(mobile)!!, fingerprintToken.orEmpty(), deviceId.value.toString(), fpToken.orEmpty())
            }

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        loaderCall.value = false
                        // A 2xx reply with a failed body status is reported as
                        // requestOtpError(null).
                        if (response.data?.status.isSuccessResponse()) {
                            otpRequestSent.postValue(response.data)
                        } else {
                            requestOtpError.value=null
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        loaderCall.value = false
                        if (response.error != null) {
                            requestOtpError.value=response.error
                        } else {
                            genericFailure.postValue(null)
                        }
                    }

                    ResourceStatus.NO_NETWORK -> {
                        loaderCall.value = false
                        noNetworkEvent.postValue(null)
                    }
                    else -> {}
                }
            }catch (_: Exception){
                loaderCall.value =false
                requestOtpError.value=null
            }
        }
    }

    fun fetchFingerprintKey() {
        loaderCall.postValue(true)
        // The device hash is assigned before the coroutine starts. The params below and the later
        // requestOtp call therefore see the same value.
        deviceId.value= DeviceDetailUtil().getDeviceHash()
        val params = DeviceDetailUtil().createDeviceInfo(deviceId.value.toString())
        // Runs on IO, which is why every event in this method is set with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val response = makeAPICallWithDynamicType(ApiEndpoint.REQUEST_FINGERPRINT_KEY) {
                LoginRepository.getFingerprintKeys(params)
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        loaderCall.postValue(false)
                        // A reply that is null or not a list fails this cast. The catch below
                        // reports it as fingerprintError(null).
                        val rawList = response.data as List<HashMap<String, String>>
                        // The signature is derived from the server's key list, the same params
                        // that were sent, and the device hash; the result string is posted for the
                        // screen.
                        val result = deriveSignature(rawList, params, deviceId.value.toString())
                        fingerprintResult.postValue(result)
                    }
                    else -> {
                        loaderCall.postValue(false)
                        fingerprintError.postValue(response.error)
                    }
                }
            }catch (_: Exception){
                loaderCall.postValue(false)
                fingerprintError.postValue(null)
            }
        }
    }
}
