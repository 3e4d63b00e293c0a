/*
 * One cancellation-policy entry as Gson maps it from JSON: a label, a description, whether it
 * falls in the free window, and a sort position. CancellationPolicyResponse keeps a list of these.
 */
package com.Bralenor.models.orders.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancellationPolicy {

    @SerializedName("freeWindow")
    @Expose
    private Boolean freeWindow;
    @SerializedName("policyDescription")
    @Expose
    private String policyDescription;
    @SerializedName("policyLabel")
    @Expose
    private String policyLabel;
    /**
     * This is a primitive int, so a missing "sortOrder" key leaves 0, not null. freeWindow is
     * boxed and does stay null in the same case.
     */
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;

    public Boolean getFreeWindow() {
        return freeWindow;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public String getPolicyLabel() {
        return policyLabel;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setFreeWindow(Boolean freeWindow) {
        this.freeWindow = freeWindow;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public void setPolicyLabel(String policyLabel) {
        this.policyLabel = policyLabel;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }


}
