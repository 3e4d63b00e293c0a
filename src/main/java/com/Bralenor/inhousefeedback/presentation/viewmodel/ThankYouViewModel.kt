/*
 * Submits the follow-up tags chosen on the thank-you screen and reports the result through
 * single-shot events, while passing ticket styling and analytics calls to the local use case. The
 * local use case builds the request from the two tag lists, and the network use case sends it
 * against the given feedback id. The events are private fields handed out through getters, so the
 * screen observes them without a public property.
 */
package com.Bralenor.inhousefeedback.presentation.viewmodel

import android.text.Spannable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.inhousefeedback.domain.usecase.AdditionalFeedbackUseCase
import com.Bralenor.inhousefeedback.domain.usecase.ThankYouLocalUseCase
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.launch

class ThankYouViewModel(
    private val thankYouNetworkUseCase: AdditionalFeedbackUseCase,
    private val thankYouLocalUseCase: ThankYouLocalUseCase
) : ViewModel() {

    private val submitResponseEvent = SingleLiveEvent<SubmitResponse>()
    private val submitNoNetworkEvent = SingleLiveEvent<Boolean>()
    private val submitLoadingEvent = SingleLiveEvent<Boolean>()
    private val submitFailureEvent = SingleLiveEvent<Boolean>()

    fun getSubmitResponseEvent() = submitResponseEvent
    fun getSubmitLoadingEvent() = submitLoadingEvent
    fun getSubmitFailureEvent() = submitFailureEvent
    fun getSubmitNoNetworkEvent() = submitNoNetworkEvent

    /**
     * A null ticket message returns null without calling the use case.
     */
    fun buildStyledTicket(ticketMessage: String?): Spannable? {
        return ticketMessage?.let { thankYouLocalUseCase.buildStyledTicket(it) }
    }

    fun trackSkip(type: String?)        = thankYouLocalUseCase.trackSkip(type)
    fun trackImpression(type: String?)  = thankYouLocalUseCase.trackImpression(type)

    fun trackNoQuestionAction(ticketMessage: String?, type: String?, userAction: String) =
        thankYouLocalUseCase.trackNoQuestionAction(ticketMessage, type, userAction)

    /**
     * Sets loading before launching, then maps the status. Success tracks the related tags and
     * posts the response. Failure and no network each clear loading and post their own flag. The
     * success branch leaves the loading event unchanged, so the posted response is the only
     * success signal.
     */
    fun submitThankYouFeedback(
        feedbackId: String, tags: ArrayList<String>,
        relatedTagList: ArrayList<String>, comeFrom: String?, feedbackMedium: String?
    ) {
        submitLoadingEvent.value = true

        viewModelScope.launch {
            val req = thankYouLocalUseCase.createAdditionalReq(tags, relatedTagList)
            val model = thankYouNetworkUseCase.submitAdditional(req, feedbackId)
            try {
                // A null model fails this assertion and is caught below, which reports it the same
                // way as a failed status.
                when (model!!.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = model.data as SubmitResponse
                        thankYouLocalUseCase.trackSubmit(relatedTagList, comeFrom, feedbackMedium)
                        submitResponseEvent.value = response
                    }
                    ResourceStatus.FAILURE ->  {
                        submitLoadingEvent.value = false
                        submitFailureEvent.value = true
                    }
                    ResourceStatus.NO_NETWORK -> {
                        submitLoadingEvent.value = false
                        submitNoNetworkEvent.value = true
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                submitLoadingEvent.value = false
                submitFailureEvent.value = true
            }
        }
    }

    companion object {
        private val TAG = ThankYouViewModel::class.java.simpleName
    }
}
