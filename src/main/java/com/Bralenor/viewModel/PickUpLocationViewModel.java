/*
 * Passes a store request body, as a string, to a pick-up location repository made in the
 * constructor and returns the stores response as observable data.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.repository.PickUpLocationListRepository;

public class PickUpLocationViewModel extends AndroidViewModel{

    PickUpLocationListRepository repository;


    public PickUpLocationViewModel(Application application) {
        super(application);
        repository  = new PickUpLocationListRepository();
    }

    public LiveData<BaseStoreResponse> getStores(String requestBody){
        return repository.getStores(requestBody);
    }
}
