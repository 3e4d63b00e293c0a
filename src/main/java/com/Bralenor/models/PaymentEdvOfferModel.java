/*
 * Response model that bundles payment offers with deal offers.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class PaymentEdvOfferModel extends BaseResponseModel implements Serializable {

    public PaymentOfferModel paymentOffers;
    public EdvOfferModel deals;
}
