/*
 * Result of submitting feedback, mapped by Gson. It holds event and feedback ids, a title, the ftr
 * flag, a code, order and delivery dates as strings, and a total discount. Every getter and setter
 * reads or writes the field of the same name. message and status are not declared here, so
 * getMessage, setMessage, getStatus and setStatus work on fields inherited from BaseResponseModel.
 */
package com.Bralenor.models.feedback;

import com.Bralenor.models.BaseResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackSubmitResponse extends BaseResponseModel {


    /**
     * Long rather than Integer, unlike feedbackId, so event ids outside the int range still fit.
     */
    @SerializedName("eventId")
    @Expose
    private Long eventId;

    @SerializedName("feedbackId")
    @Expose
    private Integer feedbackId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("ftr")
    @Expose
    private Boolean ftr;

    @SerializedName("code")
    @Expose
    private Integer code;

    /**
     * Dates stay as the raw strings from the JSON; nothing here parses them.
     */
    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;

    @SerializedName("orderDate")
    @Expose
    private String orderDate;

    /**
     * Public and without an accessor, unlike the other mapped fields, so callers read it directly.
     */
    @SerializedName("totalDiscount")
    @Expose
    public String totalDiscount;

    public Integer getCode() {
        return code;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public Long getEventId() {
        return eventId;
    }

    public Integer getFeedbackId() {
        return feedbackId;
    }

    public Boolean getFtr() {
        return ftr;
    }

    /**
     * Reads the inherited message field, which this class uses but does not declare.
     */
    public String getMessage() {
        return message;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setFeedbackId(Integer feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFtr(Boolean ftr) {
        this.ftr = ftr;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
