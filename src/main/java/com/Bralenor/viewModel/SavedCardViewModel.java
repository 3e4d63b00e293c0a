/*
 * Wraps a saved-card repository built with the application context. It lists a customer's saved
 * cards, fetches the save-card terms and removes a card by token id. Each method returns the
 * repository's observable result, so callers observe the outcome of the request instead of
 * receiving it synchronously.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.TncBaseResponse;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.repository.SavedCardRepository;

public class SavedCardViewModel extends AndroidViewModel{

    SavedCardRepository repository;

    public SavedCardViewModel(Application application) {
        super(application);
        repository  = new SavedCardRepository(getApplication());
    }

    public LiveData<SavedCardBaseResponse> getSavedCards(String customerId){
        return repository.getSavedCards(customerId);
    }

    public LiveData<TncBaseResponse> getTnc(){
        return repository.fetchSaveCardTnc();
    }

    public LiveData<BaseResponseModel> removeCard(String tokenId) {
        return repository.removeCard(tokenId);
    }
}
