package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.payment.BinValidationResponse;
import com.Bralenor.models.payment.SavedCardBaseResponse;

import java.util.Map;

/**
 * The card payment sheets' calls: the user's saved cards, and whether a card's number prefix
 * (BIN) qualifies for the cart's offer.
 */
public class CardViewModel extends ViewModel {

    public LiveData<SavedCardBaseResponse> getSavedCards(String url, Map<String, String> headers) {
        return RequestLiveData.request(RequestLiveData.GET, url, headers, null, SavedCardBaseResponse.class);
    }

    public LiveData<BinValidationResponse> validateCardBin(String url, Map<String, String> headers) {
        return RequestLiveData.request(RequestLiveData.GET, url, headers, null, BinValidationResponse.class);
    }
}
