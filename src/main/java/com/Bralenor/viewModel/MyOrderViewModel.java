package com.Bralenor.viewModel;

import androidx.lifecycle.ViewModel;

import com.Bralenor.repository.OrderRepository;

public class MyOrderViewModel extends ViewModel {
    /**
     * Each view model builds its own repository, so it lives exactly as long as this view model
     * does.
     */
    OrderRepository orderRepository = new OrderRepository();
}
