/*
 * Fetches two results over the network and hands each back through LiveData. Each method builds
 * its call with Util.buildHeaders, enqueues it and returns the LiveData at once. The value arrives
 * later from the callback, as either the response body or an object carrying the error. Callers
 * must observe the returned LiveData, and each call makes a new request and a new LiveData.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.IrctcBannerResponse;
import com.Bralenor.models.PnrResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ApiCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;

import java.util.HashMap;

import callbacks.ModelCallback;

import retrofit2.Call;
import retrofit2.Response;

public class IRCTCRepository {

    public LiveData<PnrResponse> fetchPnr(String pnr) {
        MutableLiveData<PnrResponse> liveData = new MutableLiveData<>();
        // The pnr is appended as is: a base followed by "1234" simply ends in "1234". Nothing is
        // encoded or checked, and a null pnr appends the text "null".
        String url = Constants.PNR_URL + pnr;
        Call<PnrResponse> pnrResponseCall = API.getApiService(false, false).getPnrStatus(Util.buildHeaders(new HashMap<>(), false), url);
        pnrResponseCall.enqueue(new ApiCallback<PnrResponse>(pnrResponseCall) {

            @Override
            public void onSuccess(Response<PnrResponse> response) {
                // A null response sets nothing, so observers never get a value. A response with a
                // null body publishes null.
                if (response != null) {
                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                // setValue works only on the main thread, so this relies on the callback being
                // delivered there. A null error publishes null. Otherwise displayMsg, header,
                // status and errors are copied into a new PnrResponse, so observers get one type
                // for both outcomes.
                try {
                    PnrResponse responseModel = null;
                    if (errorResponse != null) {
                        responseModel = new PnrResponse();
                        responseModel.displayMsg = errorResponse.displayMsg;
                        responseModel.header = errorResponse.header;
                        responseModel.status = errorResponse.status;
                        responseModel.errors = errorResponse.errors;
                    }
                    liveData.setValue(responseModel);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        return liveData;
    }

    public LiveData<IrctcBannerResponse> fetchIrctcBanner() {
        MutableLiveData<IrctcBannerResponse> liveData = new MutableLiveData<>();
        String url = Constants.IRCTC_BANNER_URL;
        Call<IrctcBannerResponse> call = API.getApiService(false, false).getIrctcBanner(Util.buildHeaders(new HashMap<>(), false), url);
        call.enqueue(new ModelCallback<IrctcBannerResponse>(call) {

            @Override
            public void onSuccess(Response<IrctcBannerResponse> response) {
                if (response != null) {
                    liveData.setValue(response.body());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorCallback) {
                try {
                    // The banner object is built even when errorCallback is null, so observers
                    // always get a non-null value here. They tell a failure apart by
                    // errorResponseModel.
                    IrctcBannerResponse bannerResponse = new IrctcBannerResponse();
                    bannerResponse.errorResponseModel = errorCallback;
                    liveData.setValue(bannerResponse);

                } catch (Exception e2) {
                    e2.printStackTrace();
                    DominosLog.log(IRCTCRepository.class.getSimpleName(), e2.getMessage());
                }
            }
        });

        return liveData;

    }
}
