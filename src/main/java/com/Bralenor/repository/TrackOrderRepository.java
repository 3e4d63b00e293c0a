/*
 * Talks to the order tracking endpoints. Two GETs, the map view and the status, return their
 * result in a new MutableLiveData for each call. Three reports build a JSON body and all POST it
 * through post to the same track-status URL. GET errors are wrapped in a fresh response object via
 * OrderRepository.copyError, while post publishes the error model itself. updateOrderStatus and
 * updateDeliveryStatus discard post's LiveData, so nothing observes their outcome.
 */
package com.Bralenor.repository;

import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tracking of a placed order for the older tracking screens: its status, the rider's position on
 * the map, and the status updates the screen reports back.
 */
public class TrackOrderRepository {

    /** The map view of order orderId of store storeId, placed at orderTime. */
    public MutableLiveData<TrackOrderMapResponse> fetchTrackMap(String storeId, String orderId, long orderTime) {
        MutableLiveData<TrackOrderMapResponse> data = new MutableLiveData<>();
        // "xxx" takes storeId, "yyy" takes orderId, and orderTime is appended after both
        // replacements. For example, a template "A/xxx/yyy?t=" with "12", "34" and 1000 gives
        // "A/12/34?t=1000".
        String url = Constants.REQUEST_TRACK_ORDER_MAP_URL.replace("xxx", nonNull(storeId))
                .replace("yyy", nonNull(orderId)) + orderTime;
        Call<TrackOrderMapResponse> call = API.orderApiService(false, false)
                .getTrackOrderMapCall(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new ResponseCallback<TrackOrderMapResponse>(call) {
            @Override
            public void onSuccess(Response<TrackOrderMapResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                TrackOrderMapResponse failed = new TrackOrderMapResponse();
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    public MutableLiveData<TrackOrderResponse> fetchTrackOrderStatus(String orderId) {
        MutableLiveData<TrackOrderResponse> data = new MutableLiveData<>();
        // "xxx" is replaced by the order id; a null id becomes an empty string rather than
        // throwing.
        String url = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace("xxx", nonNull(orderId));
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
                OrderRepository.copyError(errorResponse, failed);
                data.setValue(failed);
            }
        });
        return data;
    }

    /** Reports a new status of order orderId (for example that it was received); the answer is not needed. */
    public void updateOrderStatus(String orderId, String status, String remarks) {
        // Gson's addProperty turns a null argument into a JSON null member instead of failing.
        JsonObject json = new JsonObject();
        json.addProperty("order_id", orderId);
        json.addProperty("order_status", status);
        json.addProperty("remarks", remarks);
        // The returned LiveData is dropped, so the server's answer is not observed.
        post(json);
    }

    /** Reports the state of order orderResponse. */
    public MutableLiveData<BaseResponseModel> postOrderRequest(OrderResponse orderResponse) {
        // Unlike updateOrderStatus this sends no remarks key, and orderState goes out as
        // order_status. A null orderResponse throws on the field access.
        JsonObject json = new JsonObject();
        json.addProperty("order_id", orderResponse.orderId);
        json.addProperty("order_status", orderResponse.orderState);
        return post(json);
    }

    /**
     * Every report goes to REQUEST_SEND_TRACK_STATUS, and only the body differs. The error model
     * is published as it is, because its type already matches this LiveData.
     */
    private MutableLiveData<BaseResponseModel> post(JsonObject json) {
        MutableLiveData<BaseResponseModel> data = new MutableLiveData<>();
        Call<BaseResponseModel> call = API.orderApiService(false, false)
                .postBaseResponseCall(Util.buildRequestHeaders(null, false), json, Constants.REQUEST_SEND_TRACK_STATUS);
        call.enqueue(new ResponseCallback<BaseResponseModel>(call) {
            @Override
            public void onSuccess(Response<BaseResponseModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onError(BaseResponseModel errorResponse) {
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Needed because String.replace throws a NullPointerException when the replacement is null.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** Reports the delivery state (for example "delivered") of order orderId of store storeId. */
    public void updateDeliveryStatus(String storeId, String orderId, String status) {
        // Only this report adds store_id, and like updateOrderStatus it leaves the answer
        // unobserved.
        JsonObject json = new JsonObject();
        json.addProperty("store_id", storeId);
        json.addProperty("order_id", orderId);
        json.addProperty("order_status", status);
        post(json);
    }
}
