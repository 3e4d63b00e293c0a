/*
 * Response model extending BaseResponseModel with an order transaction id, a payment URL, store
 * details and an address, plus a nested ConfirmOrder that carries its own status, error list,
 * transaction id, payment URL and status code.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseConfirmOrderModel extends BaseResponseModel {
    public String orderTransactionId;
    public String paymentUrl;
    public StoreResponse storeDetails;
    public MyAddress addresses;

    public class ConfirmOrder implements Serializable {
        public String status;
        public ArrayList<ErrorMessage> errors;
        public String orderTransactionId;
        public String paymentUrl;
        public int statusCode;
    }

    public ConfirmOrder confirmedOrder;
    public int statusCode;
}
