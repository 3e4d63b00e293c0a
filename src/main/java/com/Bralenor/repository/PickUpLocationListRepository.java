/*
 * Loads one store's details from the store details endpoint. getStores hands the result out
 * through a new LiveData for each call. loadStores returns nothing: its LiveData subclass writes
 * the store's state to preferences whenever a value is set, and that is its only effect. Both go
 * through fetch, which builds the URL and headers, enqueues the call, and sets either the response
 * body or a fresh BaseStoreResponse carrying the error.
 */
package com.Bralenor.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The details of one store (its pick-up stations and time slots) for the pick-up screens.
 */
public class PickUpLocationListRepository {

    public LiveData<BaseStoreResponse> getStores(String storeId) {
        // Each call gets its own LiveData, so an observer of one call never sees the result of
        // another.
        MutableLiveData<BaseStoreResponse> data = new MutableLiveData<>();
        fetch(storeId, data);
        return data;
    }

    /**
     * Reloads store storeId after it became the current store, and keeps its opening state
     * (online flag, offline message and handling, loyalty programmes) in the preferences.
     */
    public void loadStores(String storeId) {
        // Overriding setValue makes the preference writes happen exactly when fetch publishes a
        // result, including the error object built in onError.
        MutableLiveData<BaseStoreResponse> data = new MutableLiveData<BaseStoreResponse>() {
            @Override
            public void setValue(BaseStoreResponse response) {
                super.setValue(response);
                // A null body, or a response without data (as the error object may be), leaves the
                // stored preferences as they were.
                if (response == null || response.data == null) return;
                Context context = MyApplication.getInstance();
                PrefUtil.setBoolean(context, "pref_offline_store_handling", response.data.handleStoreOffline);
                PrefUtil.setInt(context, "pref_store_online_status", response.data.online);
                PrefUtil.setString(context, "pref_store_offline_msg", response.data.getMessage());
                PrefUtil.setStringList(context, "pref_loyality_eligible_program", response.data.loyaltyProgramCodes);
            }
        };
        fetch(storeId, data);
    }

    private void fetch(String storeId, MutableLiveData<BaseStoreResponse> data) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("api_key", Constants.API_VALUE);
        // String.replace throws on a null replacement, so a null store id is substituted as an
        // empty string.
        String url = Constants.REQUEST_URL_API_STORE_DETAILS.replace("xxx", storeId == null ? "" : storeId);
        Call<BaseStoreResponse> call = API.storeService(false, false)
                .fetchPickUpStoreList(Util.buildRequestHeaders(headers, false), url);
        call.enqueue(new ResponseCallback<BaseStoreResponse>(call) {
            @Override
            public void onSuccess(Response<BaseStoreResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                // The error is wrapped in the same response type, so observers receive a
                // BaseStoreResponse either way and must inspect it rather than test for null.
                BaseStoreResponse failed = new BaseStoreResponse();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
    }
}
