/*
 * Loads the v3 wallet balances, one passbook page and the v2 balance. Each is one asynchronous
 * call whose result reaches the LiveData that is returned at once. The first two build their
 * callbacks inline. fetchWalletBalance instead hands its call and an empty-model constructor to
 * OrderRepository.enqueue, which does the same work. In all three, an error posts an empty model
 * carrying the copied error fields, not null.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.WalletDataModel;
import com.Bralenor.models.WalletDataModelV3;
import com.Bralenor.models.WalletPassbookModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The user's wallet: its balances, and the pages of its passbook (ledger).
 */
public class MyWalletRepository {

    public LiveData<WalletDataModelV3> fetchWalletData() {
        MutableLiveData<WalletDataModelV3> data = new MutableLiveData<>();
        // The v3 balance goes through orderApiService, while the v2 balance below uses
        // getApiService.
        Call<WalletDataModelV3> call = API.orderApiService(false, false)
                .getWalletDataV3Call(Util.buildRequestHeaders(null, false), Constants.WALLET_BALANCE_V3_URL);
        call.enqueue(new ResponseCallback<WalletDataModelV3>(call) {
            @Override
            public void onSuccess(Response<WalletDataModelV3> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                WalletDataModelV3 failed = new WalletDataModelV3();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /** Page page of the passbook at url (relative links are taken under the base URL). */
    public LiveData<WalletPassbookModel> fetchPassbook(String url, int page) {
        MutableLiveData<WalletPassbookModel> data = new MutableLiveData<>();
        // A relative path such as /passbook becomes BASE_URL followed by /passbook. A link
        // starting with http is kept as is.
        String fullUrl = url != null && url.startsWith("http") ? url : Constants.BASE_URL + url;
        HashMap<String, String> headers = new HashMap<>();
        // The page number travels as a pageNo request header, not in the URL, so the same url
        // serves every page. For example, page 3 sends pageNo: 3.
        headers.put("pageNo", String.valueOf(page));
        Call<WalletPassbookModel> call = API.orderApiService(false, false)
                .getWalletPassbookCall(Util.buildRequestHeaders(headers, false), fullUrl);
        call.enqueue(new ResponseCallback<WalletPassbookModel>(call) {
            @Override
            public void onSuccess(Response<WalletPassbookModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                WalletPassbookModel failed = new WalletPassbookModel();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /** The wallet balance (WalletDataModel, the v2 balance call). */
    public LiveData<WalletDataModel> fetchWalletBalance() {
        // WalletDataModel::new supplies the empty model that enqueue fills with the error when the
        // call fails.
        return OrderRepository.enqueue(API.getApiService(false, false)
                .getWalletData(Util.buildRequestHeaders(null, false), Constants.WALLET_BALANCE_URL), WalletDataModel::new);
    }
}
