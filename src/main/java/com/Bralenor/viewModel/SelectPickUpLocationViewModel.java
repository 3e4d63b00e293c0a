/*
 * Forwards the location LiveData from a repository instance owned by this view model, so the UI
 * can observe it without touching the repository.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.IpLocationModel;
import com.Bralenor.repository.SelectPickUpLocationRepository;

public class SelectPickUpLocationViewModel extends ViewModel
{
    public SelectPickUpLocationRepository repository = new SelectPickUpLocationRepository();

    public LiveData<IpLocationModel.LocationModel> getPickUpLocation()
    {
        return repository.getIpLocation();
    }
}
