/*
 * Result of submitting an order: a batch confirmation and a payment initiation response, alongside
 * BaseResponseModel's fields.
 */
package com.Bralenor.models;

import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.PaymentWebResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitOrderModel extends BaseResponseModel {
    public ConfirmOrder confirmOrderBatchResponse;
    public PaymentWebResponse initiateOrderPaymentResponse;

    /**
     * Inner class needing an enclosing SubmitOrderModel; holds status, transaction id, errors,
     * address, cart, payment URLs and store details.
     */
    public class ConfirmOrder implements Serializable {
        public ArrayList<ErrorMessage> errors;
        public String status;
        public String orderTransactionId;
        public MyAddress address;
        public ServerCartItem cartResponse;
        public String paymentUrl;
        public String paymentUrlV3;
        public StoreResponse storeDetails;

    }
}
