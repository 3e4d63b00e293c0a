/*
 * Supports tracking an order, including one placed from another phone, with two repositories
 * created once per view model. OrderRepository handles tracking by id, order history and other
 * people's orders; TrackOrderRepository handles status and posting order updates.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.repository.OrderRepository;
import com.Bralenor.repository.TrackOrderRepository;

public class TrackOtherOrderViewModel extends ViewModel {

    TrackOrderRepository repository;

    public TrackOtherOrderViewModel() {
        repository = new TrackOrderRepository();
    }

    private final OrderRepository orderRepository = new OrderRepository();

    /** Tracking state of order orderId (tracker service). */
    public LiveData<TrackOrderResponse> fetchTrackOrder(String orderId) {
        return orderRepository.fetchTrackOrder(orderId);
    }

    public LiveData<TrackOrderResponse> getTrackOrder(String orderId) {
        // Unlike fetchTrackOrder, this asks TrackOrderRepository, so these two similarly named
        // methods reach different repositories.
        return repository.fetchTrackOrderStatus(orderId);
    }

    /** The signed-in user's order history. */
    public LiveData<OrderHistoryResponse> getOrderHistory() {
        // History is always requested with the fixed Constants.ORDER_HISTORY_URL argument.
        return orderRepository.fetchOrderHistory(Constants.ORDER_HISTORY_URL);
    }

    /** An order placed by someone else, by that phone number and the order id. */
    public LiveData<TrackOrderResponse> getTrackOtherOrder(String phone, String orderId) {
        return orderRepository.fetchOtherOrder(phone, orderId);
    }

    public LiveData<BaseResponseModel> updateOrder(OrderResponse orderResponse) {
        return repository.postOrderRequest(orderResponse);
    }
}
