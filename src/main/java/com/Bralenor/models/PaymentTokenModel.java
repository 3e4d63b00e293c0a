/*
 * Response model that adds a token and a payment request URL.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class PaymentTokenModel extends BaseResponseModel implements Serializable {
    public String token;
    public String payment_request_url;
}
