/*
 * Runs an order-cancel request on the view model's coroutine scope and reports the outcome to
 * observers through one-shot events. orderCancel raises the loader event, calls the repository
 * through makeAPICall, and lowers the loader. It then maps the resource status to at most one of
 * the success, unexpected-status, error or no-network events, or to the exception event if
 * dispatching throws. The orderResponse event holds an order for callers to read through
 * requireOrderResponse.
 */
package com.Bralenor.activity.order

import androidx.lifecycle.viewModelScope
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch

class NewOrderDetailViewModel : NetworkingBaseViewModel() {
    companion object {
        val TAG: String = NewOrderDetailViewModel::class.java.simpleName
    }

    val loaderCall: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val exceptionEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val noNetworkEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    var successResponse: SingleLiveEvent<BaseResponseModel> = SingleLiveEvent<BaseResponseModel>()
        private set
    val unexpectedStatusEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val errorResponse: SingleLiveEvent<ErrorResponseModel> = SingleLiveEvent<ErrorResponseModel>()

    var orderResponse: SingleLiveEvent<OrderResponse> = SingleLiveEvent<OrderResponse>()
        private set
    /**
     * Throws a NullPointerException when orderResponse holds no value yet, so call it only after a
     * value is present.
     */
    fun requireOrderResponse(): OrderResponse = orderResponse.value!!

    /**
     * The order passed in supplies the ids for the cancel URL, and it is separate from the
     * orderResponse property.
     */
    fun orderCancel(orderResponse: OrderResponse) {
        loaderCall.value = true
        // An empty mutable map passed to the repository as the caller-supplied headers for this
        // request.
        val requestHeaders = HashMap<String, String>()
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.REQUEST_ORDER_CANCEL) {
                NewOrderRepository.requestOrderCancel(requestHeaders, orderResponse)
            }
            // Cleared before the result is dispatched, so the loader is hidden whatever status
            // comes back.
            loaderCall.value = false
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val responseModel = resource.data
                        // A SUCCESS status counts as success only when the body exists, has no
                        // embedded error model, and has a status field equal to SUCCESS ignoring
                        // case. For example, status "success" passes, while "PENDING" fires
                        // unexpectedStatusEvent.
                        if (responseModel != null && responseModel.errorResponseModel == null) {
                            if ("SUCCESS".equals(responseModel.status, ignoreCase = true)) {
                                successResponse.value = responseModel
                            } else {
                                unexpectedStatusEvent.postValue(null)
                            }
                        } else {
                            // Prefers the error model embedded in the body, and falls back to the
                            // resource's own error when the body is null or has none.
                            errorResponse.value = responseModel?.errorResponseModel ?: resource.error
                        }
                    }
                    ResourceStatus.FAILURE -> errorResponse.value = resource.error
                    // Any other status goes to the empty branch and fires no event, although the
                    // loader has already been cleared.
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(true)
                    else -> {}
                }
            } catch (e: Exception) {
                // Only exceptions thrown while dispatching the result are caught here, and their
                // message is logged under TAG.
                exceptionEvent.postValue(true)
                DominosLog.logError(TAG, e.message)
            }
        }
    }
}
