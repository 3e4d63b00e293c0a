/*
 * One server error entry with display text, field-level detail, payment and order-error info, and
 * a getMessage that picks the first usable text.
 */
package com.Bralenor.models;

import com.Bralenor.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorMessage implements Serializable {
    public String header;
    public String description;
    public String code;
    public String field;
    public String fieldMessage;
    /**
     * The JSON keys errorMsg and errorCode are mapped onto these renamed fields.
     */
    @SerializedName("errorMsg")
    public String unifiedErrorMsg;
    @SerializedName("errorCode")
    public String unifiedErrorCode;
    /**
     * Private with no setter, so only reflective deserialization or this class fills it.
     */
    private String message;
    public String messageHeader;
    public String displayMsg;
    public OrderErrorResponse orderErrorResponse;
    public Boolean isPaymentError = false;
    public Boolean terminateTransaction = false;
    public boolean displayOnCart;

    public class OrderErrorResponse implements Serializable{
        public String reason;
        public String source;
    }

    public ErrorScreen errorScreens;

    /**
     * description is returned unchecked, so the result can still be null.
     */
    public String getMessage() {
        // displayMsg takes priority, then message, then description
        if(!StringUtils.c(displayMsg)) return displayMsg;
        else if(!StringUtils.c(message)) return message;
        else return description;
    }
}
