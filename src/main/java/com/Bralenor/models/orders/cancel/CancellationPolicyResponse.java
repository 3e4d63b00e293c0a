/*
 * Gathers the cancellation data for one order, each part bound by Gson from its named key: the
 * policy list, the penalty now in force, other instructions, and order timing in OrderInfo. The
 * getters return the stored list references unchanged.
 */
package com.Bralenor.models.orders.cancel;

import com.Bralenor.models.BaseResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancellationPolicyResponse extends BaseResponseModel {

    /**
     * When the key is missing this stays null, not an empty list, so check it before iterating.
     */
    @SerializedName("cancellationPolicies")
    @Expose
    private List<CancellationPolicy> cancellationPolicies = null;
    @SerializedName("currentPenalty")
    @Expose
    private CurrentPenalty currentPenalty;
    /**
     * This list follows the same rule: null when its key is missing.
     */
    @SerializedName("otherInstructions")
    @Expose
    private List<OtherInstruction> otherInstructions = null;
    @SerializedName("orderInfo")
    @Expose
    private OrderInfo orderInfo;

    public List<CancellationPolicy> getCancellationPolicies() {
        return cancellationPolicies;
    }

    public CurrentPenalty getCurrentPenalty() {
        return currentPenalty;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OtherInstruction> getOtherInstructions() {
        return otherInstructions;
    }

    public void setCancellationPolicies(List<CancellationPolicy> cancellationPolicies) {
        this.cancellationPolicies = cancellationPolicies;
    }

    public void setCurrentPenalty(CurrentPenalty currentPenalty) {
        this.currentPenalty = currentPenalty;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOtherInstructions(List<OtherInstruction> otherInstructions) {
        this.otherInstructions = otherInstructions;
    }
}
