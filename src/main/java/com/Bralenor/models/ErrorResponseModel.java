/*
 * Error payload shown to the user, with a list of per-error ErrorMessage entries and flags that
 * mark field, screen and payment errors; the constructors fill header and display text for common
 * cases.
 */
package com.Bralenor.models;

import com.Bralenor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ErrorResponseModel implements Serializable {
    public String message;
    public String displayMsg;
    /**
     * Field initializers run before every constructor body, so header starts as "Alert" unless a
     * constructor overwrites it.
     */
    public String header = "Alert";
    public int responseStatusCode;
    public ArrayList<ErrorMessage> errors;
    public String field;
    public String fieldMessage;
    public ErrorScreen errorScreens;
    public String paymentId;
    public ErrorMessage.OrderErrorResponse orderErrorResponse;
    public Boolean isFieldError = false;
    public Boolean isScreenError = false;
    public Boolean isPaymentError = false;
    public Boolean terminateTransaction = false;
    public String status;
    public String orderTransactionId;
    public boolean isErrorBecauseOfEmptyPaymentOption;
    public ArrayList<String> tnc;


    /**
     * Sets the generic fallback text; errors, message and status stay null.
     */
    public ErrorResponseModel() {
        this.header = "Alert";
        this.displayMsg = "Something went wrong. Please try again...";
        this.isFieldError = false;
    }


    /**
     * Overwrites header even with null; isFieldError keeps its initial false.
     */
    public ErrorResponseModel(String header, String displayMsg) {
        this.header = header;
        this.displayMsg = displayMsg;

    }

    /**
     * Stores a raw message and status code beside the display text.
     */
    public ErrorResponseModel(String message, int responseStatusCode, String displayMsg)
    {
        this.header = "Alert";
        this.message = message;
        this.responseStatusCode = responseStatusCode;
        this.displayMsg = displayMsg;

    }

    public ErrorResponseModel(String header , String displayMsg, String field, String fieldMessage )
    {
        this.header = header;
        this.displayMsg = displayMsg;
        // isFieldError becomes true only when both field and fieldMessage are non-empty;
        // otherwise it keeps its initial false.
        if(StringUtils.b(field) && StringUtils.b(fieldMessage))
            this.isFieldError = true;
        // Both values are stored even when isFieldError stays false.
        this.field = field;
        this.fieldMessage = fieldMessage;

    }


}
