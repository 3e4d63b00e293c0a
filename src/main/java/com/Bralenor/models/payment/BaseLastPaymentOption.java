/*
 * Response model with the last used card, the payment option, a payment URL and a flag that marks
 * the payment option as blocked.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;

public class BaseLastPaymentOption extends BaseResponseModel implements Serializable {

    public Cards lastUsedCardDetails;
    public PaymentOptions paymentOption;
    public String paymentUrl;
    public boolean isPaymentOptionBlocked;

}
