package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Orders of the signed-in user for the older screens: the order history (for feedback and my
 * orders) and one order's tracking. A failure is delivered as an otherwise empty response that
 * carries the error's status, displayMsg and header.
 */
public class OrderRepository {

    /** The order history at url (Constants.ORDER_HISTORY_URL unless a screen passes another link). */
    public LiveData<OrderHistoryResponse> fetchOrderHistory(String url) {
        MutableLiveData<OrderHistoryResponse> data = new MutableLiveData<>();
        Call<OrderHistoryResponse> call = API.profileService(false, false)
                .getOrderHistoryCall(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<OrderHistoryResponse>(call) {
            @Override
            public void onSuccess(Response<OrderHistoryResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                OrderHistoryResponse failed = new OrderHistoryResponse();
                copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /** The tracking state of the order orderId. */
    public LiveData<TrackOrderResponse> fetchTrackOrder(String orderId) {
        MutableLiveData<TrackOrderResponse> data = new MutableLiveData<>();
        String url = Constants.TRACKER_ORDER_URL.replace("xxx", orderId == null ? "" : orderId);
        Call<TrackOrderResponse> call = API.profileService(false, false)
                .getTrackOrderCall(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<TrackOrderResponse>(call) {
            @Override
            public void onSuccess(Response<TrackOrderResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                TrackOrderResponse failed = new TrackOrderResponse();
                copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    static void copyError(BaseResponseModel from, BaseResponseModel to) {
        if (from == null) return;
        to.status = from.status;
        to.displayMsg = from.displayMsg;
        to.header = from.header;
        to.errors = from.errors;
        to.errorResponseModel = from.errorResponseModel;
    }
}
