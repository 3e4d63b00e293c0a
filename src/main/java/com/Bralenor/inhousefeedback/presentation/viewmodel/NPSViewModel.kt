/*
 * Holds the state of an NPS feedback screen and runs its fetch and submit calls, reporting each
 * outcome through single-shot events that the screen observes. getNpsData loads the feedback
 * template for an order and stores the order details id and the rating labels for the zero and ten
 * ends of the scale. submitNPSFeedback later folds that id into the request, together with the
 * score and comment the screen has set through the setters. These are plain mutable properties, so
 * orderDetailsId stays null in the request unless a fetch succeeded first. Parsing, template
 * filtering, request building and analytics go to the local use case, and network calls go to the
 * other use case.
 */
package com.Bralenor.inhousefeedback.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.request.OrderingReq
import com.Bralenor.inhousefeedback.data.response.FeedbackTemplateResponse
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.domain.usecase.NPSLocalUseCase
import com.Bralenor.inhousefeedback.domain.usecase.NpsUseCase
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.launch

class NPSViewModel(
        private val npsNetworkUseCase: NpsUseCase,
        private val npsLocalUseCase: NPSLocalUseCase
) : ViewModel() {

    /**
     * Starts at -1, so the non-null assertions in trackExit and submitNPSFeedback pass before any
     * score is picked; setNpsScore(null) would make them throw.
     */
    private var npsScore: Int? = -1
    /**
     * Set only by a successful getNpsData from the template's order details; it stays null
     * otherwise and is sent as it is in the submit request.
     */
    private var orderDetailsId: String? = null
    private var orderType: String? = null
    /**
     * Labels for the two ends of the scale; they start empty and are replaced by the template
     * values, which may be null.
     */
    private var npsZeroRating: String? = ""
    private var npsTenRating: String? = ""
    /**
     * The comment typed in the comment row; sent with the submit and the exit event.
     */
    private var comment: String? = null

    /**
     * Loading flags are posted true when a call starts and false when its result arrives, and each
     * outcome posts its own event so the screen reacts once per result.
     */
    val submitResponseEvent = SingleLiveEvent<SubmitResponse>()
    val submitFailureEvent = SingleLiveEvent<Boolean>()
    val templateEvent = SingleLiveEvent<Map<Int, TemplateRes>>()
    val fetchLoadingEvent = SingleLiveEvent<Boolean>()
    val fetchNoNetworkEvent = SingleLiveEvent<Boolean>()
    val fetchFailureEvent = SingleLiveEvent<Boolean>()
    val submitLoadingEvent = SingleLiveEvent<Boolean>()

    fun getNpsScore() = npsScore
    fun setNpsScore(score: Int?) { this.npsScore = score }

    fun getOrderType() = orderType
    fun setOrderType(type: String?) { this.orderType = type }
    fun getNpsTenRating() = npsTenRating
    fun setNpsTenRating(rating: String?) { this.npsTenRating = rating }
    fun setComment(comment: String?) { this.comment = comment }
    fun currentFeedback(): String? = comment
    fun getNpsZeroRating() = npsZeroRating
    fun setNpsZeroRating(rating: String?) { this.npsZeroRating = rating }

    fun parseScale(npsScaleValue: String): Int? = npsLocalUseCase.parseScale(npsScaleValue)

    fun filterCommentTemplates(templateRes: Map<Int, TemplateRes>): Map<Int, TemplateRes> =
            npsLocalUseCase.filterCommentTemplates(templateRes)

    fun removeOverallTemplate(templateRes: Map<Int, TemplateRes>): Map<Int, TemplateRes>? =
            npsLocalUseCase.removeOverallTemplate(templateRes)

    fun trackScreen(comeFrom: String?, feedbackMedium: String?) =
            npsLocalUseCase.trackScreenView(comeFrom, feedbackMedium)

    fun markNpsScreen() = npsLocalUseCase.markNpsScreen()

    /**
     * Logs the exit through the same submit-click tracker as a real submit, tagged NPS_EXIT, using
     * the caller's lists and comment rather than a built request; nothing is sent to the network.
     */
    fun trackExit(
            comeFrom: String?, foodList: ArrayList<FoodReq>,
            deliveryTags: DeliveryReq?, orderingTags: OrderingReq?,
            commentMsg: String?, feedbackMedium: String?
    ) {
        npsLocalUseCase.trackSubmitClick(
                npsScore!!,
                foodList,
                deliveryTags,
                orderingTags,
                commentMsg,
                comeFrom,
                "NPS_EXIT",
                feedbackMedium
        )
    }

    /**
     * Posts loading true synchronously before the coroutine starts, then maps the fetch status to
     * one event each. Success stores the order id and rating labels before posting the template
     * map, while failure and no network post their own flags. With a null orderId no fetch runs,
     * the status is null, and the else branch posts nothing further. An exception inside the try,
     * such as the cast of data failing, is reported as a failure.
     */
    fun getNpsData(orderId: String?, isEncoded: String?) {
        fetchLoadingEvent.value = true

        viewModelScope.launch {
            val templateModel = orderId?.let { npsNetworkUseCase.fetchTemplate(it, isEncoded) }
            try {
                when (templateModel?.status) {
                    ResourceStatus.SUCCESS -> {
                        fetchLoadingEvent.value = false
                        val templateRes = templateModel.data as FeedbackTemplateResponse
                        // Stored before templateEvent fires, so an observer reacting to the
                        // template already sees the new labels through the getters.
                        orderDetailsId = templateRes.orderDetails?.id
                        npsZeroRating = templateRes.npsZeroRating
                        npsTenRating = templateRes.npsTenRating
                        templateEvent.value = templateRes.template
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
     * Builds the request from the stored score, order details id and comment plus the caller's
     * tags, sends it, and logs the raw status before branching on it.
     */
    fun submitNPSFeedback(
            deliveryTags: DeliveryReq?,
            foodList: ArrayList<FoodReq>,
            orderingTags: OrderingReq?,
            comeFrom: String?,
            feedbackMedium: String?
    ) {
        submitLoadingEvent.value = true

        viewModelScope.launch {
            val submitRequest = npsLocalUseCase.buildSubmitRequest(
                    npsScore!!,
                    deliveryTags,
                    orderDetailsId,
                    foodList,
                    orderingTags,
                    comment,
                    feedbackMedium
            )

            val model = npsNetworkUseCase.submit(submitRequest, "")
            try {
                // A null model fails the assertion here and lands in the catch as a failure;
                // otherwise the status is tracked whatever its value.
                npsLocalUseCase.trackSubmitFeedback(comeFrom, feedbackMedium, model!!.status.toString())
                when (model.status) {
                    ResourceStatus.SUCCESS -> {
                        submitLoadingEvent.value = false
                        val response = model.data as SubmitResponse
                        // Tracked from the built request, so analytics record what was sent,
                        // including the comment carried in the request rather than the stored
                        // field.
                        npsLocalUseCase.trackSubmitClick(
                                npsScore!!,
                                submitRequest.food,
                                submitRequest.delivery,
                                submitRequest.ordering,
                                submitRequest.comments?.comment,
                                comeFrom,
                                "NPS_Submit",
                                feedbackMedium
                        )
                        submitResponseEvent.value = response
                    }
                    // Unlike the fetch, no network is not reported separately here; both outcomes
                    // show up as a submit failure.
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK ->  {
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

    companion object {
        private val TAG = CSATViewModel::class.java.simpleName
    }
}
