/*
 * Gives the order detail screen one cancel action by passing the order to its own OrderRepository
 * and returning the reply.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.repository.OrderRepository;

public class OrderDetailViewModel extends ViewModel {
    OrderRepository orderRepository = new OrderRepository();

    public LiveData<BaseResponseModel> cancelOrder(OrderResponse order) {
        return orderRepository.cancelOrder(order);
    }
}
