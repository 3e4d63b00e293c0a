/*
 * Describes a transaction in the unified payment flow: its IDs, states, amount, timestamp and
 * display message. nextActions holds several Action slots, each with a method, URL, headers and
 * content. UnifiedPollRedirect pairs a transaction ID with the poll Action.
 */
package com.Bralenor.models.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class UnifiedInitiateModel implements Serializable {


    public String transactionType;
    public String id;
    public String merchantOrderId;
    public String currentState;
    public String workflowStatus;
    public String workflowContextId;
    public String transactionStatus;
    public String channel;
    public long transactionTimestamp;
    public double txnAmount;
    public String paymentGateway;
    public String eventStatus;
    public String displayMsg;

    public NextActions nextActions;


    public static class NextActions implements Serializable{
        public String action;
        public Action pin;
        public Action submit;
        public Action poll;
        public Action intent;
        public Action resend;
        public Action redirect;
        /**
         * Gson reads the "redirect_base64Encoded" key into this field, separate from redirect.
         */
        @SerializedName("redirect_base64Encoded")
        public Action base64Encoded;

        public Action amazonLinkUser;
        public Action amazonChargePayment;
        public Action amazonRedirect;
        public PgSDKHash pg_sdk_hash;
    }

    /**
     * A static nested class, so it is built and serialized without a UnifiedInitiateModel.
     */
    public static class Action implements Serializable{
        public String method;
        public String url;
        public String paymentId;
        public long duration;
        public long interval;
        /**
         * Defaults to 6 when the key is missing, because Gson runs field initializers through the
         * implicit no-arg constructor. An explicit value in the JSON overrides it.
         */
        public int length = 6;
        public Map<String,String> headers;
        public Map<String,String> content;
        public String acsTemplate;
        public String amazonPayUrl;
        public String amazonChargeId;
    }

    public static class PgSDKHash implements Serializable {
        public PgSDKHashContent content;
        /**
         * A non-static inner class whose snake_case field names are the JSON keys. amount is a
         * nullable Double and preapprove a nullable Boolean.
         */
        public class PgSDKHashContent implements Serializable{
            public String merchant_id;
            public String order_id;
            public Double amount;
            public String currency;
            public String email;
            public String phone;
            public String address;
            public String city;
            public String country;
            public String hash;
            public String return_url;
            public String notify_url;
            public String cancel_url;
            public String first_name;
            public String last_name;
            public String custom_1;
            public String custom_2;
            public String items;
            public Boolean preapprove;
        }
    }
}
