/*
 * Runs the repository's order-tracking calls off the main thread and publishes their results to
 * the UI through four read-only LiveData streams. Each public method launches a coroutine on the
 * IO dispatcher and awaits one repository call. It then posts the returned model, or, on FAILURE
 * or NO_NETWORK, a default-constructed model of the same type that carries only the error. The
 * methods share no state except these streams and need no call order, so callers observe the
 * matching LiveData and then invoke the method.
 */
package com.Bralenor.orderTracking.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.orderTracking.repository.TrackOrderRepositoryNew
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository comes in through the constructor, so whatever creates this ViewModel must supply
 * it. Every coroutine runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
class TrackOrderViewModelNew(private val trackOrderRepository: TrackOrderRepositoryNew) : ViewModel() {

    /**
     * Each mutable holder is written only inside this class, while screens see only the LiveData
     * view below it. Status tracking and other-order tracking use separate holders of the same
     * type, so their observers never receive each other's results.
     */
    private val mutableTrackOrder = MutableLiveData<TrackOrderResponse>()
    val trackOrderLiveData: LiveData<TrackOrderResponse> get() = mutableTrackOrder

    private val mutableOrderHistory = MutableLiveData<OrderHistoryResponse>()
    val orderHistoryLiveData: LiveData<OrderHistoryResponse> get() = mutableOrderHistory

    private val mutableOtherOrder = MutableLiveData<TrackOrderResponse>()
    val otherOrderLiveData: LiveData<TrackOrderResponse> get() = mutableOtherOrder

    private val mutableBaseResponse = MutableLiveData<BaseResponseModel>()
    val baseResponseLiveData: LiveData<BaseResponseModel> get() = mutableBaseResponse

    /**
     * Logs only the message of an exception that escapes a launched coroutine, such as a
     * NullPointerException from a null argument in the repository. Nothing is posted in that case,
     * so observers get no value for that call.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        DominosLog.logError(TrackOrderViewModelNew::class.java.simpleName, e.message)
    }

    fun cancelOrder(data: OrderResponse?) {
        // The try covers only launching the coroutine. An exception thrown inside it, such as the
        // repository's null check on an argument, goes to exceptionHandler and is logged.
        try {
            // postValue is used because this block runs on an IO thread. If several results are
            // posted before the main thread handles them, observers see only the last one.
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                val response = trackOrderRepository.cancelOrder(data)
                when (response.status) {
                    // A SUCCESS whose data is null posts nothing, and so does any status not
                    // listed here.
                    ResourceStatus.SUCCESS -> response.data?.let { mutableBaseResponse.postValue(it) }
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        // Observers tell a failure from a result by the non-null
                        // errorResponseModel on an otherwise empty model.
                        val errorResponse = BaseResponseModel()
                        errorResponse.errorResponseModel = response.error
                        mutableBaseResponse.postValue(errorResponse)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TrackOrderViewModelNew::class.java.simpleName,e.message)
        }
    }


    fun getRecentOrders() {
        try {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                val response = trackOrderRepository.getRecentOrders()
                when (response.status) {
                    ResourceStatus.SUCCESS -> response.data?.let { mutableOrderHistory.postValue(it) }
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        val errorResponse = OrderHistoryResponse()
                        errorResponse.errorResponseModel = response.error
                        mutableOrderHistory.postValue(errorResponse)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TrackOrderViewModelNew::class.java.simpleName,e.message)
        }
    }

    fun getTrackOrderStatus(id: String?) {
        try {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                val response = trackOrderRepository.getTrackOrderStatus(id)
                when (response.status) {
                    ResourceStatus.SUCCESS -> response.data?.let { mutableTrackOrder.postValue(it) }
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK ->  {
                        val errorResponse = TrackOrderResponse()
                        errorResponse.errorResponseModel = response.error
                        mutableTrackOrder.postValue(errorResponse)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TrackOrderViewModelNew::class.java.simpleName,e.message)
        }
    }

    fun trackOtherOrder(number: String?, id: String?) {
        try {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                val response = trackOrderRepository.trackOtherOrder(number, id)
                when (response.status) {
                    ResourceStatus.SUCCESS -> response.data?.let { mutableOtherOrder.postValue(it) }
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        val errorResponse = TrackOrderResponse()
                        errorResponse.errorResponseModel = response.error
                        mutableOtherOrder.postValue(errorResponse)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TrackOrderViewModelNew::class.java.simpleName,e.message)
        }
    }

}
