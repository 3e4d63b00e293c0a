package com.Bralenor.viewModel;

import androidx.lifecycle.ViewModel;

import com.Bralenor.repository.TrackOrderRepository;

public class TrackOtherOrderViewModel extends ViewModel {

    TrackOrderRepository repository;

    /**
     * Creates its own TrackOrderRepository, separate from the one in TrackOrderViewModel.
     */
    public TrackOtherOrderViewModel() {
        repository = new TrackOrderRepository();
    }

}
