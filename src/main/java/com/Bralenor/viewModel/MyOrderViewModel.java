/*
 * Relays the order screens' requests to one OrderRepository and hands back its LiveData unchanged,
 * adding no checks, caching or state of its own.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.IrctcOrderResponse;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.repository.OrderRepository;

public class MyOrderViewModel extends ViewModel {
    /**
     * Created with the view model, so every method below shares this one repository for the
     * instance's lifetime.
     */
    OrderRepository orderRepository = new OrderRepository();

    /**
     * The url goes through as given, with no null or format check here.
     */
    public LiveData<OrderHistoryResponse> getOrderHistory(String url) {
        return orderRepository.fetchOrderHistory(url);
    }

    public LiveData<IrctcOrderResponse> getIrctcOrders() {
        return orderRepository.fetchIrctcOrders();
    }

    /** The user's saved order. */
    public LiveData<TrackOrderResponse> getSavedOrder() {
        return orderRepository.fetchSavedOrder();
    }

    /** Makes the order at href the saved order; the reply is that order. */
    public LiveData<TrackOrderResponse> setSavedOrder(String href) {
        return orderRepository.saveOrder(href);
    }

    /**
     * Makes the same repository call as OrderDetailViewModel.cancelOrder.
     */
    public LiveData<BaseResponseModel> cancelOrder(OrderResponse order) {
        return orderRepository.cancelOrder(order);
    }
}
