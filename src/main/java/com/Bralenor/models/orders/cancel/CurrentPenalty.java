/*
 * Describes the penalty for cancelling now: its label, description, type, free-window and timer
 * flags, and a sort position. It also holds a start and end time, each given three ways: a
 * timestamp string, seconds as a String and milliseconds as a Long. Gson fills every field by its
 * @SerializedName key, so the two start fields declared after the accessors bind like the rest. No
 * accessor converts between the three time forms, so read each form exactly as the server sent it.
 */
package com.Bralenor.models.orders.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentPenalty  {

    /**
     * freeWindow and showTimer are boxed Booleans that stay null when their keys are missing;
     * unboxing them unchecked throws NullPointerException.
     */
    @SerializedName("freeWindow")
    @Expose
    private Boolean freeWindow;
    @SerializedName("penalty")
    @Expose
    private String penalty;
    @SerializedName("penaltyDescription")
    @Expose
    private String penaltyDescription;
    @SerializedName("penaltyLabel")
    @Expose
    private String penaltyLabel;
    @SerializedName("penaltyType")
    @Expose
    private String penaltyType;
    @SerializedName("showTimer")
    @Expose
    private Boolean showTimer;
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("endTimestamp")
    @Expose
    private String endTimestamp;

    /**
     * Seconds arrive as a String while milliseconds arrive as a Long, so comparing them needs a
     * parse and a scale. For example, "90" becomes 90 seconds, which is 90000 milliseconds.
     */
    @SerializedName("endTimeInSeconds")
    @Expose
    private String endTimeInSeconds;
    /**
     * The field is spelled endTimeInMills but its JSON key is "endTimeInMillis". Renaming the
     * field is harmless; changing the annotation breaks binding.
     */
    @SerializedName("endTimeInMillis")
    @Expose
    private Long endTimeInMills;
    @SerializedName("startTimestamp")
    @Expose
    private String startTimestamp;

    public Long getEndTimeInMills() {
        return endTimeInMills;
    }

    public String getEndTimeInSeconds() {
        return endTimeInSeconds;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public Boolean getFreeWindow() {
        return freeWindow;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getPenaltyDescription() {
        return penaltyDescription;
    }

    public String getPenaltyLabel() {
        return penaltyLabel;
    }

    public String getPenaltyType() {
        return penaltyType;
    }

    public Boolean getShowTimer() {
        return showTimer;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Reads startTimeInMills, which is declared at the end of the class and bound from the
     * "startTimeInMillis" key.
     */
    public Long getStartTimeInMills() {
        return startTimeInMills;
    }

    public String getStartTimeInSeconds() {
        return startTimeInSeconds;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setEndTimeInMills(Long endTimeInMills) {
        this.endTimeInMills = endTimeInMills;
    }

    public void setEndTimeInSeconds(String endTimeInSeconds) {
        this.endTimeInSeconds = endTimeInSeconds;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setFreeWindow(Boolean freeWindow) {
        this.freeWindow = freeWindow;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setPenaltyDescription(String penaltyDescription) {
        this.penaltyDescription = penaltyDescription;
    }

    public void setPenaltyLabel(String penaltyLabel) {
        this.penaltyLabel = penaltyLabel;
    }

    public void setPenaltyType(String penaltyType) {
        this.penaltyType = penaltyType;
    }

    public void setShowTimer(Boolean showTimer) {
        this.showTimer = showTimer;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTimeInMills(Long startTimeInMills) {
        this.startTimeInMills = startTimeInMills;
    }

    public void setStartTimeInSeconds(String startTimeInSeconds) {
        this.startTimeInSeconds = startTimeInSeconds;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @SerializedName("startTimeInSeconds")
    @Expose
    private String startTimeInSeconds;
    @SerializedName("startTimeInMillis")
    @Expose
    private Long startTimeInMills;


}
