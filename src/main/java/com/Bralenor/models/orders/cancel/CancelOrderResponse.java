/*
 * Holds the server's answer to a cancel-order request. Gson reads it on top of the shared
 * BaseResponseModel fields. The two Boolean flags come from the "cancellable" and "cancelled"
 * keys.
 */
package com.Bralenor.models.orders.cancel;

import com.Bralenor.models.BaseResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelOrderResponse extends BaseResponseModel {


    /**
     * This is a boxed Boolean, as is cancelled, so it stays null when the key is missing. Unboxing
     * it directly in a condition throws NullPointerException.
     */
    @SerializedName("cancellable")
    @Expose
    private Boolean cancellable;
    @SerializedName("cancelled")
    @Expose
    private Boolean cancelled;
    public String icon;
    public String penalty;

    public Boolean getCancellable() {
        return cancellable;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    /**
     * displayMsg is not declared here, so this getter and its setter use the field inherited from
     * BaseResponseModel.
     */
    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }
}
