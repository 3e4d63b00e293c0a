/*
 * Routes the feedback requests through one shared wrapper. Each method builds headers from the
 * caller's optional map with Util.buildRequestHeaders(..., false), gets the service from
 * API.feedbackService(false, false) and runs the call inside callNetwork from NetworkManager,
 * which returns a Resource. The object keeps no state of its own, so the calls need no set order,
 * and the caller passes the full url every time.
 */
package com.Bralenor.activity.feedback.domain.repo

import com.Bralenor.activity.feedback.data.FeedbackSubmitResponse
import com.Bralenor.activity.feedback.data.IssueCategoriesResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object UCRFeedbackRepo : NetworkManager() {
    suspend fun getMyOrderHistory(mRequestHeaders: Map<String, String>?, url: String): Resource<OrderHistoryResponse> {
        return callNetwork {
            API.feedbackService(false, false).getOrderHistory(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun getIrctcResponse(mRequestHeaders: Map<String, String>?, url: String): Resource<IrctcOrderResponse> {
        return callNetwork {
            API.feedbackService(false, false).getIrctcOrder(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun getFeedbackIssues(mRequestHeaders: Map<String, String>?, url: String): Resource<IssueCategoriesResponse> {
        return callNetwork {
            API.feedbackService(false, false).getIssueCategories(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    /**
     * The nullable feedback body is passed through as given, before the headers and url.
     */
    suspend fun submitFeedbackResponse(feedbackJson: JsonObject?, mRequestHeaders: Map<String, String>?, url: String): Resource<FeedbackSubmitResponse> {
        return callNetwork {
            API.feedbackService(false, false).submitFeedback(feedbackJson, Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    /**
     * Returns the same FeedbackSubmitResponse type as a submission, but sends no body.
     */
    suspend fun getTGSResponse(mRequestHeaders: Map<String, String>?, url: String): Resource<FeedbackSubmitResponse> {
        return callNetwork {
            API.feedbackService(false, false).getFeedbackSubmitResponse(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }
}
