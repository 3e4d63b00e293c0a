/*
 * Reads the user's saved payment cards, loads the save-card terms text and removes a card, each
 * through the payment card service. Every method returns a LiveData that is filled when the call
 * returns. Errors arrive through ErrorAwareResponseCallback as an ErrorResponseModel.
 * getSavedCards and removeCard attach it to an otherwise empty response object, so observers tell
 * failure from success by that field.
 */
package com.Bralenor.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.TncBaseResponse;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ErrorAwareResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SavedCardRepository {
    private Context context;

    public SavedCardRepository(Context context) {
        this.context = context;
    }

    /**
     * To get the list of user's saved cards
     */
    public LiveData<SavedCardBaseResponse> getSavedCards(String pkId) {

        MutableLiveData<SavedCardBaseResponse> data = new MutableLiveData<>();

        // Starts from the common headers and adds fixed mid and X-TenantID values. pkId is passed
        // to fetchSavedCards separately.
        Map<String, String> headersMap = Util.buildRequestHeaders(null, false);
        headersMap.put("mid", "oms_merchant_id_1");
        headersMap.put("X-TenantID", "dominos_IN");
        Call<SavedCardBaseResponse> call = API.paymentCardService(false, false).fetchSavedCards(pkId, headersMap);

        call.enqueue(new ErrorAwareResponseCallback<SavedCardBaseResponse>(call) {
            @Override
            public void onSuccess(Response<SavedCardBaseResponse> response) {
                // A null response publishes nothing; a response with a null body publishes null.
                if(response != null) {
                    data.setValue(response.body());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                try {
                    // A new wrapper is published even when errorResponseModel is null, so
                    // observers receive an object and check its errorResponseModel field.
                    SavedCardBaseResponse savedCardBaseResponse = new SavedCardBaseResponse();
                    savedCardBaseResponse.errorResponseModel = errorResponseModel;
                    data.setValue(savedCardBaseResponse);
                } catch (Exception e) {
                    DominosLog.logError(SavedCardRepository.class.getSimpleName(), e.getMessage());
                }
            }
        });

        return data;
    }

    /**
     * Loads the terms text for saving a card by sending a tncId header set to save_card_tnc with
     * the request to TNC_URL. On errors the LiveData gets no value, so observers receive nothing
     * on failure.
     */
    public LiveData<TncBaseResponse> fetchSaveCardTnc() {

        MutableLiveData<TncBaseResponse> data = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("tncId", "save_card_tnc");
        Map<String, String> headers = Util.buildRequestHeaders(map, false);
        Call<TncBaseResponse> call = API.paymentCardService(false, false).fetchTnc(Constants.TNC_URL, headers);
        call.enqueue(new ErrorAwareResponseCallback<TncBaseResponse>(call) {
            @Override
            public void onSuccess(Response<TncBaseResponse> response) {
                if (response != null) {
                    data.setValue(response.body());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
            }
        });

        return data;
    }

    /**
     * To remove a card
     */
    public LiveData<BaseResponseModel> removeCard(String cardId) {

        MutableLiveData<BaseResponseModel> data = new MutableLiveData<>();

        // Only the common headers are sent here, without the mid and X-TenantID values that
        // getSavedCards adds.
        Map<String, String> headersMap = Util.buildRequestHeaders(null, false);
        Call<BaseResponseModel> call = API.paymentCardService(false, false).deleteSavedCard(cardId, headersMap);

        call.enqueue(new ErrorAwareResponseCallback<BaseResponseModel>(call) {
            @Override
            public void onSuccess(Response<BaseResponseModel> response) {
                if(response != null) {
                    data.setValue(response.body());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                try {
                    // As in getSavedCards, an error arrives as a BaseResponseModel with
                    // errorResponseModel set, rather than as null.
                    BaseResponseModel baseResponseModel = new BaseResponseModel();
                    baseResponseModel.errorResponseModel = errorResponseModel;
                    data.setValue(baseResponseModel);
                } catch (Exception e) {
                    DominosLog.logError(SavedCardRepository.class.getSimpleName(), "Remove Card Failed -> " + e.getMessage());
                }
            }
        });

        return data;
    }
}
