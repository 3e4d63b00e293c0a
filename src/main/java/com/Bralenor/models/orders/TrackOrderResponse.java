/*
 * Tracking response: a Tracker stage, the order summary, failure details, a status string and the
 * time-service guarantee. The JSON videos object maps to videoUrlMap, which maps string keys to
 * lists of strings.
 */
package com.Bralenor.models.orders;

import com.Bralenor.models.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class TrackOrderResponse extends BaseResponseModel implements Serializable {

    public Tracker tracker;
    public OrderResponse orderSummary;
    public OrderFailure orderFailure;
    public String STATUS;
    public TimeService timeServiceGuarantee;

    @SerializedName("videos")
    public Map<String, ArrayList<String>> videoUrlMap;

    /**
     * Static nested class, so it can be built without a TrackOrderResponse; totalRefund is a float
     * and orderDateAndTime is a long.
     */
    public static class OrderFailure implements Serializable {
        public boolean initiateRefund;
        public String failureReason;
        public long orderDateAndTime;
        public String orderId;
        public String encodedOrderId;
        public float totalRefund;
    }
}
