/*
 * Serves order tracking from one TrackOrderRepository made in the constructor: order status, the
 * map view, status updates and the pick-up reached message. Methods return the repository's
 * MutableLiveData, so callers can also write to it. updateOrder and updateDeliveryStatus return
 * nothing to observe. The later group of methods are aliases that forward to the earlier ones or
 * straight to the repository.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.repository.TrackOrderRepository;

public class TrackOrderViewModel extends ViewModel {

    TrackOrderRepository repository;

    public TrackOrderViewModel() {
        repository = new TrackOrderRepository();
    }

    public MutableLiveData<TrackOrderMapResponse> trackOrderMap(String orderId, String email, long number) {
        return repository.fetchTrackMap(orderId, email, number);
    }

    public MutableLiveData<TrackOrderResponse> trackOrder(String orderId) {
        return repository.fetchTrackOrderStatus(orderId);
    }

    /**
     * Returns nothing, so the caller gets no success or failure signal from this method.
     */
    public void updateOrder(String orderId, String status, String remarks) {
        repository.updateOrderStatus(orderId, status, remarks);
    }

    public MutableLiveData<BaseResponseModel> sendOrderResponse(OrderResponse orderResponse) {
        return repository.postOrderRequest(orderResponse);
    }

    // Under the names the tracking screen calls.

    public MutableLiveData<TrackOrderResponse> getTrackOrder(String orderId) {
        return trackOrder(orderId);
    }

    /** Map view of order orderId of store storeId, placed at orderTime. */
    public MutableLiveData<TrackOrderMapResponse> getTrackOrderMap(String orderId, String storeId, long orderTime) {
        // Reorders the arguments for the repository: storeId goes first and orderId second, with
        // orderTime in the slot that trackOrderMap fills with number.
        return repository.fetchTrackMap(storeId, orderId, orderTime);
    }

    /** Tells the store the customer has reached it (pick-up). */
    public MutableLiveData<BaseResponseModel> markCustomerReached(OrderResponse orderResponse) {
        // Same request as sendOrderResponse, under the name the pick-up flow uses.
        return sendOrderResponse(orderResponse);
    }

    public void updateDeliveryStatus(String storeId, String orderId, String status) {
        repository.updateDeliveryStatus(storeId, orderId, status);
    }
}
