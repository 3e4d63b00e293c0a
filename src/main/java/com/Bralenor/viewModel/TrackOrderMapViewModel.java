package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.repository.TrackOrderRepository;

public class TrackOrderMapViewModel extends ViewModel {
    /**
     * The repository is created with the view model and so survives configuration changes along
     * with it.
     */
    TrackOrderRepository trackOrderRepository = new TrackOrderRepository();

    /** Map view of order orderId of store storeId (no order time). */
    public LiveData<TrackOrderMapResponse> getTrackOrderMap(String storeId, String orderId) {
        return trackOrderRepository.fetchTrackMap(storeId, orderId, 0L);
    }
}
