/*
 * Drives a customer-satisfaction feedback screen: it fetches a feedback template for an order,
 * keeps the returned order and feedback details in its fields, and submits ratings built from
 * them. getCsatData should complete first, because submitCsatFeedback and the tracking calls read
 * the storeId, orderId, feedback, rating and feedbackId it stores. Results reach the UI only
 * through SingleLiveEvent fields. A loading flag is set to true before each coroutine starts and
 * set back to false when a handled status arrives. A success or failure event follows.
 */
package com.Bralenor.inhousefeedback.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.request.MoneyValueReq
import com.Bralenor.inhousefeedback.data.response.FeedbackRes
import com.Bralenor.inhousefeedback.data.response.FeedbackTemplateResponse
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.domain.usecase.CSATLocalUseCase
import com.Bralenor.inhousefeedback.domain.usecase.CsatUseCase
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.launch

class CSATViewModel(
    private val csatNetworkUseCase: CsatUseCase,
    private val csatLocalUseCase: CSATLocalUseCase
) : ViewModel() {

    companion object {
        private val TAG = CSATViewModel::class.java.simpleName
    }

    /**
     * Set only by getCsatData, and only when the fetched response carries a feedback object.
     */
    var supportTicketId: String? = null
    private var commentsTitle: String? = null
    private var orderId: String? = null
    private var feedback: FeedbackRes? = null
    var orderType: String? = null
    var orderEncoded: Boolean? = null
    var storeId: String? = null
    var deliveryTypeCode: String? = null
    var feedbackId: String? = null
    val resultMessage = SingleLiveEvent<String?>()
    val submitResponseEvent = SingleLiveEvent<SubmitResponse>()
    val submitFailureEvent = SingleLiveEvent<Boolean>()
    val templateEvent = SingleLiveEvent<Map<Int, TemplateRes>>()
    val fetchNoNetworkEvent = SingleLiveEvent<Boolean>()
    val fetchLoadingEvent = SingleLiveEvent<Boolean>()
    val submitLoadingEvent = SingleLiveEvent<Boolean>()
    val fetchFailureEvent = SingleLiveEvent<Boolean>()

    /**
     * Starts at 0 and is replaced by the fetched overall rating. Submission reads it with !!, so
     * it must not be set to null from outside.
     */
    var rating: Int? = 0
    private var foodCount: Int? = 0
    var deliveryCount: Int? = 0
    private var moneyCount: Int? = 0


    /**
     * Delegates to the local use case, which returns a filtered copy of the template map.
     */
    fun mapTemplates(templateRes: Map<Int, TemplateRes>): Map<Int, TemplateRes> {
        return csatLocalUseCase.withoutCommentsTemplate(templateRes)
    }

    /**
     * Besides its arguments, this passes rating, feedback and deliveryTypeCode as left by the last
     * fetch.
     */
    fun saveFeedbackLocally(
        comeFrom: String?,
        eventRatingList: ArrayList<String>,
        commentText: String?,
        feedbackMedium: String?
    ) {
        csatLocalUseCase.trackExitEvent(
            rating,
            comeFrom,
            eventRatingList,
            commentText,
            feedback,
            feedbackMedium,
            deliveryTypeCode
        )
    }

    fun storeFeedbackSource(comeFrom: String?, feedbackMedium: String?) {
        csatLocalUseCase.trackScreenView(comeFrom, feedbackMedium)
    }

    fun clearLocalFeedback() {
        csatLocalUseCase.setCurrentScreenName()
    }

    fun saveEventRatings(
        eventRatingList: ArrayList<String>,
        typeConst: String
    ) {
        csatLocalUseCase.addUniqueEventRating(eventRatingList, typeConst = typeConst)
    }

    /**
     * The orderType parameter shadows the field of the same name. The request receives both: the
     * field through this@CSATViewModel and the parameter directly.
     */
    fun submitCsatFeedback(
        deliveryList: ArrayList<DeliveryReq>,
        foodList: ArrayList<FoodReq>,
        moneyList: ArrayList<MoneyValueReq>,
        orderType: String?,
        comeFrom: String?,
        feedbackMedium: String?
    ) {
        // Set on the calling thread before launch, so the loading state is visible before the
        // network call begins.
        submitLoadingEvent.value = true
        viewModelScope.launch {
            if (foodList.size > 0) foodCount = 1
            if (deliveryList.size > 0) deliveryCount = 1
            if (moneyList.size > 0) moneyCount = 1

            // rating is non-null here: it starts at 0, and getCsatData sets 0 when the fetched
            // feedback has no overall rating.
            val submitRequest = csatLocalUseCase.buildSubmitRequest(
                rating!!,
                deliveryList,
                orderId,
                foodList,
                moneyList,
                this@CSATViewModel.orderType,
                orderEncoded,
                storeId,
                orderType,
                feedbackMedium
            )

            // feedbackId stays null if the fetch returned no feedback object, and is passed as
            // null in that case.
            val resource = csatNetworkUseCase.submit(submitRequest, feedbackId)
            try {
                // Runs for every status before the status is checked. If it throws, the catch
                // below reports a failure even when the submit itself succeeded.
                csatLocalUseCase.trackFeedbackSubmit(
                    comeFrom, feedbackMedium, feedback, resource.status.toString()
                )
                // A status other than the three handled here leaves submitLoadingEvent at true.
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val data = resource.data
                        submitLoadingEvent.value = false
                        // A null or differently typed data value makes this cast throw. The catch
                        // then reports it as a failure.
                        val response = data as SubmitResponse
                        csatLocalUseCase.trackSubmittedRatings(
                            submitRequest, comeFrom,
                            feedbackId, feedbackMedium, orderType
                        )
                        submitResponseEvent.value = response
                    }
                    // Unlike the fetch path, submission sends one failure event for both server
                    // errors and missing network.
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        submitLoadingEvent.value = false
                        submitFailureEvent.value = true
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                submitLoadingEvent.value = false
                submitFailureEvent.value = true
            }
        }
    }

    fun getCsatData(orderId: String?, isEncoded: String?) {
        fetchLoadingEvent.value = true
        viewModelScope.launch {
            // A null orderId skips the call, so resource is null. No branch then matches, and the
            // loading flag stays true.
            val resource = orderId?.let { csatNetworkUseCase.fetchTemplate(it, isEncoded) }
            try {
                when (resource?.status) {
                    ResourceStatus.SUCCESS -> {
                        val data = resource.data
                        fetchLoadingEvent.value = false
                        val response = data as FeedbackTemplateResponse
                        storeId = response.orderDetails?.store?.id
                        deliveryTypeCode =
                            response.orderDetails?.deliveryOrderType?.deliveryTypeCode
                        // The order id stored for submission is the one from the response, not the
                        // orderId argument.
                        this@CSATViewModel.orderId = response.orderDetails?.id
                        feedback = response.feedback

                        // When feedback is null, rating, feedbackId and supportTicketId keep any
                        // values from an earlier fetch.
                        if (response.feedback != null) {
                            // For example, a feedback object whose overall is null gives a rating
                            // of 0, not null.
                            rating = response.feedback?.overall?.rating ?: 0
                            feedbackId = response.feedback?.id
                            supportTicketId = response.feedback?.supportTicketId
                        }
                        commentsTitle = response.commentsTitle
                        // Runs after deliveryTypeCode is assigned above, because the title is
                        // derived from it.
                        resultMessage.value =
                            csatLocalUseCase.getOrderSummaryTitle(response, deliveryTypeCode)
                        // The template is emitted last, after every field the screen may read back
                        // has been set.
                        templateEvent.value = response.template
                    }
                    ResourceStatus.FAILURE -> {
                        fetchLoadingEvent.value = false
                        fetchFailureEvent.value = true
                    }
                    ResourceStatus.NO_NETWORK -> {
                        fetchLoadingEvent.value = false
                        fetchNoNetworkEvent.value = true
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                fetchLoadingEvent.value = false
                fetchFailureEvent.value = true
            }
        }
    }

    /**
     * Uses deliveryTypeCode from the last successful fetch. Before any fetch it passes null.
     */
    fun loadCommentsTitle(): String {
        return csatLocalUseCase.getDeliveryTypeTag(deliveryTypeCode)
    }
}
