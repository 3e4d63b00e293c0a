/*
 * Holds whether the order can be cancelled, plus two moments: when it was placed and the server's
 * current time. Each moment comes both as a timestamp string and as milliseconds. With both
 * millisecond values from the server, elapsed time can be taken from one clock. For example,
 * 1,200,000 minus 600,000 gives 600,000 ms, which is ten minutes.
 */
package com.Bralenor.models.orders.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    @SerializedName("cancellable")
    @Expose
    private Boolean cancellable;
    @SerializedName("orderTimestamp")
    @Expose
    private String orderTimestamp;
    @SerializedName("currentTimestamp")
    @Expose
    private String currentTimestamp;
    /**
     * The field is spelled orderTimeStampInMills but its key is "orderTimestampInMillis"; the
     * annotation governs binding. Both millisecond fields are boxed Longs and stay null when
     * missing.
     */
    @SerializedName("orderTimestampInMillis")
    @Expose
    private Long orderTimeStampInMills;
    @SerializedName("currentTimeInMillis")
    @Expose
    private Long currentTimeInMillis;



    public Boolean getCancellable() {
        return cancellable;
    }

    public Long getCurrentTimeInMillis() {
        return currentTimeInMillis;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public Long getOrderTimeStampInMills() {
        return orderTimeStampInMills;
    }

    public String getOrderTimestamp() {
        return orderTimestamp;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCurrentTimeInMillis(Long currentTimeInMillis) {
        this.currentTimeInMillis = currentTimeInMillis;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setOrderTimeStampInMills(Long orderTimeStampInMills) {
        this.orderTimeStampInMills = orderTimeStampInMills;
    }

    public void setOrderTimestamp(String orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }



}
