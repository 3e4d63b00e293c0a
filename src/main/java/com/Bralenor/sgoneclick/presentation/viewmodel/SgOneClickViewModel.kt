/*
 * Sends a one-click request and then polls its status until the server reports a final state or
 * the polling time runs out, passing results to the UI through LiveData and single-shot events.
 * submitSgOneClickRequest posts the submit body, stores the returned eventId in dataParams and
 * records lastSubmitTime. pollSgRequest builds the poll URL from eventId and orderId and, while
 * the state is "I", calls itself again through requestPollWithDelay. The responseReceived flag is
 * shared by every path: ending branches set it true, and pollSgRequest and pollIfExpired then do
 * nothing.
 */
package com.Bralenor.sgoneclick.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.sgoneclick.data.models.BaseSgPollResponse
import com.Bralenor.sgoneclick.data.models.BaseSgSubmitResponse
import com.Bralenor.sgoneclick.data.models.SgDataParams
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestErrorUi
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestUi
import com.Bralenor.sgoneclick.domain.usecase.SgOneClickLocalUseCase
import com.Bralenor.sgoneclick.domain.usecase.SgOneClickUseCase
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class SgOneClickViewModel (sgOneClickNetworkUseCase: SgOneClickUseCase, sgOneClickLocalUseCase: SgOneClickLocalUseCase): NetworkingBaseViewModel(),
LifecycleObserver {
    private val networkUseCase = sgOneClickNetworkUseCase
    private val localUseCase = sgOneClickLocalUseCase
    /**
     * submitResponse holds the raw successful submit response; pollResponse receives the UI model
     * for a final poll state or for the last state once time runs out.
     */
    val submitResponse = MutableLiveData<BaseSgSubmitResponse>()
    val pollResponse = MutableLiveData<SgPostRequestUi>()

    /**
     * Set true when a submit starts and false on each ending branch; a success that still needs
     * polling leaves it true.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val requestUiEvent = SingleLiveEvent<SgPostRequestUi>()
   val networkErrorEvent = SingleLiveEvent<SgPostRequestErrorUi>()


    var dataParams = SgDataParams()
        private set

    /**
     * Zero means no submit has happened yet, which pollIfExpired uses to skip polling. All polling
     * time limits are measured from this value.
     */
    var lastSubmitTime : Long = 0
        private set


    /**
     * True once an outcome has been shown or no request could be sent. The submit and the
     * rescheduled poll clear it.
     */
    private var responseReceived = false

    fun submitSgOneClickRequest() {
        loaderCall.value = true
        responseReceived = false
        lastSubmitTime = System.currentTimeMillis()
        viewModelScope.launch {

            // With no submit body nothing is sent; the loader is hidden and the flag is set so
            // that later poll calls do nothing.
            val submitResource = dataParams.submitBody?.let {
                networkUseCase.submitSgRequest(null, Constants.REQUEST_SG_ONE_URL_CREATE, it)
            } ?: run {
                loaderCall.value = false
                responseReceived = true
                return@launch
            }

            // Read before the result is handled, so every failure branch below builds its
            // refund-failure UI from the same amount.
            val totalAmount = dataParams.sgResponse?.timeServiceGuarantee?.amount

            try {
                when(submitResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val data = submitResource.data
                        if (data != null) {
                            val response = data as BaseSgSubmitResponse
                            // The eventId is later put into the poll URL. If the response has
                            // none, any eventId already in dataParams stays.
                            response.eventId?.let {eventId -> dataParams.eventId = eventId  }
                            submitResponse.value = response
                            val analyticsData = response.analyticsResponse
                            analyticsData?.apply {
                                // Only non-empty analytics data is forwarded. Polling is not
                                // started here.
                                if(analyticsData.isNotEmpty()) {
                                    MoengageUtils.addAttributes(
                                        MyApplication.getInstance(),
                                        analyticsData
                                    )
                                }
                            }
                        } else {
                            // A success with no body is handled like a failure.
                            responseReceived = true
                            requestUiEvent.value = localUseCase.getRefundFailureUi(totalAmount)
                            loaderCall.value = false
                        }

                    }
                    ResourceStatus.FAILURE -> {
                        loaderCall.value = false
                        responseReceived = true
                        requestUiEvent.value = localUseCase.getRefundFailureUi(totalAmount)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        loaderCall.value = false
                        responseReceived = true
                        networkErrorEvent.value = localUseCase.getNoInternetErrorUi()
                    }
                    else -> null
                }
            } catch (e : Exception){
                // Any exception while handling the result, including a failed cast, ends the flow
                // with the refund-failure UI.
                responseReceived = true
                requestUiEvent.value = localUseCase.getRefundFailureUi(totalAmount)
                loaderCall.value = false
                AppLogger.logError(TAG, null ,e)
            }
        }
    }


    /**
     * Starts a poll only if a submit happened, no outcome has arrived and the polling time has
     * passed. For example, with the default 15000 ms threshold, a submit at t=0 and a call at
     * t=16000 give elapsed 16000 > 15000, so it polls.
     */
    fun pollIfExpired() {
        try {
            if (!responseReceived && lastSubmitTime != 0L) {
                val elapsed = System.currentTimeMillis() - lastSubmitTime

                val threshold = dataParams.sgConfigResponse?.totalPollingTime ?: 15_000L
                if (elapsed > threshold) {
                    pollSgRequest()
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }


     fun pollSgRequest() {
        if (!responseReceived) {
            viewModelScope.launch {
                // Puts eventId and orderId in place of "xxx" and "yyy" in the URL template. A null
                // id becomes the text "null".
                val pollingUrl =
                    Constants.REQUEST_SG_ONE_URL_POLL.replace("xxx", dataParams.eventId.toString())
                        .replace("yyy", dataParams.orderId.toString())
                // A null resource ends this attempt without hiding the loader or setting the flag.
                val pollResource = networkUseCase.pollSgData(null, pollingUrl) ?: return@launch

                try {
                    when (pollResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val httpResponse = pollResource.data as BaseSgPollResponse

                            // The state is upper-cased, so lowercase states match as well. A null
                            // state goes to the else branch.
                            when (httpResponse.state?.uppercase()) {
                                // Still pending: poll again while polling time is left
                                "I" -> {
                                    // Suspends in this coroutine until the next poll is started,
                                    // so the analytics are added only after the delay.
                                    requestPollWithDelay(httpResponse)

                                    if((httpResponse.analyticsResponse?.isNotEmpty()) == true) {
                                        MoengageUtils.addAttributes(
                                            MyApplication.getInstance(),
                                            httpResponse.analyticsResponse
                                        )
                                    }
                                }

                                // Final states: stop polling and show the result
                                "F", "C", "R" -> {
                                    loaderCall.value = false
                                    responseReceived = true
                                    pollResponse.value = localUseCase.getSgStatusUi(httpResponse)

                                }

                                else -> {
                                    // Any unrecognised state is treated as a failure.
                                    responseReceived = true
                                    requestUiEvent.value = localUseCase.getRefundFailureUi(dataParams.sgResponse?.timeServiceGuarantee?.amount)
                                    loaderCall.value = false
                                }
                            }

                        }

                        ResourceStatus.FAILURE -> {
                            loaderCall.value = false
                            responseReceived = true
                            requestUiEvent.value = localUseCase.getRefundFailureUi(dataParams.sgResponse?.timeServiceGuarantee?.amount)
                        }
                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.value = false
                            responseReceived = true
                            networkErrorEvent.value = localUseCase.getNoInternetErrorUi()
                        }
                        else -> null
                    }
                } catch (e : Exception){
                    responseReceived = true
                    requestUiEvent.value = localUseCase.getRefundFailureUi(dataParams.sgResponse?.timeServiceGuarantee?.amount)
                    loaderCall.value = false
                    AppLogger.logError(TAG, null ,e)
                }
            }
        }
    }


    /**
     * Decides whether to wait and poll again or to stop. Example with max 15000 and interval 3000:
     * at elapsed 5000, 5000 < 12000, so it waits 3000 and polls. At elapsed 13000 the remaining
     * time is 2000, so it waits 2000 and polls at about 15000. At elapsed 15000 or more it stops
     * and shows the last state.
     */
    private suspend fun requestPollWithDelay(pollResponse: BaseSgPollResponse?) {

        var callApi = false
        val maxPollingTime = dataParams.sgConfigResponse?.totalPollingTime ?: 15_000L
        val delayMillis = dataParams.sgConfigResponse?.pollingInterval ?: 3000L

        // Subtracting one interval keeps a full wait from running past the maximum polling time.
        if(System.currentTimeMillis() - lastSubmitTime < maxPollingTime - delayMillis) {
            val delay = delayMillis
            delay(delay) // Wait before the next attempt
            callApi = true
        } else {

            val remainingTill15Minutes = maxPollingTime - (System.currentTimeMillis() - lastSubmitTime)

            if(remainingTill15Minutes > 0) {
                remainingTill15Minutes.let {
                    // This value equals the remaining time, because remainingTill15Minutes is
                    // positive here.
                    val delay = abs(System.currentTimeMillis() - lastSubmitTime - maxPollingTime)
                    delay(delay) // Wait before the next attempt
                    callApi = true
                }

                } else {
                // No polling time left: show the current status
                loaderCall.value = false
                // Marks the flow done, so pollIfExpired and pollSgRequest will not poll again.
                responseReceived = true
                pollResponse?.let {
                    this.pollResponse.value = localUseCase.getSgStatusUi(it)
                }
            }
        }

        if(callApi) {
            // Cleared so that the guard in pollSgRequest lets the next poll run, even if the flag
            // was set during the delay.
            responseReceived = false
            pollSgRequest()
        }

    }

    companion object {
        /**
         * Tag for the error logs written in the catch blocks.
         */
        val TAG: String = SgOneClickViewModel::class.java.simpleName
    }

}
