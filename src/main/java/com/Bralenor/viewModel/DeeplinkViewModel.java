/*
 * Passes a campaign id to a repository built with the application context and returns its deeplink
 * as observable data; the view model keeps no state beyond that repository.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Bralenor.models.DeeplinkModel;
import com.Bralenor.repository.DeeplinkRepository;

public class DeeplinkViewModel extends AndroidViewModel{

    DeeplinkRepository repository;

    public DeeplinkViewModel(Application application) {
        super(application);
        repository  = new DeeplinkRepository(getApplication());
    }

    public LiveData<DeeplinkModel> getDeeplink(String campaignId){
        return repository.getDeeplink(campaignId);
    }
}
