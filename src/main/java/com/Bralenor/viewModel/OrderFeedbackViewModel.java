/*
 * Fetches order history for a country code through a new OrderRepository created on every call.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.repository.OrderRepository;

public class OrderFeedbackViewModel extends ViewModel {

    public LiveData<OrderHistoryResponse> fetchOrderForFeedback(String countryCode) {
        return new OrderRepository().fetchOrderHistory(countryCode);
    }
}
