/*
 * Fetches order tracking data in two ways: by booking id through ThankyouRepository, or by order
 * id through OrderRepository. Each call uses a fresh repository and returns the same response
 * type.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.repository.OrderRepository;
import com.Bralenor.repository.ThankyouRepository;

public class ThankyouViewModel extends ViewModel {
    public LiveData<TrackOrderResponse> fetchThankyouOrder(String bookId) {
        return new ThankyouRepository().fetchOrderTracking(bookId);
    }

    public LiveData<TrackOrderResponse> fetchTrackedOrder(String orderId) {
        return new OrderRepository().fetchTrackOrder(orderId);
    }
}
