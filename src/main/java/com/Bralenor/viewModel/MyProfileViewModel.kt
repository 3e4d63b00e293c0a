/*
 * Backs the profile screen with three separate jobs: synchronous input checks, a profile request
 * routed through the base class's doApiCall into profileResponse, and a logout call. The logout
 * outcome is split across authResponse, failureEvent and noNetworkEvent. Logout timing and status
 * go to analytics through sendApiEvent. validateProfileInput shares no state with the network
 * calls.
 */
package com.Bralenor.viewModel

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseValidation
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.ValidationError
import com.Bralenor.models.login.BaseAnonymsAuthResponse
import com.Bralenor.repository.MyProfileRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.StringUtils
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch

class MyProfileViewModel : NetworkingBaseViewModel() {
    val TAG: String = MyProfileViewModel::class.java.simpleName
    /**
     * Written only by doApiCall in hitEditProfileAPI; the UI reads it through the read-only
     * profileResponse.
     */
    private val mutableProfileResponse = MutableLiveData<Resource<BaseResponseModel>>()
    val profileResponse: LiveData<Resource<BaseResponseModel>>
        get() = mutableProfileResponse

    /**
     * Receives the logout response body only when logout succeeds with non-null data.
     */
    val authResponse = MutableLiveData<BaseAnonymsAuthResponse>()

    val noNetworkEvent = SingleLiveEvent<ErrorResponseModel>()
    val failureEvent = SingleLiveEvent<ErrorResponseModel>()

    fun hitEditProfileAPI(jsonObject: JsonObject) {
        // doApiCall, from the base class, is handed the target LiveData, an endpoint constant and
        // the repository call as a lambda.
        doApiCall(mutableProfileResponse, ApiEndpoint.REQUEST_PROFILE_URL) {
            MyProfileRepository.hitLogoutApi(jsonObject)
        }
    }

    fun hitLogoutProfileAPI() {
        // Taken before launch, so the elapsed value sent to analytics covers the whole call; e.g.
        // a start of 1000 and a result at 1420 sends the string "420".
        val fromTime= System.currentTimeMillis()
        viewModelScope.launch {

            val resource = MyProfileRepository.hitLogoutAPI()
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A success with null data posts nothing and sends no analytics event.
                        if (resource.data != null) {
                            try {
                                sendApiEvent("" + (System.currentTimeMillis()-fromTime), "sso-aggregation/ve1/logout", "success", "");
                                authResponse.postValue(resource.data)


                            } catch (e: Exception) {
                                // Reached only if posting throws; the call is still reported as
                                // success, tagged "exception".
                                sendApiEvent("" + (System.currentTimeMillis()-fromTime), "sso-aggregation/ve1/logout", "success", "exception");
                            }
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        sendApiEvent("" + (System.currentTimeMillis()-fromTime), "sso-aggregation/ve1/logout", "failure", "error");

                        // If resource.error is not an ErrorResponseModel the cast throws, and the
                        // outer catch only logs it, so observers get nothing.
                        failureEvent.postValue(resource.error as ErrorResponseModel?)}

                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(resource.error as ErrorResponseModel?)

                    else -> {

                    }
                }
            } catch (e: Exception) {
                // Covers failures inside the status handling, including the casts above; they are
                // logged and not rethrown.
                AppLogger.logError(TAG, null, e)
            }
        }
    }



    /**
     * Checks in a fixed order and stops at the first failure: first name, then last name (only
     * when isNameEditing), then empty email, then email format (only when isEmailEditing). The
     * returned LiveData is new for each call and already holds its value; null means every check
     * passed. For example, isNameEditing false, isEmailEditing true and email "abc" yields
     * EMAIL_ERROR with error_invalid_email_address.
     */
    fun validateProfileInput(firstName: String?, lastName: String?, isNameEditing: Boolean, email: String?, isEmailEditing: Boolean): LiveData<BaseValidation> {
        val baseValidation = BaseValidation()
        // The value is assigned with setValue, so by LiveData's rules this method must be called
        // on the main thread.
        val validation = MutableLiveData<BaseValidation>()
        if (isNameEditing) {
            if (StringUtils.isEmpty(firstName)) {
                baseValidation.validationErrorType = ValidationError.FIRSTNAME_ERROR
                baseValidation.validationErrorMessageId = R.string.error_first_name
                validation.value = baseValidation
                return validation
            } else if (StringUtils.isEmpty(lastName)) {
                baseValidation.validationErrorType = ValidationError.LASTNAME_ERROR
                baseValidation.validationErrorMessageId = R.string.error_last_name
                validation.value = baseValidation
                return validation
            }
        }

        if (isEmailEditing) {
            if (StringUtils.isEmpty(email)) {
                baseValidation.validationErrorType = ValidationError.EMAIL_ERROR
                baseValidation.validationErrorMessageId = R.string.error_email_address
                validation.value = baseValidation
                return validation
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                baseValidation.validationErrorType = ValidationError.EMAIL_ERROR
                baseValidation.validationErrorMessageId = R.string.error_invalid_email_address
                validation.value = baseValidation
                return validation
            }
        }
        validation.value = null
        return validation
    }

    // Analytics errors are ignored.
    private fun sendApiEvent(apiTime: String?, apiName: String?, apiStatus:String?, apiException:String?) {
        try {
            JFlEvents.getInstance().generalEvents
                .setEventCategory("nghAPI")
                .setApiName(apiName)
                .setApiStatus(apiStatus)
                .setApiTime(apiTime)
                .setApiException(apiException)
                .sendEvent("nghAPI");
        } catch (e: Exception) {
        }
    }


}
