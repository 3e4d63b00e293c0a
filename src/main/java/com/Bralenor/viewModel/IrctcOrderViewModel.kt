/*
 * Drives cancelling and tracking of a single order. Each public method builds a request URL, calls
 * the repository inside viewModelScope, and splits the Resource result across LiveData and
 * single-fire events that the screen observes. Both methods raise loading before the request and
 * clear it when a result or an exception arrives. orderError and networkError are shared by both
 * calls, so an observer cannot tell from those alone which call produced them.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.CancelIrctcorder
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.repository.IrctcRepository
import com.Bralenor.repository.OrderRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.launch

class IrctcOrderViewModel : ViewModel() {

    private var orderRepository = OrderRepository()

    val loading = SingleLiveEvent<Boolean>()
    val orderError = SingleLiveEvent<ErrorResponseModel>()
    val networkError = SingleLiveEvent<ErrorResponseModel>()

    val cancelFailure = SingleLiveEvent<Boolean>()
    val cancelResult = MutableLiveData<CancelIrctcorder>()

    val trackResult = MutableLiveData<TrackOrderResponse>()
    val trackEmpty = SingleLiveEvent<Boolean>()
    val trackError = SingleLiveEvent<ErrorResponseModel>()

    fun cancelOrder(orderId: String) {
        loading.value = true
        val url = "${Constants.IRCTC_ORDER_URL}$orderId"
        // viewModelScope launches on the main dispatcher, so the LiveData below are set directly
        // with value rather than postValue.
        viewModelScope.launch {
            val resource = IrctcRepository.cancelIrctcOrder(null, url, orderId)
            try {
                loading.value = false
                val status = resource.status
                val data = resource.data
                val error = resource.error

                // A SUCCESS that carries an error model with a null or empty errors list emits
                // nothing. A FAILURE without an error model reports only cancelFailure. Any other
                // status is ignored.
                when (status) {
                    ResourceStatus.SUCCESS -> {
                        if (error == null) {
                            cancelResult.value = data
                        } else {
                            if (!error.errors.isNullOrEmpty()) orderError.value = error
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        if (error == null) {
                            cancelFailure.value = true
                        } else {
                            orderError.value = error
                        }
                    }
                    ResourceStatus.NO_NETWORK -> networkError.value = error
                    else -> {}
                }
            } catch (e: Exception) {
                loading.value = false
                AppLogger.logError(
                    throwable = e
                )
            }
        }
    }

    fun trackOrder(orderId: String?) {
        loading.value = true
        // The template's placeholders are filled with the stored mobile number and the order id. A
        // null orderId throws here, before any request starts.
        val url = Constants.REQUEST_TRACK_ORDERS_URL
            .replace("number", PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", ""))
            .replace("orderId", orderId!!)
            viewModelScope.launch {
            val resource = IrctcRepository.trackIrctcOrder(null, url)
            try {
                loading.value = false
                val status = resource.status
                val error = resource.error

                when (status) {
                    ResourceStatus.SUCCESS -> {
                        // The safe cast turns a body of any other type into null, which then
                        // follows the no-tracker path. For example, a TrackOrderResponse with a
                        // null tracker and no error yields trackEmpty = true, while the same body
                        // with a non-empty errors list goes to orderError.
                        val response = (resource.data as? TrackOrderResponse)
                        if (response?.tracker != null) {
                            trackResult.value = response
                        } else if (error == null || error.errors.isNullOrEmpty()) {
                            trackEmpty.value = true
                        } else {
                            orderError.value = error
                        }
                    }
                    ResourceStatus.FAILURE -> trackError.value = error
                    ResourceStatus.NO_NETWORK -> networkError.value = error
                    else -> {}
                }
            } catch (e: Exception) {
                loading.value = false
                AppLogger.logError(
                    throwable = e
                )
            }
        }
    }
}
