package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.IrctcOrderResponse;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.function.Supplier;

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
        Call<OrderHistoryResponse> call = API.orderApiService(false, false)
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
        Call<TrackOrderResponse> call = API.orderApiService(false, false)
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
        to.error = from.error != null ? from.error : from.errorResponseModel;
    }

    /** The user's IRCTC (train) orders. */
    public LiveData<IrctcOrderResponse> fetchIrctcOrders() {
        String url = Constants.REQUEST_MY_IRCTC_ORDERS_URL.replace("xxx", userId());
        return enqueue(API.getApiService(false, false).getIrctcOrders(Util.buildRequestHeaders(null, false), url),
                IrctcOrderResponse::new);
    }

    /** The user's saved (favourite "easy") order, with its tracking state. */
    public LiveData<TrackOrderResponse> fetchSavedOrder() {
        String url = Constants.REQUEST_MY_FAV_AND_TRACK_ORDERS_URL.replace("xxx", userId());
        return enqueue(API.getApiService(false, false).getTrackOrder(Util.buildRequestHeaders(null, false), url),
                TrackOrderResponse::new);
    }

    /**
     * Makes the order at href (an order id, or a full link) the saved order; the reply is that
     * order's tracking state.
     */
    public LiveData<TrackOrderResponse> saveOrder(String href) {
        String id = href == null ? "" : href;
        String url = id.startsWith("http") ? id : Constants.EASY_FAVOURITE_ORDER_PATH_URL + id;
        return enqueue(API.orderApiService(false, false).postTrackOrderCall(Util.buildRequestHeaders(null, false), url),
                TrackOrderResponse::new);
    }

    /** Cancels the order (by its order-history id). */
    public LiveData<BaseResponseModel> cancelOrder(OrderResponse order) {
        JsonObject body = new JsonObject();
        body.addProperty("orderHistoryId", order == null ? null : order.id);
        return enqueue(API.orderApiService(false, false).postJsonBaseResponseCall(body,
                Util.buildRequestHeaders(new HashMap<>(), false), Constants.CANCEL_ORDER_URL), BaseResponseModel::new);
    }

    /** Someone else's order, found by the phone number it was placed with and its order id. */
    public LiveData<TrackOrderResponse> fetchOtherOrder(String phone, String orderId) {
        String url = Constants.REQUEST_TRACK_ORDERS_URL.replace("number", phone == null ? "" : phone)
                .replace("orderId", orderId == null ? "" : orderId);
        return enqueue(API.getApiService(false, false).getTrackOrder(Util.buildRequestHeaders(null, false), url),
                TrackOrderResponse::new);
    }

    /**
     * Posts the reply of call, or on failure an empty model carrying the error (status, message,
     * errors), so observers always get one value.
     */
    static <T extends BaseResponseModel> LiveData<T> enqueue(Call<T> call, Supplier<T> empty) {
        MutableLiveData<T> data = new MutableLiveData<>();
        call.enqueue(new ResponseCallback<T>(call) {
            @Override
            public void onSuccess(Response<T> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                T failed = empty.get();
                copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    private static String userId() {
        return PrefUtil.getString2(MyApplication.getInstance(), "user_id", "");
    }
}
