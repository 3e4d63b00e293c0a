package com.Bralenor.viewModel;

import androidx.lifecycle.ViewModel;

import com.Bralenor.repository.TrackOrderRepository;

public class TrackOrderMapViewModel extends ViewModel {
    /**
     * The repository is created with the view model and so survives configuration changes along
     * with it.
     */
    TrackOrderRepository trackOrderRepository = new TrackOrderRepository();
}
