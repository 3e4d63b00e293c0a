/*
 * Loads the tracking data of an order from a URL the caller supplies and publishes it through a
 * new LiveData. On success it publishes the response body. On error it publishes a new
 * TrackOrderResponse that has been handed to OrderRepository.copyError along with the error model,
 * so observers get the same type either way.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The thank-you screen's view of a just-placed order, loaded from the tracking link it is given.
 */
public class ThankyouRepository {

    public LiveData<TrackOrderResponse> fetchOrderTracking(String url) {
        MutableLiveData<TrackOrderResponse> data = new MutableLiveData<>();
        // The url is passed to Retrofit exactly as given, with no substitution, so the caller must
        // supply the full tracking address.
        Call<TrackOrderResponse> call = API.orderService(false, false)
                .fetchOrderTracking(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<TrackOrderResponse>(call) {
            @Override
            public void onSuccess(Response<TrackOrderResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                TrackOrderResponse failed = new TrackOrderResponse();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }
}
