/*
 * Drives the feedback screen: each public call shows a loader, runs its request on the IO
 * dispatcher through the use case, hides the loader, then sorts the Resource into one of several
 * one-shot events the UI observes. Fetched questions go to feedbackResponse and a saved answer to
 * successEvent or submitEvent. Every failure goes to errorEvent, including a missing id or no
 * network, sometimes with a null value.
 */
package com.Bralenor.customerfeedback.domain.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.customerfeedback.data.CustomerFeedbackResponse
import com.Bralenor.customerfeedback.domain.usecase.CustomerFeedbackNetworkUseCase
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class CustomerFeedbackViewModel(private val customerFeedbackNetworkUseCase: CustomerFeedbackNetworkUseCase) : NetworkingBaseViewModel() {
    /**
     * Set to true before each request and to false once it returns, whatever the outcome.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    private val completionEvent = SingleLiveEvent<Void>()
    val feedbackResponse = SingleLiveEvent<CustomerFeedbackResponse>()
    /**
     * Carries the server's error model, or null when there is none to show, so observers must
     * accept a null value.
     */
    val errorEvent = SingleLiveEvent<ErrorResponseModel>()
    val successEvent = SingleLiveEvent<Boolean>()
    val submitEvent = SingleLiveEvent<Boolean>()

    /**
     * Built fresh for each request; the only header is ga_client_id, read through the application
     * instance.
     */
    private fun buildHeaders(): MutableMap<String, String> {
        val header = HashMap<String, String>()
        header["ga_client_id"] = Util.readGaClientId(MyApplication.getInstance())
        return header
    }

    fun getFeedbackQuestion(questionnaireId: String?) {
        loaderCall.value = true
        this.viewModelScope.launch(Dispatchers.Main)
        {
            // A null questionnaireId skips the request and leaves networkCall null, which falls
            // through to the null errorEvent below. With an id of "42" the URL is QUESTIONS_URL
            // followed directly by 42, with no separator added.
            val networkCall = withContext(Dispatchers.IO) {
                questionnaireId?.let { id ->
                    customerFeedbackNetworkUseCase.getFeedbackQuestion(buildHeaders(), Constants.QUESTIONS_URL + id)
                }
            }
            // Cleared before the result is examined, so the loader hides on success, error and
            // exception alike.
            loaderCall.value = (false)
            try {
                if (networkCall != null) {
                    when (networkCall.status) {
                        ResourceStatus.SUCCESS -> {
                            val temp = networkCall.data
                            // A SUCCESS status can still carry a server error model. In that case,
                            // or when data is null, that error model goes to errorEvent instead,
                            // possibly as null.
                            if (temp != null && temp.errorResponseModel == null) {
                                this@CustomerFeedbackViewModel.feedbackResponse.value = temp
                            } else {
                                this@CustomerFeedbackViewModel.errorEvent.value = networkCall.data?.errorResponseModel
                            }
                        }
                        ResourceStatus.FAILURE -> this@CustomerFeedbackViewModel.errorEvent.value = networkCall.error
                        // No network and a skipped request both post null, so observers cannot
                        // tell them apart by value.
                        ResourceStatus.NO_NETWORK -> this@CustomerFeedbackViewModel.errorEvent.value = null
                        else -> Unit
                    }
                } else {
                    this@CustomerFeedbackViewModel.errorEvent.value = null
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, null, ex)
            }
        }
    }

    fun submitFeedback(feedback: JsonObject, showSuccess: Boolean) {
        loaderCall.value = true
        this.viewModelScope.launch(Dispatchers.Main)
        {
            val networkCall = withContext(Dispatchers.IO) {
                customerFeedbackNetworkUseCase.submitFeedbackResponse(feedback, buildHeaders(), Constants.CUSTOMER_FEEDBACK_SAVE_URL)
            }
            loaderCall.value = (false)
            try {
                if (networkCall != null) {
                    when (networkCall.status) {
                        ResourceStatus.SUCCESS -> {
                            val temp = networkCall.data
                            if (temp != null && temp.errorResponseModel == null) {
                                // showSuccess only picks which event fires: true posts to
                                // successEvent, false to submitEvent, and both carry true.
                                if (showSuccess) this@CustomerFeedbackViewModel.successEvent.value = true
                                else this@CustomerFeedbackViewModel.submitEvent.value = true
                            } else {
                                this@CustomerFeedbackViewModel.errorEvent.value = networkCall.data?.errorResponseModel
                            }
                        }
                        ResourceStatus.FAILURE -> this@CustomerFeedbackViewModel.errorEvent.value = networkCall.error
                        ResourceStatus.NO_NETWORK -> this@CustomerFeedbackViewModel.errorEvent.value = null
                        else -> Unit
                    }
                } else {
                    this@CustomerFeedbackViewModel.errorEvent.value = null
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, null, ex)
            }
        }
    }

    companion object {
        /**
         * Log tag for exceptions caught while results are being dispatched.
         */
        val TAG: String = CustomerFeedbackViewModel::class.java.simpleName
    }
}
